/*
 * Launch screen that gates entry on privacy consent, then fetches landing-page config before
 * opening the app. With consent stored, initView requests the "sys_app_landing_page" config at
 * once; without it, a privacy dialog appears first, and declining exits the process. A config
 * success, or a failure flag of true, leads to enterApp, which starts the QbSdk web core, opens
 * MainActivity or GuideActivity depending on whether the guide was shown, and finishes.
 */
package sol.client.com.ui.activity;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.List;

import app.binding.WelcomeBinding;

import util.ImageListUtil;

import app.dialog.DialogBuilder;

import logging.Logger;

import session.UserSession;

import sol.client.com.MainActivity;
import sol.client.com.R;
import sol.client.com.bean.SYSDateBean;
import sol.client.com.model.SYSModel;

public class WelcomeActivity extends BaseHeaderActivity<WelcomeBinding, SYSModel> {

    /**
     * Initializes QbSdk with the application context, so it does not hold this short-lived
     * activity; the callback only logs whether view init finished.
     */
    private void initX5Environment() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                Logger.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    @Override
    protected Class VMClass() {
        return SYSModel.class;
    }

    @Override
    public void initObserve() {
        viewModel.sysDataSuccess.observe(this, sysDateBean -> onSysDataSuccess(sysDateBean));
        viewModel.sysDataFail.observe(this, aBoolean -> onSysDataFail(aBoolean));
    }

    @Override
    public void initView() {
        if (UserSession.isPrivacyAccepted()) {
            viewModel.updateVersion("sys_app_landing_page");
        } else {
            // Posted to the root view's queue, so the dialog is built after initView returns.
            binding.getRoot().post(() -> showPrivacyDialog());
        }

    }

    @Override
    public boolean isInvasion() {
        return true;
    }

    @Override
    public void requestData() {
        // Stores a fixed version string each time data is requested.
        UserSession.setVersion("1.8.3");
    }

    /**
     * Privacy text shown in the dialog; it explains three permission requests.
     */
    String message = "欢迎使用青藤App，我们的App非常注重用户的信息保护，我们会通过《隐私政策》相关文件帮助您了解我们如何使用和收集您的相关信息，为向您提供更优质的用户体验与服务，我们可能会向您申请以下权限：\n" + "1.为了您操作文件方便，我们会向您申请存储权限；\n" + "2.为了您可设置自己的用户头像，我们会申请相机相册权限；\n" + "3.为了您较快使用App的最新功能，我们会向您申请App安装权限；";


    private void showPrivacyDialog() {
        showPrivacyPolicy();
    }

    private void onSysDataSuccess(SYSDateBean sysDateBean) {
        if (sysDateBean != null) {
            // A non-empty list replaces the stored one; when it differs from the stored list, the
            // image-updated flag is first reset to false.
            List coverImages = sysDateBean.sysAppLandingPage.imageList;
            if (coverImages != null && coverImages.size() > 0) {
                boolean isUpdate = !ImageListUtil.isSameList(UserSession.getImageList(), coverImages);
                if (isUpdate) {
                    UserSession.setImageUpdated(false);
                }
                UserSession.setImageList(coverImages);
            }
        }
        // Reached even when the bean is null, so the app is entered either way.
        enterApp();
    }

    private void onSysDataFail(Boolean aBoolean) {
        // Only a true failure flag moves on; false leaves the welcome screen up.
        if (aBoolean) {
            enterApp();
        }
    }

    private void showPrivacyPolicy() {
        DialogBuilder.create().initWithCancelable(this, "5", false).setTitle("隐私政策和服务协议").setConfirmText("同意并继续").setConfirmTextColor(R.color.c_f4a12a).setContentColor(R.color.color_32).setTipText("这里是青藤隐私政策请阅读并同意后才可以使用本应用")
 .setCancelText("不同意").setSecondTipText("如果您已阅读并且同意我们以上权限即可开启青藤App的美妙使用之旅，您如果不同意我们向您索要权限，我们将退出您使用的App").setPrivacyTip(message, (url, title) -> onPrivacyLinkClick(url, title)
        ).setActionListener(new DialogBuilder.OnPopupActionListener() {
            @Override
            public void onCancel(String var) {
                // Declining ends the whole process, not only this activity.
                System.exit(0);
            }

            @Override
            public void confirm(String var) {
                // On confirm, the config is requested and consent is saved, so the next launch
                // skips the dialog.
                viewModel.updateVersion("sys_app_landing_page");
                UserSession.setPrivacyAccepted(true);
            }
        }).toggleShow();
    }

    private void onPrivacyLinkClick(String url, String title) {
        // The title argument is replaced by a fixed title.
        WebViewActivity.startWithUrlAndTitle(this, url , "青藤隐私协议");
    }

    private void enterApp() {
        initX5Environment();
        // Main screen if the guide was already shown, otherwise the guide.
        if (UserSession.hasShownGuide()) {
            MainActivity.toActivity(this);
        } else {
            GuideActivity.toActivity(this);
        }
        finish();
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return null;
    }

    @Override
    protected WelcomeBinding bindingView() {
        return WelcomeBinding.inflate(getLayoutInflater());
    }


}

/*
 * Shows the app's about screen with the built-in version text, links to the privacy policy and
 * user agreement pages, and a version check. Tapping the update row asks SYSModel for the
 * "sys_update_flag" data. The result comes back through the sysDataSuccess observer registered in
 * initObserve, which hands it to showUpdateDialog. That method compares the remote force version
 * and the remote version against the hard-coded local version. It then opens a forced or an
 * optional update dialog, or toasts that the app is already current.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;
import com.garvinex.view.recycler.BigDecimalUtils;

import app.binding.AboutBinding;
import app.ui.TextUtil;
import app.ui.ToastUtils;
import app.util.DownloadHelper;

import sol.client.com.R;
import sol.client.com.bean.SYSDateBean;
import sol.client.com.model.SYSModel;

public class AboutActivity extends BaseHeaderActivity<AboutBinding, SYSModel> implements View.OnClickListener {
    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected Class VMClass() {
        return SYSModel.class;
    }

    @Override
    public void initObserve() {
        viewModel.sysDataSuccess.observe(this, data -> {
            showUpdateDialog(data);
        });
    }

    private void showUpdateDialog(SYSDateBean data) {
        if (data != null) {
            String content = "";
            // Joins the release notes with a newline after each line, so ["Fix A", "Fix B"]
            // becomes "Fix A\nFix B\n"; an empty list leaves the content empty.
            for (String contentStr : data.sysUpdateFlag.android.content) {
                content += contentStr + "\n";
            }


            // Both comparisons below use this local version, and initView repeats the same value
            // in the version text, so the two must be changed together.
            String local = "1.8.3";

            // Because this is greaterEqual, a force version equal to the local one already forces
            // the update; both sides go through TextUtil.removeDots before being compared.
            boolean isForceUpdate = BigDecimalUtils.greaterEqual(
                    TextUtil.removeDots(data.sysUpdateFlag.android.forceVersion),
                    TextUtil.removeDots(local)
            );
            // The forced dialog returns early, so neither the optional check nor the up-to-date
            // toast runs; its fourth argument is false, while the optional dialog below passes
            // true.
            if (isForceUpdate) {
                DownloadHelper.showUpdateDialog(this,
                        data.sysUpdateFlag.android.version,
                        content,
                        false,
                        data.sysUpdateFlag.android.apkUrl);
                return;
            }

            // Only a strictly greater remote version offers the optional update; an equal version
            // falls through to the toast.
            boolean isNewVersion = BigDecimalUtils.greaterThan(
                    TextUtil.removeDots(data.sysUpdateFlag.android.remoteVersion),
                    TextUtil.removeDots(local));
            if (isNewVersion) {
                DownloadHelper.showUpdateDialog(this,
                        data.sysUpdateFlag.android.version,
                        content,
                        true,
                        data.sysUpdateFlag.android.apkUrl);
            } else {
                ToastUtils.showToast("当前版本已是最新版本");
            }
        }

    }


    @Override
    public void initView() {
        binding.privacyPolicy.setOnClickListener(this);
        binding.updateVersion.setOnClickListener(this);
        binding.versionText.setText("当前版本：1.8.3");
        binding.userAgreement.setOnClickListener(this);
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_version:
                viewModel.updateVersion("sys_update_flag");
                break;
            case R.id.privacy_policy:
                WebViewActivity.startWithUrlAndTitle(this, "https://static.app.example/clip/privacy_policy.html", "隐私政策");
                break;
            case R.id.user_agreement:WebViewActivity.startWithUrlAndTitle(this, "https://static.app.example/clip/service_agreement.html", "用户服务协议");
                break;
        }
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder
                .setTitle("关于我们")
                .build();
    }

    @Override
    public void requestData() {

    }

    @Override
    protected AboutBinding bindingView() {
        return AboutBinding.inflate(getLayoutInflater());
    }
}

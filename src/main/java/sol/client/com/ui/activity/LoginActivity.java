package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.bean.UserBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.LoginBinding;
import app.dialog.AgreementPopup;
import app.ui.ToastUtils;
import config.PageConfig;
import event.LoginEvent;
import ui.CountDownHelper;
import ui.EncodeUtil;

import sol.client.com.R;
import sol.client.com.bean.RequestLoginBean;
import sol.client.com.model.UserModel;

/**
 * Phone + SMS code login, or WeChat login (the reply goes to WXEntryActivity). The agreement box
 * must be ticked first; UserModel.loginWX stores the session and toasts on success.
 */
public class LoginActivity extends BaseHeaderActivity<LoginBinding, UserModel> implements View.OnClickListener {

    private boolean agreed = false;
    private String phone;
    private String smsCode;

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected LoginBinding bindingView() {
        return LoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class VMClass() {
        return UserModel.class;
    }

    @Override
    public void initView() {
        binding.backView.setOnClickListener(v -> finish());
        binding.sendPhoneCode.setOnClickListener(this);
        binding.login.setOnClickListener(this);
        binding.wxLogin.setOnClickListener(this);
        binding.checkBut.setOnClickListener(v -> setAgreed(!agreed));
        binding.tvAgreement.setOnClickListener(v -> showAgreement(null));
    }

    @Override
    public void initObserve() {
        viewModel.loginSuccess.observe(this, this::onLoginSuccess);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A WeChat login finishes in WXEntryActivity, which posts "login"; this screen then closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(LoginEvent event) {
        if ("login".equals(event.message)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_phone_code:
                phone = binding.inputPhone.getText().toString();
                if (BindPhoneActivity.validatePhone(phone)) {
                    viewModel.sendSms(phone);
                    CountDownHelper.getInstance().start(binding.sendPhoneCode, 60, new CountDownHelper.Callback() {
                        @Override
                        public void onFinish() {
                        }
                    });
                }
                break;
            case R.id.login:
                phone = binding.inputPhone.getText().toString();
                smsCode = binding.inputPhoneCode.getText().toString();
                if (BindPhoneActivity.validatePhone(phone) && BindPhoneActivity.validateSmsCode(smsCode)) {
                    if (agreed) {
                        loginByPhone();
                    } else {
                        ToastUtils.showToast("请先阅读并同意用户服务协议和隐私政策");
                        showAgreement(this::loginByPhone);
                    }
                }
                break;
            case R.id.wx_login:
                if (agreed) {
                    loginByWeChat();
                } else {
                    ToastUtils.showToast("请先阅读并同意用户服务协议和隐私政策");
                    showAgreement(this::loginByWeChat);
                }
                break;
        }
    }

    private void setAgreed(boolean agreed) {
        this.agreed = agreed;
        binding.checkBut.setImageResource(agreed ? R.mipmap.button_select_icon : R.mipmap.button_unselect_icon);
    }

    /**
     * Confirming the popup ticks the box and then runs next, if any.
     */
    private void showAgreement(Runnable next) {
        AgreementPopup.getInstance().setup(this, new AgreementPopup.AgreementListener() {
            @Override
            public void onPrivacyAgreement() {
                WebViewActivity.startWithUrlAndTitle(LoginActivity.this, "https://static.app.example/clip/privacy_policy.html", "用户隐私协议");
            }

            @Override
            public void onUserAgreement() {
                WebViewActivity.startWithUrlAndTitle(LoginActivity.this, "https://static.app.example/clip/service_agreement.html", "用户服务协议");
            }

            @Override
            public void confirm() {
                setAgreed(true);
                if (next != null) {
                    next.run();
                }
            }
        }).toggle();
    }

    private void loginByPhone() {
        RequestLoginBean requestLoginBean = new RequestLoginBean();
        requestLoginBean.phone = EncodeUtil.encode(phone);
        requestLoginBean.code = EncodeUtil.encode(smsCode);
        requestLoginBean.registerType = "1";
        viewModel.loginWX(requestLoginBean);
    }

    private void loginByWeChat() {
        if (PageConfig.wxApi == null || !PageConfig.wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        PageConfig.wxApi.sendReq(req);
    }

    /**
     * UserModel has already stored token, user id, referee id and the login flag, and shown
     * "登录成功！".
     */
    private void onLoginSuccess(UserBean user) {
        if (user != null) {
            // onReceiveMsg closes this screen.
            EventBus.getDefault().post(new LoginEvent("login"));
        }
    }
}

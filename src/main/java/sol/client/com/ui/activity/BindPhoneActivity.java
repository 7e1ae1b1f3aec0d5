/*
 * Binds a phone number to a login that has already supplied a nickname, avatar and open id, which
 * start passes in as extras. The user requests an SMS code, which starts a countdown of 60 on the
 * send button, and then taps login. The code is checked, an agreement popup is shown, and
 * confirming it sends a login request with the encoded open id, code and phone. A non-null user
 * from loginSuccess posts a LoginEvent on EventBus, opens MainActivity and closes this screen.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.bean.UserBean;
import com.garvinex.view.Header;

import app.binding.BindPhoneBinding;
import app.dialog.AgreementPopup;
import event.LoginEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import ui.CountDownHelper;
import ui.EncodeUtil;
import app.ui.TextUtil;
import app.ui.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;

import sol.client.com.MainActivity;
import sol.client.com.R;
import sol.client.com.bean.RequestLoginBean;
import sol.client.com.model.UserModel;

public class BindPhoneActivity extends BaseHeaderActivity<BindPhoneBinding, UserModel> implements View.OnClickListener {

    public static void start(Activity activity, String nickName, String avatar, String openId) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("name", nickName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("openId", openId);
        activity.startActivity(intent);
    }

    /**
     * Paired with the call in initView, this turns off the transition animation on both entry and
     * exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected Class VMClass() {
        return UserModel.class;
    }

    private String openId;
    private String nickName;
    private String avatar;

    @Override
    public void initObserve() {
        viewModel.loginSuccess.observe(this, user -> {
            onLoginSuccess(user);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the foreground, so this check
        // prevents a second registration; onDestroy undoes it.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(LoginEvent event) {
    }

    @Override
    public void initView() {
        overridePendingTransition(0, 0);
        openId = getIntent().getStringExtra("openId");
        nickName = getIntent().getStringExtra("name");
        avatar = getIntent().getStringExtra("avatar");
        binding.login.setOnClickListener(this);
        binding.sendPhoneCode.setOnClickListener(this);
    }

    @Override
    public boolean isInvasion() {
        return false;
    }


    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder
                .setTitle("绑定手机号")
                .build();
    }

    @Override
    public void requestData() {

    }

    private String phone;
    private String smsCode;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Phone and code are captured at tap time, and loginWeChat uses these values after
                // the popup is confirmed, so edits made in between are not sent.
                phone = binding.phone.getText().toString();
                smsCode = binding.phoneCode.getText().toString();
                showAgreementThenLogin();
                break;
            case R.id.send_phone_code:
                phone = binding.phone.getText().toString();
                sendSmsCode();
                break;
        }
    }

    private void showAgreementThenLogin() {
        // A malformed code stops here with a toast, before any popup appears.
        if (!validateSmsCode(smsCode)) {
            return;
        }

        AgreementPopup.getInstance().setup(this, new AgreementPopup.AgreementListener() {
            @Override
            public void onPrivacyAgreement() {
                WebViewActivity.startWithUrlAndTitle(BindPhoneActivity.this, "https://static.app.example/clip/privacy_policy.html", "用户隐私协议");
            }

            @Override
            public void onUserAgreement() {
                WebViewActivity.startWithUrlAndTitle(BindPhoneActivity.this, "https://static.app.example/clip/service_agreement.html", "用户服务协议");
            }

            @Override
            public void confirm() {
                loginWeChat();
            }
        }).toggle();
    }

    private void onLoginSuccess(UserBean user) {
        // Only a non-null user counts as success; a null result leaves the screen open.
        if (user != null) {
            EventBus.getDefault().post(new LoginEvent("login"));
            MainActivity.toActivity(BindPhoneActivity.this);
            finish();
        }
    }

    /**
     * Returns false with a toast first for an empty number and then for one that
     * TextUtil.isPhoneNumber rejects; callers simply stop on false.
     */
    static boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return false;
        }
        if (!TextUtil.isPhoneNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    static boolean validateSmsCode(String smsCode) {
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showToast("请输入验证码");
            return false;
        }
        // Length is the only format check, so "12345" fails while any six characters, digits or
        // not, pass.
        if (smsCode.length() != 6) {
            ToastUtils.showToast("请输入正确格式的验证码");
            return false;
        }
        return true;
    }

    private void loginWeChat() {
        RequestLoginBean requestLoginBean = new RequestLoginBean();
        requestLoginBean.name = nickName;
        // Open id, code and phone go through EncodeUtil.encode, while the nickname and avatar are
        // sent unchanged; channel "wx" and registerType "2" are fixed for this path.
        requestLoginBean.openId = EncodeUtil.encode(openId);
        requestLoginBean.code = EncodeUtil.encode(smsCode);
        requestLoginBean.avatar = avatar;
        requestLoginBean.phone = EncodeUtil.encode(phone);
        requestLoginBean.channel = "wx";
        requestLoginBean.registerType = "2";
        viewModel.loginWX(requestLoginBean);
    }

    private void sendSmsCode() {
        if (!validatePhone(phone)) {
            return;
        }
        viewModel.sendSms(this.phone);
        // The countdown starts right after the request is sent, without waiting for its result,
        // and onFinish adds nothing of its own.
        CountDownHelper.getInstance().start(binding.sendPhoneCode, 60, new CountDownHelper.Callback() {
            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected BindPhoneBinding bindingView() {
        return BindPhoneBinding.inflate(getLayoutInflater());
    }
}

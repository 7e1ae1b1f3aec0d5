/*
 * Settings screen whose four tappable views lead to the about page, the profile page, or
 * confirmation dialogs for account cancellation and logout. Account cancellation is asynchronous:
 * confirming calls viewModel.cancelUser(), and the cancelUserSuccess LiveData observed in
 * initObserve drives onCancelUserSuccess, which clears the session and opens the login screen.
 * Logout happens at once: it clears UserSession, posts a LoginEvent tagged "login", opens the main
 * screen and finishes. The activity registers on the default EventBus in initView and unregisters
 * in onDestroy. Its empty LoginEvent subscriber gives EventBus the @Subscribe method that register
 * requires.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.binding.SettingBinding;

import session.UserSession;

import org.greenrobot.eventbus.EventBus;

import app.dialog.TextDialog;

import event.LoginEvent;

import sol.client.com.MainActivity;
import sol.client.com.R;
import sol.client.com.model.UserModel;

public class SettingActivity extends BaseHeaderActivity<SettingBinding, UserModel> implements View.OnClickListener {

    @Override
    protected Class VMClass() {
        return UserModel.class;
    }

    @Override
    public void initObserve() {
        // Observed with this activity as lifecycle owner, so onCancelUserSuccess only runs while
        // the screen is started.
        viewModel.cancelUserSuccess.observe(this, isSuccess -> onCancelUserSuccess(isSuccess));
    }

    @Override
    public void initView() {
        // The isRegistered guard stops a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.aboutView.setOnClickListener(this);
        binding.userInfoView.setOnClickListener(this);
        binding.exitLoginButton.setOnClickListener(this);
        binding.cancelAccountView.setOnClickListener(this);
    }

    @Override
    protected SettingBinding bindingView() {
        return SettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("设置").build();
    }

    /**
     * Static entry point that starts this screen on top of the caller, with no extras and no
     * result expected.
     */
    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    /**
     * No request is made when this screen opens.
     */
    @Override
    public void requestData() {

    }

    @Override
    public void onClick(View v) {
        // A view id that matches no case is ignored.
        switch (v.getId()) {
            case R.id.about:
                AboutActivity.toActivity(this);
                break;
            case R.id.user_info:
                UserInfoActivity.toActivity(this);
                break;
            case R.id.cancel_account:
                // Cancelling only starts here; the session is cleared later in
                // onCancelUserSuccess, and only once the view model reports success.
                TextDialog.create(this)
                        .setTitleText("提醒")
                        .setCancelText("我再想想")
                        .setConfirmText("确定")
                        .setTipText("账号注销后您的授权信息等将会被清除，请谨慎操作，确认注销？")
                        .setTitleStyle(R.mipmap.warning_icon)
                        .setTitleColor(R.color.c_f3a12d)
                        .setListener(new TextDialog.TextDialogListener() {
                            @Override
                            public void onCancel(String var) {
                            }

                            @Override
                            public void confirm(String var) {
                                // Only fires the request; the outcome arrives through
                                // cancelUserSuccess.
                                viewModel.cancelUser();
                            }
                        }).show();
                break;
            case R.id.exit_login:
                TextDialog.create(this)
                        .setTitleText("是否要退出登录？")
                        .setTipText("")
                        .setListener(new TextDialog.TextDialogListener() {
                            @Override
                            public void onCancel(String var) {
                            }

                            @Override
                            public void confirm(String var) {
                                // The session is cleared before the event is posted, so any
                                // main-thread subscriber that reads UserSession while handling it
                                // finds no user.
                                UserSession.clear();
                                EventBus.getDefault().post(new LoginEvent("login"));
                                MainActivity.toActivity(SettingActivity.this);
                                finish();
                            }
                        }).show();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(LoginEvent data) {
    }


    /**
     * Only true acts; false leaves the user on this screen with nothing shown.
     */
    private void onCancelUserSuccess(Boolean isSuccess) {
        if (isSuccess) {
            UserSession.clear();
            LoginActivity.toActivity(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here drops the bus's reference to this finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

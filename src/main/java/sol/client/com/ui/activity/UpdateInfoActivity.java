/*
 * Screen for editing the nickname. initView prefills the field from UserSession, the save button
 * checks the text and sends it through viewModel.updateNickInfo, and a true value on
 * updateNameSuccess closes the screen. Before finishing it posts a LoginEvent tagged "info" for
 * other EventBus subscribers. The activity registers on EventBus in onStart and unregisters in
 * onDestroy.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.bean.BodyBean;
import com.garvinex.view.Header;

import org.greenrobot.eventbus.Subscribe;

import app.ui.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.binding.UpdateInfoBinding;

import session.UserSession;

import org.greenrobot.eventbus.EventBus;

import event.LoginEvent;

import sol.client.com.R;
import sol.client.com.model.UserModel;

public class UpdateInfoActivity extends BaseHeaderActivity<UpdateInfoBinding, UserModel> implements View.OnClickListener {

    /**
     * Holds the text last read by the save handler; only onClick sets it.
     */
    private String nickName;

    @Override
    protected Class VMClass() {
        return UserModel.class;
    }


    @Override
    public void initObserve() {
        viewModel.updateNameSuccess.observe(this, success -> onUpdateNameSuccess(success));
    }

    @Override
    public void initView() {
        binding.save.setOnClickListener(this);
        // With a stored user, the name is shown, falling back to the phone number when the name is
        // empty; without a user, the field stays empty with a hint.
        if (UserSession.getUser() != null) {
            if (!TextUtils.isEmpty(UserSession.getUser().name)) {
                binding.nickName.setText(UserSession.getUser().name);
            } else {
                binding.nickName.setText(UserSession.getUser().phone);

            }
        } else {
            binding.nickName.setHint("请输入昵称");
        }
    }

    @Override
    protected UpdateInfoBinding bindingView() {
        return UpdateInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("修改昵称").build();
    }

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UpdateInfoActivity.class));
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public void requestData() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // Reads the field into nickName and tests it in one step; an empty field stops
                // here with a toast.
                if (TextUtils.isEmpty(nickName = binding.nickName.getText().toString())) {
                    ToastUtils.showToast("请输入昵称");
                    return;
                }
                // Length counts UTF-16 chars: "abc" (3) is rejected, "abcd" (4) passes, and 21
                // chars are rejected.
                if (nickName.length() < 4 || nickName.length() > 20) {
                    ToastUtils.showToast("请输入4-20字数的昵称");
                    return;
                }
                // Only userId and name are set; every other field keeps the value a new BodyBean
                // starts with.
                BodyBean body = new BodyBean();
                body.userId = UserSession.getUserId();
                body.name = nickName;
                viewModel.updateNickInfo(body);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(LoginEvent data) {
    }

    private void onUpdateNameSuccess(Boolean success) {
        // Only true acts; false keeps the screen open with the typed text.
        if (success) {
            EventBus.getDefault().post(new LoginEvent("info"));
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, so the guard prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Collects feedback text and a phone number and sends them through UserModel.feedBack. A true
 * result from feedBackSuccess opens FeedBackSubmitActivity and closes this screen, so going back
 * does not return to the filled form.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.binding.FeedBackBinding;
import app.ui.ToastUtils;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import sol.client.com.R;
import sol.client.com.model.UserModel;

public class FeedBackActivity extends BaseHeaderActivity<FeedBackBinding, UserModel> implements View.OnClickListener {

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    @Override
    protected Class<UserModel> VMClass() {
        return UserModel.class;
    }

    private void onFeedBackSuccess(Boolean success) {
        // A false result keeps the form open with its input.
        if (success) {
            FeedBackSubmitActivity.toActivity(this);
            finish();
        }
    }

    @Override
    public void initObserve() {
        viewModel.feedBackSuccess.observe(this, this::onFeedBackSuccess);
    }

    @Override
    public void initView() {
        // Caps the text at 200 characters and shows the length counter.
        binding.inputContent.setMaxLength(200);
        binding.inputContent.setMaxLengthShow(true);
        binding.submit.setOnClickListener(this);
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            String content = binding.inputContent.getText().toString();
            String phone = binding.inputPhone.getText().toString();
            // Content is checked before phone, so only the first empty field gets a toast; nothing
            // is sent until both are filled.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("请输入您要反馈的内容");
            } else if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入您的电话号码");
            } else {
                viewModel.feedBack(content, phone);
            }
        }
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("意见反馈").build();
    }

    @Override
    public void requestData() {

    }

    @Override
    protected FeedBackBinding bindingView() {
        return FeedBackBinding.inflate(getLayoutInflater());
    }
}

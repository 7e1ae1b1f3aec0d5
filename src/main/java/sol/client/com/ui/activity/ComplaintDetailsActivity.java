/*
 * Shows one complaint: the id from the intent is sent to UserModel.complaintInfo, the observer
 * fills in the text and link, and tapping the link copies it.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import app.binding.ComplaintDetailsBinding;

import sol.client.com.bean.ComplaintBean;
import sol.client.com.model.UserModel;

import app.ui.TextUtil;

/**
 * 投诉详情
 */
public class ComplaintDetailsActivity extends BaseHeaderActivity<ComplaintDetailsBinding, UserModel> {

    private String complaintId;


    public static void start(Activity context, String id) {
        Intent intent = new Intent(context, ComplaintDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected Class VMClass() {
        return UserModel.class;
    }

    @Override
    protected ComplaintDetailsBinding bindingView() {
        return ComplaintDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("投诉详情").build();
    }

    @Override
    public void requestData() {
        // complaintId is only set in initView, so initView must run before this request.
        viewModel.complaintInfo(complaintId);
    }

    @Override
    public void initObserve() {
        viewModel.complaintInfoSuccess.observe(this, (bean) -> onComplaintLoaded(bean));
    }

    private void onComplaintLoaded(ComplaintBean bean) {

        if (bean != null) {
            binding.content.setText(bean.content);
            binding.complaintVideo.setText(bean.suedHomeUrl);
        }
    }

    @Override
    public void initView() {
        complaintId = getIntent().getStringExtra("id");
        binding.complaintVideo.setOnClickListener((v) -> onLinkClick(v));
    }

    private void onLinkClick(View v) {
        // Copies whatever text the view shows, so before the complaint loads it copies the view's
        // initial text.
        TextUtil.copyToClipboard(this, binding.complaintVideo.getText().toString());
    }
}

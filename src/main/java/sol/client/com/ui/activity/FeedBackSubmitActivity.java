/*
 * Confirmation screen shown after feedback is sent; its submit button only closes it, and nothing
 * is loaded or sent here.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.binding.FeedBackSubmitBinding;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import sol.client.com.R;
import sol.client.com.model.MainModel;

public class FeedBackSubmitActivity extends BaseHeaderActivity<FeedBackSubmitBinding, MainModel> implements View.OnClickListener {

    public static void toActivity(Activity activity){
        activity.startActivity(new Intent(activity,FeedBackSubmitActivity.class));
    }

    @Override
    protected Class<MainModel> VMClass() {
        return MainModel.class;
    }

    @Override
    public void initObserve() {

    }

    @Override
    public void initView() {
        binding.submit.setOnClickListener(this);
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // FeedBackActivity finishes itself after opening this screen, so closing here returns to
        // whatever was below the feedback form.
        if (v.getId() == R.id.submit){
            finish();
        }
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("反馈").build();
    }

    @Override
    public void requestData() {

    }

    @Override
    protected FeedBackSubmitBinding bindingView() {
        return FeedBackSubmitBinding.inflate(getLayoutInflater());
    }
}

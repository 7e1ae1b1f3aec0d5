/*
 * Shows the result of an authorization request and closes when its button is tapped; the "type"
 * extra picks one of two variants of image, message and status-view visibility.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import app.binding.AuthSuccessBinding;

import sol.client.com.R;
import sol.client.com.model.DouYinModel;

public class AuthSuccessActivity extends BaseHeaderActivity<AuthSuccessBinding, DouYinModel> implements View.OnClickListener {

    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, AuthSuccessActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected Class<DouYinModel> VMClass() {
        return DouYinModel.class;
    }

    @Override
    public void initObserve() {
    }


    private String type;

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        binding.submit.setOnClickListener(this);
        // Type "1" is the account-authorized variant with the status view hidden. Any other value,
        // such as the "2" that AddAccountAuthActivity sends, or a missing extra, shows the
        // submitted variant with the status view visible.
        if("1".equals(type)){
            binding.authImg.setImageResource(R.mipmap.author_status_1_icon);
            binding.authTxt.setText("抖音账号认证成功");
            binding.authStatus.setVisibility(View.GONE);
        }else{
            binding.authStatus.setVisibility(View.VISIBLE);
            binding.authImg.setImageResource(R.mipmap.author_status_2_icon);
            binding.authTxt.setText("提交认证授权成功");
        }

    }


    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder
                .setTitle("提示")
                .build();
    }

    @Override
    public void requestData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                finish();
                break;
        }
    }

    @Override
    protected AuthSuccessBinding bindingView() {
        return AuthSuccessBinding.inflate(getLayoutInflater());
    }
}

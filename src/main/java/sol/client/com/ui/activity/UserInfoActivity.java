/*
 * Profile screen that shows the nickname and avatar, with entries to edit the nickname and to
 * replace the avatar. Profile data comes from viewModel.getUserInfo, called in requestData and
 * again in onRestart, so an edit made on the nickname screen shows on return. Replacing the avatar
 * passes through several activity results: camera (10000) or gallery (10001) yields an image whose
 * file path goes to CropImageActivity, and a result under 10007 carries a path to upload. A
 * finished upload arrives on upLoadSuccess and its url is saved as the avatar through
 * updateNickInfo. Each successful load also posts a LoginEvent tagged "info".
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.bean.BodyBean;
import com.garvinex.bean.UserBean;
import com.garvinex.view.Header;

import org.greenrobot.eventbus.Subscribe;

import app.ui.ImageLoader;

import org.greenrobot.eventbus.ThreadMode;

import app.binding.UserInfoBinding;

import session.UserSession;

import org.greenrobot.eventbus.EventBus;

import app.dialog.ChoiceDialog;

import event.LoginEvent;

import util.PhotoUtil;
import app.util.QrCodeUtil;

import sol.client.com.R;
import sol.client.com.bean.UpLoadBean;
import sol.client.com.model.UserModel;

public class UserInfoActivity extends BaseHeaderActivity<UserInfoBinding, UserModel> implements View.OnClickListener {

    @Override
    protected Class VMClass() {
        return UserModel.class;
    }

    @Override
    public void initObserve() {
        // Both observers are tied to this activity's lifecycle.
        viewModel.upLoadSuccess.observe(this, upLoadBean -> onAvatarUploaded(upLoadBean));
        viewModel.userInfoSuccess.observe(this, userBean -> onUserInfoLoaded(userBean));
    }


    @Override
    public void initView() {
        // Guarded so a repeated initView does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.updateInfo.setOnClickListener(this);
        binding.updateHead.setOnClickListener(this);
    }

    @Override
    protected UserInfoBinding bindingView() {
        return UserInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("个人资料").build();
    }

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public void requestData() {
        // First fetch; later fetches come from onRestart.
        viewModel.getUserInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        viewModel.getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(LoginEvent data) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_head:
                ChoiceDialog.create(this).setCancelVisible(true).setTopText("拍照").setBottomText("从手机相册选择").setListener(new ChoiceDialog.OnChoiceListener() {
                    @Override
                    public void onTopSelected(String text) {
                        // The take-photo option uses request code 10000, which onActivityResult
                        // handles by reading the camera image.
                        PhotoUtil.requestImage(UserInfoActivity.this, "1", 10000);
                    }

                    @Override
                    public void onBottomSelected(String text) {
                        // The album option uses request code 10001; its result carries the picked
                        // image as a content uri.
                        PhotoUtil.requestImage(UserInfoActivity.this, "2", 10001);
                    }
                }).show();
                break;
            case R.id.update_info:
                UpdateInfoActivity.toActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The path to upload comes in the "path" extra; the upload starts on a new thread
                // so the call does not run on the main thread.
                case 10007:
                    // A missing intent ends handling without an upload.
                    if (data == null) {
                        return;
                    }
                    String imagePath = data.getStringExtra("path");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.upLoadImage(imagePath);
                        }
                    }).start();

                    break;
                case 10000:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap;
                            // From API 24 (N) the camera image is read through the uri PhotoUtil
                            // supplies; below that, from PhotoUtil.photoFile directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                bitmap = PhotoUtil.decodeBitmap(UserInfoActivity.this, PhotoUtil.getCameraUri(UserInfoActivity.this));
                            } else {
                                bitmap = PhotoUtil.decodeBitmap(UserInfoActivity.this, Uri.fromFile(PhotoUtil.photoFile));
                            }
                            //转存图片
                            String path = PhotoUtil.saveTempBitmap(UserInfoActivity.this, "temp", bitmap);
                            // The decoded bitmap is saved under the name "temp", and its path goes
                            // to cropping, the same step that album picks take.
                            CropImageActivity.startForResult(UserInfoActivity.this, path);
                        }
                    });
                    break;
                case 10001:
                    //从相册选择直接跳去剪裁图片
                    Uri uri = data.getData();
                    // The content uri is turned into a file path because
                    // CropImageActivity.startForResult takes a path.
                    String path = PhotoUtil.getPathFromUri(this, uri);
                    CropImageActivity.startForResult(this, path);
                    break;
            }
        }
    }

    private void onAvatarUploaded(UpLoadBean upLoadBean) {
        // A null bean saves nothing; otherwise only userId and avatar are set on the body, reusing
        // the call that saves the nickname.
        if (upLoadBean != null) {
            BodyBean body = new BodyBean();
            body.userId = UserSession.getUserId();
            body.avatar = upLoadBean.url;
            viewModel.updateNickInfo(body);
        }
    }

    private void onUserInfoLoaded(UserBean userBean) {
        // "info" is posted on every successful load, and this screen's own subscriber ignores it.
        if (userBean != null) {
            EventBus.getDefault().post(new LoginEvent("info"));
            binding.nickName.setText(userBean.name);
            // An empty avatar skips loading and leaves headView as it was; a set one is resolved
            // through QrCodeUtil.getImageUrl.
            if (!TextUtils.isEmpty(userBean.avatar)) {
                ImageLoader.load(UserInfoActivity.this, TextUtils.isEmpty(userBean.avatar) ? R.mipmap.default_head
                                : QrCodeUtil.getImageUrl(userBean.avatar), binding.headView, 4.0F,
                        getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Lets the user file a complaint with a homepage link, a description, a video link and up to three
 * proof images. The images list keeps an empty add-item as its last entry. Tapping an image row
 * opens a camera-or-album choice, onActivityResult copies the picked picture to one fixed file and
 * uploads it on a new thread, and the upLoadSuccess observer inserts the returned name before the
 * add-item. On submit the fields are checked in order, the first three names go into one
 * RequestComplaintBean, and the success observer closes the dialog and the screen.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.bean.ItemBean;
import com.garvinex.net.LoadingDialog;
import com.garvinex.view.Header;

import app.binding.LaunchComplaintBinding;

import app.dialog.ChoiceDialog;

import java.io.File;
import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import session.UserSession;

import sol.client.com.R;
import sol.client.com.bean.RequestComplaintBean;
import sol.client.com.bean.UpLoadBean;
import sol.client.com.model.UserModel;

import app.util.KeyboardUtil;
import util.PhotoUtil;
import app.util.QrCodeUtil;

import app.ui.ImageLoader;
import app.ui.ToastUtils;

public class LaunchComplaintActivity extends BaseHeaderActivity<LaunchComplaintBinding, UserModel> implements View.OnClickListener {


    @Override
    protected LaunchComplaintBinding bindingView() {
        return LaunchComplaintBinding.inflate(getLayoutInflater());
    }

    /**
     * Uploaded image names, followed by the empty add-item added in initView. Uploads are inserted
     * before the last entry, so three images give a size of 4.
     */
    private ArrayList<ItemBean> images = new ArrayList<>();
    /**
     * Image names for the request, refilled from images on every valid submit.
     */
    private String imageUrl1 = "",imageUrl2 = "",imageUrl3 = "";
    BaseQuickAdapter<ItemBean, BaseViewHolder> imageAdapter;
    @Override
    protected Class VMClass() {
        return UserModel.class;
    }

    private void initAdapter() {
        // Rows with an empty itemName show the add icon with the delete button hidden. Other rows
        // load the name through QrCodeUtil.getImageUrl with corner value 8 and show delete.
        imageAdapter = new BaseQuickAdapter<ItemBean, BaseViewHolder>(R.layout.select_image_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, ItemBean item) {
                boolean isShow = false;
                if (TextUtils.isEmpty(item.itemName)) {
                    helper.setImageResource(R.id.img_item, R.mipmap.image_add_icon);
                } else {
                    ImageLoader.load(LaunchComplaintActivity.this, QrCodeUtil.getImageUrl(item.itemName), helper.getView(R.id.img_item), 8.0F);
                    isShow = true;
                }
                helper.setVisible(R.id.img_del, isShow);
            }

            @Override
            public int getItemCount() {
                // Caps the rows at three. With three images the list holds 4 entries and the
                // trailing add-item is not drawn, e.g. size 4 gives 3 rows; smaller lists show
                // every entry.
                if (images.size() > 3) {
                    return 3;
                }
                return super.getItemCount();
            }
        };
        // Registers both views so taps reach the child-click listener set in initView.
        imageAdapter.addChildClickViewIds(R.id.img_item, R.id.img_del);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down outside both edit fields the keyboard is hidden. The event is still passed
        // to super either way, so the touched view gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtil.isTouchOutsideEditText(binding.inputDescribeContent, ev) && KeyboardUtil.isTouchOutsideEditText(binding.suedHomeUrl, ev)) {
                KeyboardUtil.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("发起投诉").build();
    }

    @Override
    public void initObserve() {

        viewModel.upLoadSuccess.observe(this, this::onUploadSuccess);

        viewModel.launchComplaintSuccess.observe(this, this::onLaunchSuccess);

        // Static because it only dismisses the shared LoadingDialog; a false value leaves the
        // dialog showing.
        viewModel.launchComplaintFail.observe(this, LaunchComplaintActivity::onLaunchFail);
    }

    private void onUploadSuccess(UpLoadBean upLoadBean) {
        if (upLoadBean != null) {
            // Inserting at size - 1 keeps the add-item last, e.g. [""] becomes [url, ""]. The
            // dialog is only dismissed for a non-null bean.
            images.add(images.size() - 1,new ItemBean(upLoadBean.url));
            imageAdapter.notifyDataSetChanged();
            LoadingDialog.disDialog();
        }
    }

    private void onLaunchSuccess(Boolean aBoolean) {
        // Only a true value dismisses the dialog, shows the toast and finishes.
        if (aBoolean) {
            LoadingDialog.disDialog();
            ToastUtils.showToast("投诉成功");
            finish();
        }
    }

    private static void onLaunchFail(Boolean aBoolean) {
        if (aBoolean) {
            LoadingDialog.disDialog();
        }
    }

    @Override
    public void initView() {
        initAdapter();
        binding.inputDescribeContent.setMaxLength(200);
        binding.inputDescribeContent.setMaxLengthShow(true);
        binding.submit.setOnClickListener(this);
        binding.recyclerImg.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        binding.recyclerImg.setAdapter(imageAdapter);
        // 末尾的空项为添加图片按钮
        images.add(new ItemBean(""));
        // Later code changes images and then calls notifyDataSetChanged to refresh the rows.
        imageAdapter.setNewData(images);
        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_del:
                        // Delete is visible only on filled rows, so position points at an uploaded
                        // image and the add-item stays.
                        images.remove(position);
                        imageAdapter.notifyDataSetChanged();
                        break;
                    case R.id.img_item:
                        // A size above 3 means three images plus the add-item. Both child ids
                        // arrive here, so tapping a filled image with room left also opens the
                        // picker.
                        if (images.size() > 3) {
                            return;
                        }
                        showPickDialog();
                        break;
                }
            }
        });
    }

    private void showPickDialog() {
        // Camera uses request code 10005 and album uses 10006; onActivityResult matches these
        // codes.
        ChoiceDialog.create(this)
                .setCancelVisible(true)
                .setTopText("拍照")
                .setBottomText("从手机相册选择")
                .setListener(new ChoiceDialog.OnChoiceListener() {
                    @Override
                    public void onTopSelected(String text) {
                        //相机
                        PhotoUtil.startPicker(LaunchComplaintActivity.this, "1", 10005);
                    }

                    @Override
                    public void onBottomSelected(String text) {
                        //相册
                        PhotoUtil.startPicker(LaunchComplaintActivity.this, "2", 10006);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            // Every accepted pick is copied to the same wy_img.jpg in the app's external DCIM
            // folder, replacing the previous copy.
            File outputImage = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "/wy_img.jpg");
            Uri uri = null;
            switch (requestCode) {
                case 10005:
                    //相机
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = PhotoUtil.getCameraUri(this);
                    } else {
                        uri = Uri.fromFile(PhotoUtil.cameraFile);
                    }
                    break;
                case 10006:
                    //相册
                    uri = data.getData();
                    break;
                default:
                    // Other request codes return without copying or uploading.
                    return;
            }
            // The picked uri is resolved to a file, copied to outputImage, and that copy is
            // uploaded.
            File oldFile = PhotoUtil.getFileFromUri(this, uri);
            PhotoUtil.copyFile(oldFile, outputImage);

            startUpload(outputImage);
        }
    }

    private void startUpload(File outputImage) {
        // The dialog is shown on the calling thread. The upload runs on a new thread, and its
        // result comes back through the upLoadSuccess observer.
        LoadingDialog.getDialogInstance(this).showDialog();
        new Thread(()->uploadFile(outputImage)).start();
    }

    private void uploadFile(File upload) {
        viewModel.upLoadFileImage(upload);
    }

    @Override
    public void requestData() {

    }
    public static void toActivity(Activity activity){
        activity.startActivity(new Intent(activity,LaunchComplaintActivity.class));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The checks run in order and only the first failing one shows a toast: homepage
                // link, proof images, description, then video link.
                String suedHomeUrl = binding.suedHomeUrl.getText().toString();
                String describeContent = binding.inputDescribeContent.getText().toString();
                String videoLink = binding.inputVideoLink.getText().toString();

                if (TextUtils.isEmpty(suedHomeUrl)) {
                    ToastUtils.showToast("请输入被投诉人的主页链接");
                } else if (images.size() <= 1) {
                    ToastUtils.showToast("请上传凭证");
                } else if (TextUtils.isEmpty(describeContent)) {
                    ToastUtils.showToast("请输入问题描述");
                } else if (TextUtils.isEmpty(videoLink)) {
                    ToastUtils.showToast("请输入投诉视频的链接");
                } else {
                    // Copies up to three image names in list order. Because of the check above the
                    // size is at least 2, and with fewer than three images the trailing add item
                    // supplies an empty name, e.g. one image gives url1 = that image and url2 =
                    // "". Slots left from an earlier submit are emptied first.
                    imageUrl1 = imageUrl2 = imageUrl3 = "";
                    if (images.size() == 1) {
                        imageUrl1 = images.get(0).itemName;
                    } else if (images.size() == 2) {
                        imageUrl1 = images.get(0).itemName;
                        imageUrl2 = images.get(1).itemName;
                    } else if (images.size() >= 3) {
                        imageUrl1 = images.get(0).itemName;
                        imageUrl2 = images.get(1).itemName;
                        imageUrl3 = images.get(2).itemName;
                    }
                    // Shown before the request and dismissed by the launchComplaintSuccess or
                    // launchComplaintFail observer when it reports true.
                    LoadingDialog.getDialogInstance(this).show();
                    viewModel.launchComplaint(new RequestComplaintBean(suedHomeUrl, UserSession.getUserId(), videoLink, describeContent, imageUrl1, imageUrl2, imageUrl3, ""));
                }
                break;
        }
    }
}

/*
 * Shows one complaint read-only. The id arrives in the "id" extra written by start, requestData
 * passes it to complaintInfo, and the complaintInfoSuccess observer fills the text fields and a
 * three-column image grid. Tapping the video link copies its text to the clipboard.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import app.binding.LaunchComplaintDetailsBinding;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import sol.client.com.R;
import sol.client.com.bean.ComplaintBean;
import sol.client.com.model.UserModel;

import app.util.QrCodeUtil;

import app.ui.ImageLoader;
import app.ui.TextUtil;

public class LaunchComplaintDetailsActivity extends BaseHeaderActivity<LaunchComplaintDetailsBinding, UserModel> {

    /**
     * Picture names for the grid; showComplaintInfo appends to this list each time data is
     * delivered.
     */
    private List<String> picUrls = new ArrayList<>();
    BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    private String complaintId;
    @Override
    protected LaunchComplaintDetailsBinding bindingView() {
        return LaunchComplaintDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class VMClass() {
        return UserModel.class;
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
    public void initObserve() {
        viewModel.complaintInfoSuccess.observe(this,this::showComplaintInfo);
    }

    private void initAdapter() {
        // Each cell loads its name through QrCodeUtil.getImageUrl with corner value 8.
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.iamge_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageLoader.load(LaunchComplaintDetailsActivity.this, QrCodeUtil.getImageUrl(item), helper.getView(R.id.item_img), 8.0F);
            }
        };
    }

    private void showComplaintInfo(ComplaintBean bean) {
        if (bean != null) {
            binding.content.setText(bean.content);
            binding.complaintVideo.setText(bean.complaintVideo);
            binding.nickName.setText(bean.suedNickname);
            binding.douYinNo.setText(bean.suedNid);

            // Images are added only as a prefix: pic alone gives 1, pic with pic2 gives 2, and all
            // three give 3. Other combinations add nothing, e.g. an empty pic with a set pic2.
            if (!TextUtils.isEmpty(bean.pic) && TextUtils.isEmpty(bean.pic2) && TextUtils.isEmpty(bean.pic3)) {
                picUrls.add(bean.pic);
            } else if (!TextUtils.isEmpty(bean.pic) && !TextUtils.isEmpty(bean.pic2) && TextUtils.isEmpty(bean.pic3)) {
                picUrls.add(bean.pic);
                picUrls.add(bean.pic2);
            } else if (!TextUtils.isEmpty(bean.pic) && !TextUtils.isEmpty(bean.pic2) && !TextUtils.isEmpty(bean.pic3)) {
                picUrls.add(bean.pic);
                picUrls.add(bean.pic2);
                picUrls.add(bean.pic3);
            }
            imageAdapter.setNewData(picUrls);
            // The grid receives its adapter only here, after data has arrived.
            binding.recyclerView.setAdapter(imageAdapter);
        }
    }

    @Override
    public void initView() {
        initAdapter();
        // Read here and later sent to complaintInfo by requestData.
        complaintId = getIntent().getStringExtra("id");
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        binding.complaintVideo.setOnClickListener(this::onCopyClick);
    }

    private void onCopyClick(View view) {
        TextUtil.copyToClipboard(this,binding.complaintVideo.getText().toString());
    }

    @Override
    public void requestData() {
        viewModel.complaintInfo(complaintId);
    }
    /**
     * Writes the "id" extra that initView reads back.
     */
    public static void start(Activity activity,String id){
        Intent intent = new Intent(activity,LaunchComplaintDetailsActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }
}

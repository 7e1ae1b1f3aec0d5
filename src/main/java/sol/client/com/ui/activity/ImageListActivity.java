/*
 * Shows a fixed set of instruction images in a vertical list, chosen by the "type" extra. Type "1"
 * sets one header title and shows four images; any other value, a missing extra included, sets the
 * other title and shows a single image. The header builder is kept from onCreateHeader so that
 * initView can set the title and build the header again.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.binding.ImageListBinding;

import sol.client.com.R;
import sol.client.com.model.MainModel;

import app.ui.ImageLoader;

public class ImageListActivity extends BaseHeaderActivity<ImageListBinding, MainModel> {
    private String type;
    /**
     * Stored by onCreateHeader and used by initView to set the title and rebuild the header.
     */
    private Header.Builder headerBuilder;
    BaseQuickAdapter imageAdapter;
    /**
     * Filled once in initView according to type, then handed to imageAdapter.
     */
    private List<String> imageUrls = new ArrayList<>();

    private void initAdapter() {
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.image_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageLoader.load(ImageListActivity.this, item, helper.getView(R.id.item_img));
            }
        };
    }

    /**
     * Passing "1" selects the four-image set; any other value selects the single image.
     */
    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, ImageListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected Class VMClass() {
        return MainModel.class;
    }

    @Override
    public void initObserve() {

    }

    @Override
    protected ImageListBinding bindingView() {
        return ImageListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        initAdapter();
        // The adapter must be created before it is attached here, which is why initAdapter is
        // called first.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(imageAdapter);
        // A missing extra gives null, and "1".equals(null) is false, so it takes the else branch.
        if ("1".equals(type)) {
             headerBuilder.setTitle("橱窗流程").build();
             imageUrls.add("https://project-oss.assets.example/clip_system/image/window-process-1.png");
             imageUrls.add("https://project-oss.assets.example/clip_system/image/window-process-2.png");
             imageUrls.add("https://project-oss.assets.example/clip_system/image/window-process-3.png");
             imageUrls.add("https://project-oss.assets.example/clip_system/image/window-process-4.png");
        } else {
            headerBuilder.setTitle("抖音流程").build();
            imageUrls.add("https://project-oss.assets.example/clip_system/image/douyin-flow.jpg");
        }
        // Hands over the URL list built above, in the order the images were added.
        imageAdapter.setNewData(imageUrls);
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        // Keeps the builder so initView can set the title once type is known.
        headerBuilder = builder;
        return builder.build();
    }

    @Override
    public void requestData() {

    }
}

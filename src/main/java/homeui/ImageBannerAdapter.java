/*
 * Binds banner slides to ImageViews that are created in code. A slide with a non-empty imageUrl
 * loads that URL, passed through QrCodeUtil.getImageUrl, with the placeholder. Otherwise the slide
 * loads its local imageRes. No layout is inflated for a slide.
 */
package homeui;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.ui.ImageLoader;

import sol.client.com.bean.ImageDataBean;
import sol.client.com.view.ImageHolder;

import app.util.QrCodeUtil;

public class ImageBannerAdapter extends BannerAdapter<ImageDataBean, ImageHolder> {
    private Context context;
    /**
     * Stays 0 when the two-argument constructor is used, and is handed to the loader unchanged.
     */
    private int placeholder;

    public ImageBannerAdapter(List<ImageDataBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    public ImageBannerAdapter(List<ImageDataBean> mDatas, Context context, int placeholder) {
        super(mDatas);
        this.context = context;
        this.placeholder = placeholder;
    }

    @Override
    public void onBindView(ImageHolder holder, ImageDataBean data, int position, int size) {
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls through to
        // imageRes.
        if (!TextUtils.isEmpty(data.imageUrl)) {
            ImageLoader.loadImageWithPlaceholder(context, QrCodeUtil.getImageUrl(data.imageUrl),
                    holder.imageView, placeholder);
        } else {
            ImageLoader.loadResource(context, data.imageRes,
                    holder.imageView);
        }
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView sd_cover = new ImageView(parent.getContext());
        // With the parent's full width and height, each image fills its slide.
        sd_cover.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the slide's bounds and does not keep its aspect ratio.
        sd_cover.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(sd_cover);
    }
}

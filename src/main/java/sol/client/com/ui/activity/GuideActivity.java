/*
 * Shows the first-run guide as a non-looping image banner. It shows three bundled pictures by
 * default, or the image URLs stored in UserSession when that list is non-empty, preloading each
 * one. Tapping the last page records that the guide was shown, opens MainActivity and closes this
 * screen.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.garvinex.activity.BaseHeaderActivity;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import homeui.ImageBannerAdapter;

import app.binding.GuideBinding;

import session.UserSession;

import sol.client.com.MainActivity;
import sol.client.com.R;
import sol.client.com.bean.ImageDataBean;
import sol.client.com.model.SYSModel;

import app.ui.ImageLoader;

public class GuideActivity extends BaseHeaderActivity<GuideBinding, SYSModel> {
    /**
     * Holds the banner pages; the same list object is passed to initBanner, so pics.size() in
     * onBannerClick is its size.
     */
    List<ImageDataBean> imageList;

    @Override
    protected Class VMClass() {
        return SYSModel.class;
    }

    @Override
    protected GuideBinding bindingView() {
        return GuideBinding.inflate(getLayoutInflater());
    }

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    private void clearImages() {
        if (null != imageList) {
            imageList.clear();
        }
    }

    /**
     * Positions are zero based, so with three pages only position 2 ends the guide; taps on the
     * other pages do nothing.
     */
    private void onBannerClick(List pics, Object data, int position) {
        // 点击最后一页进入首页
        if (position == pics.size() - 1) {
            finishGuide();
        }
    }

    private void initBanner(List pics) {
        mBinding.bannerView.setAdapter(new ImageBannerAdapter(pics, this)).isAutoLoop(false)
                .setIndicator(new RectangleIndicator(this))
                .setOnBannerListener((data, position) -> onBannerClick(pics, data, position));
    }

    private void finishGuide() {
        // Set before leaving, so that UserSession records the guide as shown.
        UserSession.setGuideShown(true);
        MainActivity.toActivity(this);
        finish();
    }

    @Override
    public void initView() {
        imageList = new ArrayList<>();
        clearImages();
        imageList.add(new ImageDataBean(R.mipmap.guide_1_bg, "", 0));
        imageList.add(new ImageDataBean(R.mipmap.guide_2_bg, "", 0));
        imageList.add(new ImageDataBean(R.mipmap.guide_3_bg, "", 0));
        // 关闭边缘渐隐效果
        mBinding.bannerView.setVerticalFadingEdgeEnabled(false);
        List<String> guideImages = UserSession.getGuideImages();
        if (guideImages != null && guideImages.size() > 0) {
            // Stored images replace the bundled ones entirely rather than being added after them.
            clearImages();
            for (String item : guideImages) {
                // 缓存图片
                ImageLoader.preload(this, item);
                imageList.add(new ImageDataBean(item, "", 0));
            }
        }
        initBanner(imageList);
    }

    @Override
    public boolean isInvasion() {
        return true;
    }

    @Override
    public void initObserve() {

    }
}

package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvinex.activity.BaseHeaderActivity;

import java.util.ArrayList;
import java.util.List;

import app.binding.ViewPagerImageBinding;
import app.ui.ImageLoader;
import app.util.QrCodeUtil;

import sol.client.com.bean.ImageDataBean;
import sol.client.com.model.MainModel;

/**
 * Full-screen pager over the goods banner pictures, opened at the tapped one, with "n/total".
 */
public class ZoomImageActivity extends BaseHeaderActivity<ViewPagerImageBinding, MainModel> {

    private List<String> pics = new ArrayList<>();

    public static void start(Activity activity, ArrayList<ImageDataBean> pics, int position) {
        ArrayList<String> urls = new ArrayList<>();
        for (ImageDataBean bean : pics) {
            urls.add(bean.imageUrl);
        }
        Intent intent = new Intent(activity, ZoomImageActivity.class);
        intent.putStringArrayListExtra("pics", urls);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected ViewPagerImageBinding bindingView() {
        return ViewPagerImageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class VMClass() {
        return MainModel.class;
    }

    @Override
    public boolean isInvasion() {
        return true;
    }

    @Override
    public void initView() {
        if (getIntent().getStringArrayListExtra("pics") != null) {
            pics = getIntent().getStringArrayListExtra("pics");
        }
        binding.back.setOnClickListener(v -> finish());
        binding.bannerVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ZoomImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.load(ZoomImageActivity.this, QrCodeUtil.getImageUrl(pics.get(position)), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        binding.bannerVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.pageTab.setText((position + 1) + "/" + pics.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        binding.bannerVp.setCurrentItem(position, false);
        binding.pageTab.setText((position + 1) + "/" + pics.size());
    }
}

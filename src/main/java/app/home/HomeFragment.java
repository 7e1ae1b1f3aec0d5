/*
 * Builds the home screen from a banner carousel filled by the view model, a four-cell shortcut
 * grid and an exam entry. initView sets these up in order. The banner observer turns each result
 * into either a video adapter or a single placeholder image. Page-scroll and visibility callbacks
 * pause the current banner video through the adapter's held view holder. The exam click checks
 * UserSession to choose between login, a toast and the exam screen.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.garvinex.bean.ItemBean;
import com.youth.banner.indicator.RectangleIndicator;

import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui.SystemBarUtils;
import app.ui.ToastUtils;

import homeui.ImageBannerAdapter;
import homeui.VideoBannerAdapter;

import app.binding.SchoolFragmentBinding;

import app.dialog.DialogBuilder;
import app.dialog.DialogUtils;

import session.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.QrCodeUtil;

import sol.client.com.R;
import sol.client.com.bean.BannerBean;
import sol.client.com.bean.ImageDataBean;
import sol.client.com.model.GoodsModel;
import sol.client.com.ui.activity.AnswerExaminationActivity;
import sol.client.com.ui.activity.ImageListActivity;
import sol.client.com.ui.activity.LoginActivity;

public class HomeFragment extends BaseFragment<SchoolFragmentBinding, GoodsModel> {
    /**
     * Stays null until initFunctionAdapter runs, so initFunctionGrid must run after it.
     */
    private BaseQuickAdapter<ItemBean, BaseViewHolder> functionAdapter;
    /**
     * Set only when a non-empty banner list arrives, which is why the scroll and visibility
     * callbacks check it for null before touching the video.
     */
    private VideoBannerAdapter bannerAdapter;
    private ImageBannerAdapter emptyBannerAdapter;
    private ArrayList<ImageDataBean> imageList=new ArrayList<>();
    @Override
    protected Class getViewModelClass() {
        return GoodsModel.class;
    }

    private void initFunctionAdapter() {
        // Each cell shows the item's name in tab_txt and its drawable resource in tab_img, using
        // the school_function_view layout.
        functionAdapter=new BaseQuickAdapter<ItemBean,  BaseViewHolder>(R.layout.school_function_view){
            @Override
            protected void convert(BaseViewHolder holder, ItemBean item) {
                holder.setText(R.id.tab_txt,item.itemName)
                        .setImageResource(R.id.tab_img,item.itemIcon);
            }
        };
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onLazyLoad() {

    }

    private void initBanner(){
        // Requests the banner list with the argument "2"; results come back through bannerSuccess
        // rather than as a return value.
        viewModel.bannerList("2");
        // Bound to the view lifecycle owner, so the observer is dropped when the view is destroyed
        // and added again on the next initView.
        viewModel.bannerSuccess.observe(getViewLifecycleOwner(), data -> {
            showBanners(data);
        });
        binding.bannerView.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Only once a swipe settles to idle, the video in the adapter's held view holder
                // is paused, its play button gets the video_stop_icon image and the adapter is
                // refreshed, so a video does not keep playing off screen.
                if (state==ViewPager2.SCROLL_STATE_IDLE&&bannerAdapter!=null){
                    bannerAdapter.getViewHolder().videoView.pause();
                    bannerAdapter.getViewHolder().play.setImageResource(R.mipmap.video_stop_icon);
                    bannerAdapter.notifyDataSetChanged();
                    bannerAdapter.setPlaying(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    private void initFunctionGrid(){
        binding.recyclerView.setAdapter(functionAdapter);
        // Four columns, so the four items below fill exactly one row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
        List<ItemBean> itemBeanList=new ArrayList<>();
        itemBeanList.add(new ItemBean("抖音流程", R.mipmap.home_item_1));
        itemBeanList.add(new ItemBean("自律公约", R.mipmap.home_item_2));
        itemBeanList.add(new ItemBean("橱窗流程", R.mipmap.home_item_3));
        itemBeanList.add(new ItemBean("客服", R.mipmap.home_item_4));

        functionAdapter.setList(itemBeanList);

        // Clicks are routed by position: 0 opens ImageListActivity with "2", 1 shows a
        // non-cancelable dialog of type "4" with the session token, 2 opens ImageListActivity with
        // "1", and any other position opens the DialogUtils dialog.
        functionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position==0){
                ImageListActivity.start(getActivity(),"2");
            }else if (position==1){
                DialogBuilder.create().initWithCancelable(getActivity(),"4",false).setCallback(UserSession.getToken()).toggleShow();
            }else if (position==2){
                ImageListActivity.start(getActivity(),"1");
            }else{
                DialogUtils.create(getActivity()).show();
            }
        });
    }

    private void onExamClick(View view){
        // Users who are not logged in are sent to LoginActivity, and no exam state is read for
        // them.
        if (UserSession.isLogin()) {
            if (UserSession.getExamMap()!=null){
                Map<String, Boolean> examMap = UserSession.getExamMap();
                String userId = UserSession.getUserId();
                // A user missing from the map is first recorded as false, so the lookup on the
                // next line finds an entry for them.
                if (!UserSession.getExamMap().containsKey(userId)) {
                    examMap.put(userId, false);
                }
                // A stored true means the user already passed, so a toast is shown and the exam is
                // not opened. A null map skips this check and opens the exam directly.
                if (examMap.get(userId)){
                    ToastUtils.showToast("你已通过考试 无需在参加考试了哦");
                    return;
                }
            }
            AnswerExaminationActivity.startWithId(getActivity(), "");
        } else {
            LoginActivity.toActivity(getActivity());
        }
    }

    @Override
    public boolean isTransparentStatusBar() {
        // Paired with the transparent status-bar color set in initView.
        return true;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor2(getActivity(), getResources().getColor(R.color.transparent));
        // The order matters: the adapter must exist before initFunctionGrid attaches it and calls
        // setList on it.
        initFunctionAdapter();
        initFunctionGrid();
        initBanner();
        binding.kaoShiView.setOnClickListener(this::onExamClick);
    }

    @Override
    protected SchoolFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SchoolFragmentBinding.inflate(inflater,container,false);
    }
    /**
     * 显示轮播图
     */
    private void showBanners(List<BannerBean> bannerList) {
        // Each non-empty result replaces imageList, so a replayed bannerSuccess after a recreate
        // does not repeat the banners.
        if (bannerList != null && bannerList.size() > 0) {
            imageList=new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                imageList.add(new ImageDataBean(bannerList.get(i).targetValue, QrCodeUtil.getImageUrl(bannerList.get(i).pic),bannerList.get(i).type));
            }
            bannerAdapter=new VideoBannerAdapter(imageList, getActivity());
            binding.bannerView.setVerticalFadingEdgeEnabled(false);
            binding.bannerView.isAutoLoop(false);
            binding.bannerView.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setIndicator(new RectangleIndicator(getActivity()));
        } else {
            // When the list is null or empty, one placeholder image with an empty URL is shown,
            // and bannerAdapter keeps its previous value.
            ArrayList<ImageDataBean> emptyList=new ArrayList<>();
            emptyList.add(new ImageDataBean(R.mipmap.video_empty_icon,"",1));
            emptyBannerAdapter=new ImageBannerAdapter(emptyList, getActivity());
            binding.bannerView.setVerticalFadingEdgeEnabled(false);
            binding.bannerView.isAutoLoop(false);
            binding.bannerView.setAdapter(emptyBannerAdapter).addBannerLifecycleObserver(this).setIndicator(new RectangleIndicator(getActivity()));
        }
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
        // Runs only when the fragment becomes hidden and a video view holder exists. It pauses
        // playback, and if the play button was hidden it is shown again and the adapter's playing
        // flag is set.
        if (!isVisible&&bannerAdapter!=null&&bannerAdapter.getViewHolder()!=null){
            bannerAdapter.getViewHolder().videoView.pause();
            if (bannerAdapter.getViewHolder().play.getVisibility()==View.GONE){
                bannerAdapter.getViewHolder().play.setVisibility(View.VISIBLE);
                bannerAdapter.setPlaying(true);
            }
        }
    }
}

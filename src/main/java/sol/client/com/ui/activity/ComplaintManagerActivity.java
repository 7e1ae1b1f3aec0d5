/*
 * Shows a complaints screen with two swipeable pages, submitted complaints and received
 * complaints, under a tab strip whose titles come from tabTitles. initView builds the fragment
 * list, hands it to the ViewPager through FragmentListAdapter, then builds a CommonNavigator whose
 * title views switch pages on click, and binds it to the pager so swiping and tapping stay in
 * step. The header's right-hand text opens LaunchComplaintActivity, and onRestart refreshes the
 * submitted-complaints page when the screen comes back into view.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import homeui.FragmentListAdapter;
import app.base.BaseFragment;
import app.binding.ComplaintManagerBinding;
import app.home.ReceivedComplaintFragment;
import app.home.SubmittedComplaintFragment;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import sol.client.com.R;
import sol.client.com.model.UserModel;

public class ComplaintManagerActivity extends BaseHeaderActivity<ComplaintManagerBinding, UserModel> {

    /**
     * Tab titles by index; the order must match the order fragments are added in initView, since
     * title index i selects pager page i.
     */
    private static final String[] tabTitles = new String[]{"我的投诉", "投诉我的"};
    private List<BaseFragment> fragments;
    private FragmentListAdapter pagerAdapter;

    /**
     * Kept apart from the list so onRestart can reach the first page; it stays null until initView
     * runs, which the null check in onRestart allows for.
     */
    SubmittedComplaintFragment myComplaintFragment;

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ComplaintManagerActivity.class));
    }

    @Override
    protected Class<UserModel> VMClass() {
        return UserModel.class;
    }

    @Override
    public void initObserve() {

    }

    @Override
    public void initView() {
        // Page 0 is the submitted-complaints fragment and page 1 the received one, in the same
        // order as tabTitles.
        fragments = new ArrayList<>();
        myComplaintFragment = new SubmittedComplaintFragment();
        fragments.add(myComplaintFragment);
        fragments.add(new ReceivedComplaintFragment());

        pagerAdapter = new FragmentListAdapter(fragments, getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        // 初始化tab
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode lets the titles share the strip width instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Two with the current array; the null branch would give no tabs.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffa627"));
                // MODE_MATCH_EDGE makes the underline as wide as its title.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#ffa627"));
                titleView.setText(tabTitles[index]);
                // The lambda captures index, so each title jumps straight to its own page.
                titleView.setOnClickListener((view) -> {
                    binding.viewPager.setCurrentItem(index);
                });
                return titleView;
            }
        });
        binding.tabIndicator.setNavigator(navigator);
        // Without this binding the indicator would not follow swipes on the pager.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager);
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("投诉管理").setRightTextView("发起投诉", R.color.c_a672, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchComplaintActivity.toActivity(ComplaintManagerActivity.this);
            }
        }).build();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs after the activity was stopped, for example on returning from
        // LaunchComplaintActivity, so the submitted list is reloaded; the fragment is passed null
        // as its argument.
        if (myComplaintFragment != null)
            myComplaintFragment.onRefresh(null);
    }

    @Override
    public void requestData() {

    }

    @Override
    protected ComplaintManagerBinding bindingView() {
        return ComplaintManagerBinding.inflate(getLayoutInflater());
    }
}

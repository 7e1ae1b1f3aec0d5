/*
 * Drives a shopping home screen with a banner carousel, a paged category menu, a notice line, a
 * category navigator, an expert filter and three sort tabs, each backed by its own
 * GoodsSortFragment page in a ViewPager. The filter state (sortType, sortBy, daRenId,
 * categoryType, page) lives in fields of this fragment. Every tab tap, swipe, sort menu choice,
 * expert pick, category click and pull-to-refresh updates those fields and then calls applyFilter
 * on the page the pager currently shows. Server data arrives through GoodsModel LiveData that
 * initView subscribes to. The same setup also runs a version check that may open an update dialog.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvinex.bean.ItemBean;
import com.garvinex.view.recycler.BigDecimalUtils;
import com.youth.banner.indicator.RectangleIndicator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.base.BaseFragment;

import app.binding.HomeFragmentBinding;

import app.dialog.ExpertListDialog;
import app.dialog.SortPopup;

import dimen.DimenUtils;

import homeui.FragmentListAdapter;
import homeui.ImageBannerAdapter;
import homeui.ListAdapters;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import session.UserSession;

import sol.client.com.R;
import sol.client.com.bean.BannerBean;
import sol.client.com.bean.ClassBean;
import sol.client.com.bean.ImageDataBean;
import sol.client.com.bean.NoticeBean;
import sol.client.com.bean.SYSDateBean;
import sol.client.com.bean.StrategyBean;
import sol.client.com.bean.WiseManBean;
import sol.client.com.model.GoodsModel;
import sol.client.com.ui.activity.BrandGoodsActivity;
import sol.client.com.ui.activity.GoodsDetailsActivity;
import sol.client.com.ui.activity.ListNoticeActivity;
import sol.client.com.ui.activity.LoginActivity;
import sol.client.com.ui.activity.SearchGoodsActivity;
import sol.client.com.ui.activity.WebViewActivity;
import sol.client.com.ui.fragment.home.PageRecyclerView;

import app.ui.ImageLoader;
import app.ui.TextUtil;

import app.util.ClassListCache;
import app.util.DownloadHelper;
import app.util.ItemSelectionHelper;
import app.util.QrCodeUtil;

public class HomeFragment2 extends BaseFragment<HomeFragmentBinding, GoodsModel> implements OnRefreshListener {

    PageRecyclerView.PageAdapter pageAdapter;


    private String apkUrl;

    /**
     * Requests the strategy text and subscribes to its result; LiveData hands an observer the
     * latest value once it is active, so the order of the two calls does not lose a reply.
     */
    private void observeStrategy() {
        viewModel.getStrategy();
        viewModel.getStrategy.observe(this, HomeFragment2::showStrategy);
    }

    /**
     * Page number sent with every applyFilter call; each filter or sort change resets it to 1, and
     * only reloadCurrentPageNow sends it unchanged.
     */
    private int page = 1;
    private boolean firstLoad = true;
    private boolean isDescending = true;// 是否按照降序排列（默认为降序）
    private boolean sortTabTapped;// a sort tab's tap is changing the page: its handler reloads 销量 and 上新 itself
    /**
     * Sort code sent to the server: "1" for 综合, "3" for 销量, "5" for 上新, and "4" or "2" from the 综合
     * popup (see onSortSelected).
     */
    private String sortType = "1";
    private String sortBy = "desc";// 升序=asc, 将序=desc
    private String daRenName = "全部";// 达人名字
    private String daRenId = "";// 达人ID
    /**
     * Passed to ListAdapters.selectSort each time the sort popup is built, and replaced by the
     * label of each choice in onSortSelected.
     */
    private String sortText = "综合排序";// 当前排序文字
    /**
     * Rebuilt on each expert-list reply, with a 全部 entry always at index 0 ahead of the server
     * entries.
     */
    private List<WiseManBean> wiseManList = new ArrayList<>();// 达人筛选

    private BaseQuickAdapter menuAdapter;
    private ArrayList<ImageDataBean> bannerData = new ArrayList<>();
    private List<GoodsSortFragment> pageList = new ArrayList<>();

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    /**
     * Builds a grid adapter that binds each ClassBean's className and its pic, resolved through
     * QrCodeUtil.getImageUrl, into the home_menu_view cells.
     */
    private void initMenuAdapter() {
        menuAdapter = new BaseQuickAdapter<ClassBean, BaseViewHolder>(R.layout.home_menu_view) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ClassBean item) {
                helper.setText(R.id.tab_txt, item.className);
                ImageLoader.load(HomeFragment2.this.requireActivity(), QrCodeUtil.getImageUrl(item.pic), helper.getView(R.id.tab_img));
            }
        };
    }

    /**
     * Asks for banner type "1"; onRefresh asks again, and each reply rebuilds the carousel through
     * showBanners.
     */
    private void loadBanners() {
        viewModel.bannerList("1");
        viewModel.bannerSuccess.observe(this, this::showBanners);
    }

    /**
     * The page indicator is linked before the list gets data. The class list itself is requested
     * later in initView and again on each pull-to-refresh.
     */
    private void initClassMenu() {
        binding.recyclerView.setIndicator(binding.indicator);
        binding.recyclerView.setPageSize(2, 4);
        viewModel.classList.observe(this, this::showClassMenu);
    }

    private int sortStatusFlag = 0;// 为 1 时表示综合标签已选中，再次点击会弹出排序菜单

    /**
     * Returns a new list on each call, so callers may change it freely. Its three entries fix the
     * tab order 综合, 销量, 上新, and initViewPager makes one pager page per entry, which keeps tab
     * positions and pager positions equal.
     */
    private List<ItemBean> buildSortItems() {
        List<ItemBean> mItemBeans = new ArrayList<>();
        mItemBeans.add(new ItemBean("综合", true, true, R.mipmap.tab_line, R.mipmap.home_arrow_down));
        mItemBeans.add(new ItemBean("销量", false, false, R.mipmap.tab_line, 0));
        mItemBeans.add(new ItemBean("上新", false, false, R.mipmap.tab_line, R.mipmap.shangxiazhankai_icon));
        return mItemBeans;
    }

    /**
     * The expert button only starts a request; the dialog opens from showWiseMen when the reply
     * comes in.
     */
    private void initListeners() {
        ListAdapters.initWiseManAdapter();


        binding.daRenFilter.setOnClickListener(this::onWiseManClick);
        viewModel.wiseManListSuccess.observe(this, this::showWiseMen);
    }

    private String categoryType = "0";// 0 = 推广中, 1 = 即将下架

    /**
     * Two titles are listed, so clicking index 0 sets categoryType "0" and index 1 sets "1". The
     * click moves the indicator by hand through onPageSelected and onPageScrolled, and reloads the
     * current goods page from page 1, keeping the sort and expert filters.
     */
    private void initTabNavigator() {
        List<String> categoryTypes = new ArrayList<>();

        categoryTypes.add("推广中");
        categoryTypes.add("即将下架");

        binding.magicIndicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(requireActivity());
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTypes == null ? 0 : categoryTypes.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Worked example: at a density of 3, the 30dp navigator is 90px and the 1dp border
                // is 3px, so the line is 84px tall with a 42px radius. It is offset 3px, which
                // gives a pill that fills the bar inside its border.
                float navigatorHeight = DimenUtils.dp2px(30.0f);
                float borderWidth = DimenUtils.dipToPx(context, 1.0);
                float lineHeight = navigatorHeight - 2f * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#f4a12a"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(categoryTypes.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#222222"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (index == 0) {
                            categoryType = "0";
                        } else if (index == 1) {
                            categoryType = "1";
                        } else if (index == 2) {
                            categoryType = "2";
                        } else {
                            categoryType = "-1";
                        }
                        binding.magicIndicator.onPageSelected(index);
                        binding.magicIndicator.onPageScrolled(index, 0, 0);
                        page = 1;
                        pageList.get(binding.viewPager.getCurrentItem()).applyFilter(sortType, sortBy, daRenId, categoryType, page);
                    }
                });
                return simplePagerTitleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
    }

    private void observeNotice() {
        viewModel.getNoticeList.observe(this, this::showNotice);
    }

    /**
     * Wires the 综合, 销量 and 上新 tab row. A tap moves the pager to the same position, marks the
     * tapped tab and then applies that tab's sort.
     */
    private void initSortMenu() {
        ListAdapters.initTabTitleAdapter(requireActivity());
        binding.tabView.setAdapter(ListAdapters.getTabTitleAdapter());
        binding.tabView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        ListAdapters.getTabTitleAdapter().setNewData(buildSortItems());
        ListAdapters.getTabTitleAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.line_view) {
                    // setCurrentItem calls onPageSelected before it returns when the page changes.
                    // The flag is true only for that call, so onPageSelected skips its own reload
                    // for 销量 and 上新, and this handler sends the one request.
                    sortTabTapped = true;
                    binding.viewPager.setCurrentItem(position);
                    sortTabTapped = false;
                    ItemSelectionHelper.selectItem(adapter, adapter.getData(), position);

                    // 综合 itself sends no request here. Moving from another page reloads through
                    // onPageSelected, and a tap while already on page 0 only opens the menu.
                    // Trace: the first tap ever opens the menu through firstSelect and sets the
                    // flag. Each later tap opens it again while the flag stays 1. Tapping 销量 or 上新
                    // clears the flag, so the next 综合 tap only selects it.
                    if (position == 0) {
                        sortType = "1";
                        if (firstSelect) {
                            showSortMenu();
                        }

                        if (sortStatusFlag == 1) {
                            showSortMenu();
                        }
                        sortStatusFlag = 1;
                    } else if (position == 1) {// 销量
                        sortStatusFlag = 0;
                        sortType = "3";
                        sortBy = "desc";
                        page = 1;
                        pageList.get(binding.viewPager.getCurrentItem()).applyFilter(sortType, sortBy, daRenId, categoryType, page);
                    } else if (position == 2) {// 上新
                        sortStatusFlag = 0;
                        // Repeat taps alternate the order: desc, then asc, then desc. Arriving
                        // from another page first runs onPageSelected, which sets isDescending
                        // back to true, so the first tap after a switch always sends desc.
                        sortType = "5";
                        sortBy = isDescending ? "desc" : "asc";
                        isDescending = !isDescending;
                        page = 1;
                        pageList.get(binding.viewPager.getCurrentItem()).applyFilter(sortType, sortBy, daRenId, categoryType, page);
                    }
                    firstSelect = false;
                }
            }

        });
    }

    /**
     * Page count comes from buildSortItems, so there are three GoodsSortFragment pages, and the
     * pageList index equals the tab position.
     */
    private void initViewPager() {
        List<ItemBean> list = buildSortItems();
        for (int i = 0; i < list.size(); i++) {
            GoodsSortFragment sortFragment = new GoodsSortFragment();
            pageList.add(sortFragment);
        }
        // 创建ViewPager适配器
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(pageList, getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // All pages are made up front, so a page's own first load never races a filtered one.
        binding.viewPager.setOffscreenPageLimit(pageList.size());

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping pages mirrors the tab clicks but skips the sort popup; every page reloads
                // from page 1 with the current filter. A tap on 销量 or 上新 leaves the reload to
                // the tap handler, so that one tap sends one request with the tab's own order.
                isDescending = true;
                // Keeps the tab row marked on the new page, whether the change came from a swipe
                // or from a tab tap.
                ItemSelectionHelper.selectItem(ListAdapters.getTabTitleAdapter(), ListAdapters.getTabTitleAdapter().getData(), position);
                if (sortTabTapped && position > 0) return;
                // Unlike the 综合 tap, a swipe onto page 0 keeps the current sortBy, and a swipe
                // onto 上新 always sends desc.
                if (position == 0) {
                    sortType = "1";
                    page = 1;
                    pageList.get(binding.viewPager.getCurrentItem()).applyFilter(sortType, sortBy, daRenId, categoryType, page);
                } else if (position == 1) {
                    sortType = "3";
                    sortBy = "desc";
                    page = 1;
                    pageList.get(binding.viewPager.getCurrentItem()).applyFilter(sortType, sortBy, daRenId, categoryType, page);
                } else if (position == 2) {
                    sortType = "5";
                    sortBy = "desc";
                    page = 1;
                    pageList.get(binding.viewPager.getCurrentItem()).applyFilter(sortType, sortBy, daRenId, categoryType, page);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Joins the entries, each followed by a blank line, and stores the result in UserSession.
     * Example: ["a","b"] is saved as "a\n\nb\n\n". A null bean is ignored.
     */
    private static void showStrategy(StrategyBean strategy) {
        if (strategy == null) return;
        String msg = "";
        for (int i = 0; i < strategy.strategy.size(); i++) {
            msg = msg + strategy.strategy.get(i) + "\n\n";
        }
        UserSession.saveStrategy(msg);
    }

    // ========== 事件处理 ==========
    private void onNoticeClick(View v) {
        ListNoticeActivity.toActivity(requireActivity());
    }

    private void onSearchClick(View v) {
        SearchGoodsActivity.toActivity(requireActivity());
    }

    /**
     * Logged-out users go to the login screen. Logged-in users are routed by the viewType of the
     * banner entry at the same position: 1 opens goods details and 2 opens a web page, each given
     * the entry's title. Any other type does nothing.
     */
    private void onBannerClick(Object data, int position) {
        if (UserSession.isLogin()) {
            int nType = bannerData.get(position).viewType;
            String target = bannerData.get(position).title;
            if (1 == nType) {// 跳转到商品详情
                GoodsDetailsActivity.start(requireActivity(), target);
            } else if (2 == nType) {// 跳转到外链网页
                WebViewActivity.startWithUrl(requireActivity(), target);
            }
        } else {
            LoginActivity.toActivity(requireActivity());
        }
    }

    /**
     * An empty or null reply hides the carousel. Otherwise bannerData is refilled in reply order,
     * so a click position picks the matching entry in onBannerClick.
     */
    private void showBanners(List<BannerBean> banners) {
        if (banners != null && banners.size() > 0) {
            binding.banner.setVisibility(View.VISIBLE);
            if (bannerData != null) bannerData.clear();
            for (int i = 0; i < banners.size(); i++) {
                bannerData.add(new ImageDataBean(QrCodeUtil.getImageUrl(banners.get(i).pic),
                        banners.get(i).targetValue, banners.get(i).type));
            }
            binding.banner.setVerticalFadingEdgeEnabled(false);
            binding.banner.setBannerRound(5);
            binding.banner.setAdapter(new ImageBannerAdapter(bannerData, requireActivity(), 36))
                    .addBannerLifecycleObserver(this).setIndicator(new RectangleIndicator(requireActivity()))
                    .setOnBannerListener(this::onBannerClick);
        } else {
            binding.banner.setVisibility(View.GONE);
        }
    }

    private void showClassMenu(List<ClassBean> classes) {
        // An empty or null class list keeps the previous menu; either way the pull-to-refresh
        // finishes. Only a non-empty result replaces the cached list.
        binding.smartRefreshLayout.finishRefresh();
        if (classes == null || classes.size() <= 0) return;
        ClassListCache.setClassList(classes);
        // Each cell is bound by position into the classes list captured here, so a click opens
        // BrandGoodsActivity with that cell's className and id.
        pageAdapter = binding.recyclerView.new PageAdapter(classes, new PageRecyclerView.Callback() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.home_menu_view, parent, false);
                return new MenuViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                MenuViewHolder menuHolder = (MenuViewHolder) holder;
                menuHolder.titleView.setText(classes.get(position).className);
                menuHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClassBean localBean = classes.get(position);
                        BrandGoodsActivity.launch(requireActivity(), localBean.className, localBean.id);
                    }
                });
                String img = classes.get(position).pic;
                ImageLoader.load(requireActivity(), QrCodeUtil.getImageUrl(img), menuHolder.iconView);
            }
        });
        binding.recyclerView.setAdapter(pageAdapter);
    }

    private void onWiseManClick(View v) {
        viewModel.wiseManList();
    }

    /**
     * The dialog opens only when the server returns experts. An empty or null reply leaves a list
     * holding just 全部 in the adapter and shows nothing. Both paths pass daRenName so the current
     * pick can be marked.
     */
    private void showWiseMen(List<WiseManBean> wiseMen) {
        if (wiseManList != null) wiseManList.clear();
        if (wiseMen != null && wiseMen.size() > 0) {
            wiseManList.add(0, new WiseManBean("全部", ""));
            wiseManList.addAll(wiseMen);
            ListAdapters.selectWiseMan(daRenName).setNewData(wiseManList);
            showWiseManDialog();
        } else {
            wiseManList.add(new WiseManBean("全部", ""));
            ListAdapters.selectWiseMan(daRenName).setNewData(wiseManList);
        }
    }

    private void showNotice(List<NoticeBean> notices) {
        if (notices == null || notices.isEmpty()) return;
        binding.noticeView.setText(notices.get(0).noticeTitle);
    }


    /**
     * 选择排序方式后重新请求数据
     */
    private void onSortSelected(String label, String sortOrder, boolean isSelect, int index) {
        sortText = label;
        page = 1;
        sortBy = sortOrder;
        // Menu positions map onto sort codes in pairs: 0 综合 → "1", 1–2 price asc/desc → "4", 3–4
        // earnings asc/desc → "2". The direction comes from sortOrder, which is the second field of
        // the ItemBean in showSortMenu ("asc"/"desc", or "1" for 综合). Reordering the menu list
        // requires updating this mapping.
        if (index == 0) sortType = "1";
        else if (index == 1 || index == 2) sortType = "4";
        else if (index == 3 || index == 4) sortType = "2";

        // Marks the 综合 tab with the chosen order and label, then reloads the current page from
        // page 1.
        ItemSelectionHelper.applySort(ListAdapters.getTabTitleAdapter(), buildSortItems(), sortOrder, label);
        pageList.get(binding.viewPager.getCurrentItem()).applyFilter(sortType, sortBy, daRenId, categoryType, page);
    }

    /**
     * Stores the picked expert's name and id, then reloads from page 1. The button shows the name,
     * except that 全部 puts back the 达人筛选 caption.
     */
    private void onWiseManSelected(BaseQuickAdapter adapter, int position) {
        WiseManBean item = (WiseManBean) adapter.getData().get(position);
        daRenName = item.name;
        daRenId = item.id;
        binding.daRenFilter.setText(daRenName);
        if ("全部".equals(item.name)) {
            binding.daRenFilter.setText("达人筛选");
        }
        page = 1;

        pageList.get(binding.viewPager.getCurrentItem()).applyFilter(sortType, sortBy, daRenId, categoryType, page);
    }

    /**
     * True until the first tap on the tab row, which lets the very first 综合 tap open the sort menu
     * even though sortStatusFlag is still 0.
     */
    private boolean firstSelect = true;


    /**
     * Runs 300 ms after it is posted, so the fragment may be detached by then. requireActivity
     * then throws IllegalStateException, which is caught and printed here.
     */
    private void tryShowFilterDialog() {
        try {
            showFilterDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the release notes one line per entry and compares server versions with the literal
     * "1.8.3". If forceVersion is at least that, the dialog gets false as its fourth argument.
     * Otherwise, if remoteVersion is greater, it gets true. Example: forceVersion "1.0.0" and
     * remoteVersion "1.9.0" take the second branch.
     */
    private void checkUpdate(SYSDateBean sysData) {
        if (sysData == null) return;
        apkUrl = sysData.sysUpdateFlag.android.apkUrl;
        String msg = "";
        for (String item : sysData.sysUpdateFlag.android.content) {
            msg += item + "\n";
        }
        if (BigDecimalUtils.greaterEqual(TextUtil.normalize(sysData.sysUpdateFlag.android.forceVersion), TextUtil.normalize("1.8.3"))) {
            DownloadHelper.showUpdateDialog(requireActivity(), sysData.sysUpdateFlag.android.version, msg, false, apkUrl);
        } else if (BigDecimalUtils.greaterThan(TextUtil.normalize(sysData.sysUpdateFlag.android.remoteVersion), TextUtil.normalize("1.8.3"))) {
            DownloadHelper.showUpdateDialog(requireActivity(), sysData.sysUpdateFlag.android.version, msg, true, apkUrl);
        }
    }

    // ========== 弹窗 ==========

    private void showFilterDialog() {
        // Anchors the sort popup under the tab row and routes the choice to onSortSelected.
        SortPopup.getInstance().setup(requireActivity(), ListAdapters.selectSort(sortText)).setListener(this::onSortSelected).show(binding.tabView);
    }

    private void showWiseManDialog() {
        ExpertListDialog.create(requireActivity()).bindAdapter(ListAdapters.selectWiseMan(daRenName)).setTitleText("达人筛选")
                .setListener(this::onWiseManSelected).show();
    }

    /**
     * The five entries must stay in the order that onSortSelected maps by index. The app bar
     * collapses first, and the popup is posted 300 ms later on this thread's Looper.
     */
    private void showSortMenu() {
        ListAdapters.initSortAdapter(requireActivity());
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean("综合排序", "1", true));
        list.add(new ItemBean("价格升序", "asc", false));
        list.add(new ItemBean("价格降序", "desc", false));
        list.add(new ItemBean("收益升序", "asc", false));
        list.add(new ItemBean("收益降序", "desc", false));

        ListAdapters.selectSort(sortText).setNewData(list);

        binding.appBarLayout.setExpanded(false);

        new Handler().postDelayed(() -> {
            tryShowFilterDialog();
        }, 300);
    }

    private void observeSysData() {
        viewModel.sysDataSuccess.observe(this, this::checkUpdate);
    }

    @Override
    protected HomeFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return HomeFragmentBinding.inflate(inflater, container, false);
    }

    /**
     * Refreshes user info each time the fragment becomes visible.
     */
    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            viewModel.getUserInfo();
        }
    }

    @Override
    protected Class<GoodsModel> getViewModelClass() {
        return GoodsModel.class;
    }

    /**
     * Order matters here. The tab row adapter is set before the pager, whose onPageSelected reads
     * it. The pager's pageList is filled before the navigator and other click handlers can index
     * it. Observers are attached alongside the class, notice and version requests.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        observeStrategy();
        ListAdapters.initGoodsAdapter(requireActivity());
        initMenuAdapter();
        initSortMenu();
        loadBanners();
        observeNotice();
        initClassMenu();
        initViewPager();
        initTabNavigator();
        initListeners();
        viewModel.updateVersion("sys_update_flag");
        observeSysData();
        viewModel.classList();
        viewModel.getNoticeList();
        // Load-more is off, so paging beyond page 1 is left to the GoodsSortFragment pages.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshListener(this);
        binding.noticeView.setOnClickListener(this::onNoticeClick);
        binding.searchView.setOnClickListener(this::onSearchClick);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initData() {
    }

    /**
     * Reloads with the current page number, unlike every other path here, which resets it to 1
     * first.
     */
    public void reloadCurrentPageNow() {
        pageList.get(binding.viewPager.getCurrentItem()).applyFilter(sortType, sortBy, daRenId, categoryType, page);
    }

    // ========== 下拉刷新 ==========
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        pageList.get(binding.viewPager.getCurrentItem()).applyFilter(sortType, sortBy, daRenId, categoryType, page);
        viewModel.classList();
        viewModel.getUserInfo();
        viewModel.bannerList("1");
    }

    /**
     * Holds the title and icon views of one home_menu_view cell so onBindViewHolder does not look
     * them up again.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tab_txt);
            iconView = itemView.findViewById(R.id.tab_img);
        }
    }

}

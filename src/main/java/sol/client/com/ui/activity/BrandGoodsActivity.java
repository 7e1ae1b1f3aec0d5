/*
 * Shows goods for a category id passed in the intent on three pages, one GoodsListFragment each,
 * and keeps the whole filter state in fields: category id, sort type and order, expert id, status
 * filter and page number. The header title's category popup, the sort tabs, page swipes, the sort
 * popup, the expert dialog and the two status titles each change part of that state. Each then
 * resets pageNum to 1 and calls applyFilter with the full set on the fragment of the current page.
 * The sortTabTapped flag and the ascending toggle link the tab tap handler to the page-change
 * listener, so that one tap sends one request.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import homeui.FragmentListAdapter;
import homeui.ListAdapters;

import app.base.BaseFragment;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.bean.ItemBean;
import com.garvinex.view.Header;

import app.binding.BrandViewBinding;

import dimen.DimenUtils;

import app.home.GoodsListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.dialog.ClassListPopup;
import app.dialog.ExpertListDialog;
import app.dialog.SortPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import sol.client.com.R;
import sol.client.com.bean.ClassBean;
import sol.client.com.bean.GoodsBean;
import sol.client.com.bean.WiseManBean;
import sol.client.com.model.GoodsModel;

import app.ui.ImageLoader;
import app.ui.TextUtil;

import app.util.ClassListCache;
import app.util.ItemSelectionHelper;
import app.util.QrCodeUtil;

/**
 * 品牌
 */
public class BrandGoodsActivity extends BaseHeaderActivity<BrandViewBinding, GoodsModel> implements OnItemChildClickListener, OnItemClickListener {
    /**
     * Category id sent with every applyFilter call. It is read from the intent and then replaced
     * when a category is picked in the header popup.
     */
    private String id;
    private String title;
    /**
     * Only assigned in onCreateHeader, yet initView and the title listener use it, so
     * onCreateHeader must have run before initView.
     */
    private Header.Builder headerBuilder;
    private boolean flagD = true;
    /**
     * Order toggle for the 上新 tab: true means the next tap asks for asc. Each page change resets
     * it to true.
     */
    private boolean ascending = true;
    private boolean sortTabTapped;// a sort tab's tap is changing the page: its handler reloads 销量 and 上新 itself
    private String sortType = "1";   // 综合排序是1，销量是3，上新是5，价格排序是4，收益排序是2
    private String sortOrder = "desc"; //asc desc
    private String wiseManId = ""; //达人id
    /**
     * Set to 1 before every filtered reload; nothing here advances it.
     */
    private int pageNum = 1;
    /**
     * Label of the chosen sort popup row, passed to ListAdapters.selectSort when the popup list is
     * filled and shown.
     */
    private String sortLabel = "综合排序";
    private String filterType = "0"; // "-1","0"  "1" "2"
    private List<WiseManBean> wiseManList = new ArrayList<>();
    BaseQuickAdapter classAdapter;
    /**
     * Opening the category popup flips the arrow up, refills the adapter from ClassListCache on
     * each open and toggles the popup under the header view.
     */
    View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            headerBuilder.setTitleIcon(title, R.mipmap.home_arrow_up, titleClickListener).build();
            classAdapter.setNewData(ClassListCache.getClassList());
            ClassListPopup.getInstance()
                    .setup(BrandGoodsActivity.this, classAdapter,
                            (adapter, itemView, position) -> onClassItemClick(adapter, itemView, position), true)
                    .toggle(headerBuilder.build().getView());
        }

        // Switches to the tapped category: id and title change, the current page reloads from page
        // 1, and the title is rebuilt with the down arrow before the popup closes.
        private void onClassItemClick(BaseQuickAdapter adapter, View v, int position) {
            ClassBean bean = (ClassBean) adapter.getData().get(position);
            id = bean.id;
            title = bean.className;
            headerBuilder.build();
            pageNum = 1;
            ((GoodsListFragment) fragments.get(binding.viewPager.getCurrentItem())).applyFilter(sortType, sortOrder, wiseManId, filterType, pageNum, id);
            headerBuilder.setTitleIcon(title, R.mipmap.home_arrow_down, titleClickListener).build();
            ClassListPopup.getInstance().dismiss();
        }
    };
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Name of the chosen expert. 全部 means no expert filter, because its id is empty.
     */
    private String wiseManName = "全部";

    /**
     * Both extras are read back in initView, where id becomes the category id for every request.
     */
    public static void launch(Activity activity, String title, String id) {
        Intent intent = new Intent(activity, BrandGoodsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected Class VMClass() {
        return GoodsModel.class;
    }

    @Override
    protected BrandViewBinding bindingView() {
        return BrandViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        headerBuilder = builder;
        return builder.build();
    }

    @Override
    public void requestData() {
    }

    @Override
    public void initObserve() {
    }

    /**
     * 分类标题列表
     */
    private List<ItemBean> buildTabItems() {
        // A new list is built on each call. Its size (3) also sets how many pages initViewPager
        // creates, and onFilterChanged passes a fresh copy to applySort.
        List<ItemBean> itemBeanList = new ArrayList<>();
        int unselect = R.mipmap.tab_line;
        itemBeanList.add(new ItemBean("综合", true, true, R.mipmap.tab_line, R.mipmap.home_arrow_down));
        itemBeanList.add(new ItemBean("销量", false, false, unselect, 0));
        itemBeanList.add(new ItemBean("上新", false, false, unselect, R.mipmap.shangxiazhankai_icon));
        return itemBeanList;
    }

    /**
     * 分类列表adapter
     */
    private void initClassAdapter() {

        // Rows of the category popup show each ClassBean's name and image.
        classAdapter = new BaseQuickAdapter<ClassBean, BaseViewHolder>(R.layout.home_menu_view) {
            @Override
            protected void convert(BaseViewHolder holder, ClassBean item) {
                holder.setText(R.id.tab_txt, item.className);
                ImageLoader.load(BrandGoodsActivity.this, QrCodeUtil.getImageUrl(item.pic), holder.getView(R.id.tab_img));
            }
        };
        classAdapter.addChildClickViewIds(R.id.copy_link);
    }

    /**
     * 达人筛选点击及达人列表监听
     */
    private void bindListeners() {
        // Tapping the expert filter only requests the list. The dialog opens from the observer
        // once the list arrives.
        ListAdapters.initWiseManAdapter();
        binding.daRenFilter.setOnClickListener((v) -> onWiseManFilterClick(v));
        viewModel.wiseManListSuccess.observe(this, (list) -> onWiseManListLoaded(list));
    }

    private void registerEvents() {
        // Tapping a goods row opens its detail page, and its goods_link child copies the link (see
        // onItemClick and onItemChildClick).
        ListAdapters.initGoodsAdapter(this);
        ListAdapters.getGoodsAdapter().setOnItemClickListener(this);
        ListAdapters.getGoodsAdapter().setOnItemChildClickListener(this);
    }

    /**
     * 初始化列表标题
     */
    private void initNavigator() {
        List<String> titles = new ArrayList<>();
        titles.add("推广中");
        titles.add("即将下架");
        binding.magicIndicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float distance = DimenUtils.dpToPx(30.0f);
                float margin = DimenUtils.dipToPx(context, 1.0);
                // The line is 30 dp tall minus a 1 dp margin at top and bottom, with a radius of
                // half its height, so it forms a pill behind the title. For example, at 3 px per
                // dp it is 90 − 2·3 = 84 px tall with radius 42.
                float lineHeight = distance - margin * 2;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(margin);
                indicator.setColors(Color.parseColor("#f4a12a"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(position));
                titleView.setNormalColor(Color.parseColor("#222222"));
                titleView.setSelectedColor(Color.parseColor("#ffffff"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped title picks the status filter: 推广中 gives "0" and 即将下架 gives
                        // "1".
                        filterType = (position == 0 ? "0" : (position == 1 ? "1" : (position == 2 ? "2" : "-1")));
                        // These two calls move the indicator's highlight to the tapped title by
                        // hand. The status titles change only the filter, never the ViewPager
                        // page.
                        binding.magicIndicator.onPageSelected(position);
                        binding.magicIndicator.onPageScrolled(position, 0, 0);
                        pageNum = 1;
                        ((GoodsListFragment) fragments.get(binding.viewPager.getCurrentItem()))
                                .applyFilter(sortType, sortOrder, wiseManId, filterType, pageNum, id);
                    }
                });

                return titleView;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
    }

    private void initClassRecycler() {
        ListAdapters.initExpandTabTitleAdapter(this);
        // The three sort tabs sit in a horizontal row above the pages.
        binding.tabView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.tabView.setAdapter(ListAdapters.getExpandTabTitleAdapter());
        ListAdapters.getExpandTabTitleAdapter().setNewData(buildTabItems());
        // Child clicks on the tabs go to onSortTabItemClick, which drives the ViewPager.
        ListAdapters.getExpandTabTitleAdapter().setOnItemChildClickListener((adapter, view, position) -> onSortTabItemClick(adapter, view, position));
    }

    private void initViewPager() {
        // One page per sort tab, each created with the category id read from the intent.
        for (int k = 0; k < buildTabItems().size(); k++) {
            fragments.add(new GoodsListFragment(id));
        }
        binding.viewPager.setAdapter(new FragmentListAdapter(fragments, getSupportFragmentManager()));
        // All pages are made up front, so a page's own first load never races a filtered one.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A new page resets the 上新 toggle, so the first 上新 tap after arriving asks for
                // asc.
                ascending = true;
                // Keeps the tab highlight in step with swipes as well as taps.
                ItemSelectionHelper.selectItem(ListAdapters.getExpandTabTitleAdapter(), ListAdapters.getExpandTabTitleAdapter().getData(), position);
                // A tap on 销量 or 上新 leaves the reload to the tap handler, so that one tap sends one
                // request with the tab's own order.
                if (sortTabTapped && position > 0) return;
                // Otherwise every position reloads the current page from page 1 with the current filter.
                if (position == 0) {
                    // Swiping back to 综合 restores sortType "1" but keeps sortOrder, which may
                    // still hold an order from the sort popup or from 上新.
                    sortType = "1";
                    pageNum = 1;
                    ((GoodsListFragment) fragments.get(binding.viewPager.getCurrentItem()))
                            .applyFilter(sortType, sortOrder, wiseManId, filterType, pageNum, id);
                } else if (position == 1) {
                    sortType = "3";
                    sortOrder = "desc";
                    pageNum = 1;
                    ((GoodsListFragment) fragments.get(binding.viewPager.getCurrentItem()))
                            .applyFilter(sortType, sortOrder, wiseManId, filterType, pageNum, id);
                } else if (position == 2) {
                    sortType = "5";
                    sortOrder = "desc";
                    pageNum = 1;
                    ((GoodsListFragment) fragments.get(binding.viewPager.getCurrentItem()))
                            .applyFilter(sortType, sortOrder, wiseManId, filterType, pageNum, id);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    private void onWiseManFilterClick(View v) {
        viewModel.wiseManList();
    }

    private void onWiseManListLoaded(List list) {
        // The list is rebuilt on each load with 全部 (empty id) first. A null or empty result leaves
        // only 全部 and opens no dialog.
        if (wiseManList != null)
            wiseManList.clear();
        if (list != null && list.size() > 0) {
            wiseManList.add(0, new WiseManBean("全部", ""));
            wiseManList.addAll(list);
            // The same adapter returned by selectWiseMan is bound again in showWiseManDialog.
            ListAdapters.selectWiseMan(wiseManName).setNewData(wiseManList);
            showWiseManDialog();
        } else {
            wiseManList.add(new WiseManBean("全部", ""));
            ListAdapters.selectWiseMan(wiseManName).setNewData(wiseManList);
        }
    }

    /**
     * Holds 1 after a 综合 tap and 0 after a 销量 or 上新 tap. A 综合 tap while it is 1 opens the sort
     * popup, so the first tap only selects the tab and the next one opens the popup.
     */
    private int sortTabClicks = 0;

    private void onSortTabItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tab's line_view child reacts to taps.
        if (view.getId() == R.id.line_view) {
            ItemSelectionHelper.selectItem(adapter, adapter.getData(), position);
            // The flag is true only while setCurrentItem runs. ViewPager calls onPageSelected
            // inside that call when the page changes, so the listener sees the flag and skips its
            // own reload for 销量 and 上新. For 综合 the listener still reloads, and this handler sends
            // no request.
            sortTabTapped = true;
            binding.viewPager.setCurrentItem(position);
            sortTabTapped = false;
            if (position == 0) {
                sortType = "1";
                if (sortTabClicks == 1) {
                    showSortPopup();
                }
                sortTabClicks = 1;
            } else {
                if (position == 1) {
                    sortType = "3";
                    sortOrder = "desc";
                } else if (position == 2) {
                    sortType = "5";
                    // Trace from 销量: onPageSelected sets ascending to true, so the first 上新 tap
                    // sends asc and flips it to false. A second tap on the same page causes no
                    // page change and sends desc.
                    sortOrder = ascending ? "asc" : "desc";
                    ascending = !ascending;
                } else {
                    return;
                }
                pageNum = 1;
                sortTabClicks = 0;
                ((GoodsListFragment) fragments.get(binding.viewPager.getCurrentItem()))
                        .applyFilter(sortType, sortOrder, wiseManId, filterType, pageNum, id);
            }
        }
    }

    private void openSearch(View view) {
        SearchGoodsActivity.startWithClassId(this, id);
    }

    /**
     * 排序结果回调
     */
    private void onFilterChanged(String label, String order, boolean flag, int index) {
        pageNum = 1;
        sortOrder = order;
        sortLabel = label;
        // index is the row in the five-row list built in showSortPopup: 0 gives "1", 1–2 (price)
        // give "4", and 3–4 (income) give "2". Any other index keeps the old sortType.
        if (index == 0) {
            sortType = "1";
        } else if (index == 1 || index == 2) {
            sortType = "4";
        } else if (index == 3 || index == 4) {
            sortType = "2";
        }
        // The tab row gets a fresh item list together with the chosen order and label.
        ItemSelectionHelper.applySort(ListAdapters.getExpandTabTitleAdapter(), buildTabItems(), order, label);
        ((GoodsListFragment) fragments.get(binding.viewPager.getCurrentItem()))
                .applyFilter(sortType, sortOrder, wiseManId, filterType, pageNum, id);
    }

    /**
     * 达人列表选择回调
     */
    private void onWiseManSelected(BaseQuickAdapter adapter, int position) {
        WiseManBean bean = (WiseManBean) adapter.getData().get(position);
        wiseManName = bean.name;
        wiseManId = bean.id;
        binding.daRenFilter.setText(wiseManName);
        // 全部 clears the expert filter, and the button then shows its default label instead of the
        // name.
        if ("全部".equals(bean.name)) {
            binding.daRenFilter.setText("达人筛选");
        }
        pageNum = 1;
        ((GoodsListFragment) fragments.get(binding.viewPager.getCurrentItem()))
                .applyFilter(sortType, sortOrder, wiseManId, filterType, pageNum, id);
    }

    private void showSortPopupSafely() {
        // Exceptions from building or showing the popup are printed and dropped, so a failed popup
        // leaves the screen running.
        try {
            showSortFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSortFilter() {
        // The popup is anchored under the tab row, and the chosen row comes back through
        // onFilterChanged.
        SortPopup.getInstance()
                .setup(this, ListAdapters.selectSort(sortLabel))
                .setListener((label, order, flag, index) -> onFilterChanged(label, order, flag, index))
                .show(binding.tabView);
    }

    private void showWiseManDialog() {
        // Binds the adapter filled in onWiseManListLoaded, and a picked row goes to
        // onWiseManSelected.
        ExpertListDialog.create(this)
                .bindAdapter(ListAdapters.selectWiseMan(wiseManName))
                .setTitleText("达人筛选")
                .setListener((adapter, position) ->
                        onWiseManSelected(adapter, position)
                )
                .show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail page for the tapped goods id.
        GoodsDetailsActivity.start(this, ((GoodsBean) adapter.getData().get(position)).id);
    }

    @Override
    public void initView() {
        // Both values come from the extras written in launch.
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        headerBuilder.setTitleIcon(title, R.mipmap.home_arrow_down, titleClickListener)
                .setRightButton(R.mipmap.branch_search_icon, v -> openSearch(v)).build();
        // Order matters: initViewPager needs the id read above, and onPageSelected needs the tab
        // adapter that initClassRecycler sets up.
        initClassAdapter();
        initClassRecycler();
        initViewPager();
        registerEvents();
        initNavigator();
        bindListeners();
    }


    private void showSortPopup() {
        // The popup list is rebuilt on each open. Its five rows fix the index mapping used in
        // onFilterChanged.
        ListAdapters.initSortAdapter(this);
        List<ItemBean> itemBeans = new ArrayList<>();
        itemBeans.add(new ItemBean("综合排序", "1", true));
        itemBeans.add(new ItemBean("价格升序", "asc", false));
        itemBeans.add(new ItemBean("价格降序", "desc", false));
        itemBeans.add(new ItemBean("收益升序", "asc", false));
        itemBeans.add(new ItemBean("收益降序", "desc", false));
        ListAdapters.selectSort(sortLabel).setNewData(itemBeans);
        // The popup appears 300 ms later on the calling thread's looper, through the wrapper that
        // catches exceptions.
        new Handler().postDelayed(() -> {
            showSortPopupSafely();
        }, 300);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the goods_link child copies the row's link to the clipboard.
        if (view.getId() == R.id.goods_link) {
            TextUtil.copyToClipboard(this, ((GoodsBean) adapter.getData().get(position)).link);
        }
    }
}

/*
 * Shows one category's goods as a paged list with pull-to-refresh and load-more, ten items per
 * page. loadGoods sends the current page and the sort, tag, keyword and category filters to
 * GoodsModel. onGoodsLoaded receives each result through the goodsList LiveData and hands it to
 * RefreshHelper with the same pageNum. onRefresh restarts at page 1, onLoadMore advances one page,
 * and applyFilter replaces every filter and the page before loading again. Tapping a row opens its
 * details, and the link button in a row copies the goods link.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.binding.GoodsListBinding;
import session.UserSession;
import app.ui.EmptyViewFactory;
import app.ui.ImageLoader;
import app.ui.TextUtil;
import app.ui.TextViewUtils;
import app.util.QrCodeUtil;
import app.util.RefreshHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvinex.bean.BaseListBean;
import com.garvinex.roundview.RoundTextView;
import com.garvinex.view.recycler.BigDecimalUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import sol.client.com.R;
import sol.client.com.bean.GoodsBean;
import sol.client.com.model.GoodsModel;
import sol.client.com.ui.activity.GoodsDetailsActivity;

import java.util.ArrayList;

public class GoodsListFragment extends BaseFragment<GoodsListBinding, GoodsModel> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Built by initAdapter, which initView calls first, so it exists before the list and the
     * listeners in initData use it.
     */
    BaseQuickAdapter goodsAdapter;
    private String categoryId;
    private String sortType = "1";
    private String sortValue = "desc";
    private String keyword = "";
    private String tagId = "";
    /**
     * One-based page sent with each request and also given to RefreshHelper, so both see the same
     * value.
     */
    private int pageNum = 1;


    /**
     * The only constructor; categoryId stays fixed unless applyFilter replaces it.
     */
    public GoodsListFragment(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected Class<GoodsModel> getModelClass() {
        return GoodsModel.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
        mBinding.smartRefreshLayout.setOnRefreshListener(this);
        mBinding.smartRefreshLayout.setOnLoadMoreListener(this);
        mBinding.goodRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mBinding.goodRecyclerView.setAdapter(goodsAdapter);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initData() {
        loadGoods();

        // observe ties delivery to this fragment's lifecycle, so results stop arriving once it is
        // destroyed.
        mViewModel.goodsList.observe(this, this::onGoodsLoaded);

        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // goods_link is the only registered child click view, so this handler runs only
                // for the link button.
                GoodsBean goodsBean = (GoodsBean) adapter.getData().get(position);
                TextUtil.copyToClipboard(requireActivity(), goodsBean.link);
            }
        });

        goodsAdapter.setOnItemClickListener(this::onGoodsClick);

    }

    private void loadGoods() {
        // The empty first argument and the page size "10" are fixed; every other value comes from
        // the fields set by the constructor, onRefresh, onLoadMore or applyFilter.
        mViewModel.getGoodsList("", pageNum + "", "10", sortType, sortValue, categoryId, tagId, keyword);
    }

    private void initAdapter() {
        goodsAdapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.goods_item_view) {
            // 给 goods_link 设置点击监听器
            { addChildClickViewIds(R.id.goods_link); }
            // Binds one row. An empty or null sales or liveCount shows 0, while a non-numeric
            // value makes Integer.parseInt throw NumberFormatException; the commission text comes
            // from formatCommission.
            @Override
            protected void convert(BaseViewHolder helper, GoodsBean item) {
                //商品照片
                ImageLoader.loadRoundImage(GoodsListFragment.this.requireActivity(), QrCodeUtil.getImageUrl(item.pic), helper.getView(R.id.goods_img), 5);

                @SuppressLint("ResourceAsColor")
                RoundTextView tv = helper.getView(R.id.goods_link);

                // A copyFlag of "0" disables the link button and gives it the color_eb background;
                // any other value, null included, enables it with c_f4a12a.
                if ("0".equals(item.copyFlag)) {
                    tv.setEnabled(false);
                    tv.getDelegate().setBackgroundColor(GoodsListFragment.this.requireActivity().getResources().getColor(R.color.color_eb));
                } else {
                    tv.setEnabled(true);
                    tv.getDelegate().setBackgroundColor(GoodsListFragment.this.requireActivity().getResources().getColor(R.color.c_f4a12a));
                }

                //商品名字
                helper.setText(R.id.goods_name, item.title)
                        //收益比
                        .setText(R.id.commission,
                                "收益:" + formatCommission(item.ownInfluencer, item.commission))
                        //商品销量
                        .setText(R.id.sales_volume, "销量:" + BigDecimalUtils.formatSales(
                                TextUtils.isEmpty(item.sales) ? 0 : Integer.parseInt(item.sales)))
                        //达人名字
                        .setText(R.id.influencerName, item.influencerName)
                        //直播场次
                        .setText(R.id.live_sessions, "直播场次:" + (!TextUtils.isEmpty(item.liveCount) ? BigDecimalUtils.formatSales(
                                TextUtils.isEmpty(item.liveCount) ? 0 : Integer.parseInt(item.liveCount)) : "0"))
                        //商品价格
                        .setText(R.id.price, "¥ " + BigDecimalUtils.toDecimal(item.price));
                // Sets the price view a second time, passing the currency symbol and the toDecimal
                // amount separately along with 12.
                TextViewUtils.setSpannableText(helper.getView(R.id.price), "¥", BigDecimalUtils.toDecimal(item.price), 12);
                // An empty or null influencerName removes the divider from the layout entirely.
                helper.setGone(R.id.line_view, TextUtils.isEmpty(item.influencerName));
            }
        };
    }

    /**
     * Shows the commission only to a logged-in user and only for goods whose ownInfluencer is "1".
     * In that case it returns the toDecimal form of commission followed by "%"; otherwise it
     * returns the mask "***".
     */
    private String formatCommission(String ownInfluencer, String commission) {
        if (!UserSession.isLoggedIn()) {
            return "***";
        }
        return "1".equals(ownInfluencer) ? BigDecimalUtils.toDecimal(commission) + "%" : "***";
    }

    /**
     * A null result is ignored and the refresh layout is left as it was. Non-empty content goes to
     * RefreshHelper with pageNum. An empty page only finishes the refresh or load, and the list is
     * cleared for the empty view only when totalCount is 0 or below, so an empty later page keeps
     * the rows already shown.
     */
    private void onGoodsLoaded(BaseListBean data) {
        if (data != null) {
            // Resets the no-more-data state on every non-null result, before the page is applied.
            mBinding.smartRefreshLayout.setNoMoreData(false);
            if (data.content.size() > 0) {
                RefreshHelper.updateRefreshList(mBinding.smartRefreshLayout, pageNum, data.content, goodsAdapter);
            } else {
                RefreshHelper.finishRefreshing(mBinding.smartRefreshLayout, pageNum);
                if (data.totalCount <= 0) {
                    goodsAdapter.setNewData(new ArrayList());
                    goodsAdapter.setEmptyView(EmptyViewFactory.create(requireActivity(),
                            R.mipmap.not_data_icon, "暂无数据"));
                }
            }
        }

    }

    private void onGoodsClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsBean goodsBean = (GoodsBean) adapter.getData().get(position);
        // 点击商品跳转到商品详情活动
        GoodsDetailsActivity.start(requireActivity(), goodsBean.id);
    }


    @Override
    protected GoodsListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return GoodsListBinding.inflate(inflater, container, false);
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1 and keeps the current filters.
        pageNum = 1;
        loadGoods();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so the result for page 3 is handled with
        // pageNum already at 3.
        pageNum++;
        loadGoods();
    }

    /**
     * The caller chooses the page as well as the filters and category, so passing 1 starts over
     * from the first page.
     */
    public void applyFilter(String sortType, String sortValue, String keyword, String tagId, int pageNum, String categoryId) {
        this.pageNum = pageNum;
        this.sortType = sortType;
        this.sortValue = sortValue;
        this.keyword = keyword;
        this.categoryId = categoryId;
        this.tagId = tagId;
        loadGoods();
    }
}

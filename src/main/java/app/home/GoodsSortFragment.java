/*
 * Shows goods as a paged list with load-more only; pull-to-refresh is switched off and the
 * category is always sent empty. loadGoods requests page pageNum, ten items per page, with the
 * current sort, tag and keyword. Results come back through goodsList to onGoodsLoaded and then
 * RefreshHelper. onLoadMore advances one page, and applyFilter sets the sort, keyword, tag and
 * page before loading again. Rows open goods details on tap and copy the goods link from their
 * link button, and the commission is masked with "**" unless formatCommission allows it.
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
import logging.Logger;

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

public class GoodsSortFragment extends BaseFragment<GoodsListBinding, GoodsModel> implements OnRefreshListener, OnLoadMoreListener {

    BaseQuickAdapter goodsAdapter;
    private String sortType = "1";
    private String sortValue = "desc";
    private String keyword = "";
    private String tagId = "";
    private int pageNum = 1;
    /**
     * Nothing in this class changes it, so every request sends an empty category.
     */
    private String categoryId = "";


    @Override
    protected Class<GoodsModel> getModelClass() {
        return GoodsModel.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
        // With pull-to-refresh off, pageNum moves only through onLoadMore and applyFilter.
        mBinding.smartRefreshLayout.setEnableRefresh(false);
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
                // goods_link is the only registered child click view, so this runs only for the
                // link button and copies that row's link.
                GoodsBean goodsBean = (GoodsBean) adapter.getData().get(position);
                TextUtil.copyToClipboard(requireActivity(), goodsBean.link);
            }
        });

        goodsAdapter.setOnItemClickListener(this::onGoodsClick);

    }

    private void loadGoods() {
        // If no model is set when a load starts, a new GoodsModel is created and kept in
        // mViewModel so later loads reuse it; both branches send the same request.
        if (mViewModel == null) {
            mViewModel = new GoodsModel();
            mViewModel.getGoodsList("", pageNum + "", "10", sortType, sortValue, categoryId, tagId, keyword);

        } else {
            mViewModel.getGoodsList("", pageNum + "", "10", sortType, sortValue, categoryId, tagId, keyword);
        }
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
                ImageLoader.loadRoundImage(GoodsSortFragment.this.requireActivity(), QrCodeUtil.getImageUrl(item.pic), helper.getView(R.id.goods_img), 4);

                @SuppressLint("ResourceAsColor")
                RoundTextView tv = helper.getView(R.id.goods_link);

                // A copyFlag of "0" disables the link button with the color_eb background; any
                // other value, null included, enables it with c_f4a12a.
                if ("0".equals(item.copyFlag)) {
                    tv.setEnabled(false);
                    tv.getDelegate().setBackgroundColor(GoodsSortFragment.this.requireActivity().getResources().getColor(R.color.color_eb));
                } else {
                    tv.setEnabled(true);
                    tv.getDelegate().setBackgroundColor(GoodsSortFragment.this.requireActivity().getResources().getColor(R.color.c_f4a12a));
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
                        .setText(R.id.price, "¥" + BigDecimalUtils.toDecimal(item.price));
                // Sets the price again through TextViewUtils using the symbol "¥ " with a trailing
                // space, which the plain text set just before does not have.
                TextViewUtils.setSpannableText(helper.getView(R.id.price), "¥ ", BigDecimalUtils.toDecimal(item.price), 12);
                // Uses setVisible where GoodsListFragment uses setGone for the same divider, so a
                // hidden divider here keeps its space.
                helper.setVisible(R.id.line_view, !TextUtils.isEmpty(item.influencerName));
            }
        };
    }

    /**
     * Returns the toDecimal commission followed by "%" only for a logged-in user and an
     * ownInfluencer of "1"; every other case gives the two-star mask "**".
     */
    private String formatCommission(String ownInfluencer, String commission) {
        if (!UserSession.isLoggedIn()) {
            return "**";
        }
        return "1".equals(ownInfluencer) ? BigDecimalUtils.toDecimal(commission) + "%" : "**";
    }

    /**
     * A null result is ignored. Non-empty content goes to RefreshHelper with pageNum. An empty
     * page only finishes the load, and the list is cleared for the empty view only when totalCount
     * is 0 or below.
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

    /**
     * Opens the details screen for the tapped row's goods, using its id.
     */
    private void onGoodsClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsBean goodsBean = (GoodsBean) adapter.getData().get(position);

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

    // 不处理下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * The page is advanced before the request, so the result is handled with the new pageNum.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        loadGoods();
    }

    /**
     * Takes no category, so the empty category stays. It logs the sort type and value and then
     * loads the page the caller passes.
     */
    public void applyFilter(String sortType, String sortValue, String keyword, String tagId, int pageNum) {
        this.pageNum = pageNum;
        this.sortType = sortType;
        this.sortValue = sortValue;
        this.keyword = keyword;
        this.tagId = tagId;
        Logger.log("setRefresh sortType ==" + sortType + "sortValue  " + sortValue);
        loadGoods();
    }
}

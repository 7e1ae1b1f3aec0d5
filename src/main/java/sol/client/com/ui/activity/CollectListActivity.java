/*
 * Shows saved goods as a paged list with pull-to-refresh and load-more. Each load asks UserModel
 * for page pageNo, and the collectListSuccess observer passes the result to RefreshHelper. An
 * empty page stops the refresh and, when the total is zero, shows an empty view. onResume reloads
 * from page 1 each time the screen returns, and tapping a row opens the goods detail page.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.bean.BaseListBean;
import com.garvinex.view.Header;
import com.garvinex.view.recycler.BigDecimalUtils;

import app.binding.CollectListBinding;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import session.UserSession;

import sol.client.com.R;
import sol.client.com.bean.CollectBean;
import sol.client.com.model.UserModel;

import app.ui.EmptyViewFactory;
import app.ui.ImageLoader;
import app.ui.TextViewUtils;

import app.util.QrCodeUtil;
import app.util.RefreshHelper;

/**
 * 收藏列表页面
 */
public class CollectListActivity extends BaseHeaderActivity<CollectListBinding, UserModel> implements OnRefreshLoadMoreListener {

    BaseQuickAdapter collectAdapter;
    /**
     * Page to request. It is reset to 1 on refresh and resume and incremented before each
     * load-more.
     */
    private int pageNo = 1;


    @Override
    protected Class VMClass() {
        return UserModel.class;
    }

    @Override
    protected CollectListBinding bindingView() {
        return CollectListBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("我的收藏").build();
    }

    @Override
    public void requestData() {
    }

    @Override
    public void initObserve() {
        viewModel.collectListSuccess.observe(this, (bean) -> onCollectListLoaded(bean));
    }

    @Override
    public void initView() {
        initAdapter();
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener((adapter, view, position) -> onCollectItemClick(adapter, view, position));
    }

    private void initAdapter() {
        collectAdapter = new BaseQuickAdapter<CollectBean, BaseViewHolder>(R.layout.collect_item_view) {
            @Override
            protected void convert(BaseViewHolder holder, CollectBean item) {

                // An empty sales value counts as 0; any other value must parse as an int.
                holder.setText(R.id.user_name, item.title)
                        .setText(R.id.user_id, "收益:" + formatIncome(item.ownInfluencer, item.commission))
                        .setText(R.id.price, "¥" + (BigDecimalUtils.toDecimal(item.price)))
                        .setText(R.id.create_time, "销量:" + (BigDecimalUtils.formatSales(TextUtils.isEmpty(item.sales) ? 0 : Integer.parseInt(item.sales))));
                // Replaces the plain price text set above with spannable text that has a "¥ "
                // prefix.
                TextViewUtils.setSpannableText(holder.getView(R.id.price), "¥ ", BigDecimalUtils.toDecimal(item.price), 12);
                ImageLoader.loadImage(CollectListActivity.this, QrCodeUtil.getImageUrl(item.pic), holder.getView(R.id.user_img));
            }
        };
    }


    public static void toActivity(Activity activity) {
        Intent intent = new Intent(activity, CollectListActivity.class);
        activity.startActivity(intent);
    }

    private void onCollectListLoaded(BaseListBean bean) {
        if (bean != null) {
            // The total count is shown even when this page has no rows.
            binding.countText.setText("收藏总数：" + bean.totalCount);
            if (bean.content.size() > 0) {
                RefreshHelper.updateRefreshList(binding.smartRefreshLayout, pageNo, bean.content, collectAdapter);
            } else {
                RefreshHelper.finishRefreshing(binding.smartRefreshLayout, pageNo);
                // An empty page with a positive total, such as a load-more past the end, keeps the
                // rows already shown. Only a total of zero or less clears the list and shows the
                // empty view.
                if (bean.totalCount <= 0) {
                    collectAdapter.setNewData(new ArrayList<>());
                    collectAdapter.setEmptyView(EmptyViewFactory.create(this, R.mipmap.not_data_icon, "暂无数据"));
                }
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadCollectList();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request, e.g. after page 1, page 2 is requested.
        pageNo++;
        loadCollectList();
    }

    private void onCollectItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsDetailsActivity.start(this, ((CollectBean) adapter.getData().get(position)).id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back into view.
        pageNo = 1;
        loadCollectList();
    }

    private void loadCollectList() {
        viewModel.getCollectList(pageNo + "");
    }

    private String formatIncome(String ownInfluencer, String commission) {
        // Income stays masked as ** when logged out or when ownInfluencer is not "1". Otherwise it
        // shows the commission as a decimal followed by %.
        String income = "**";
        if (!UserSession.isLoggedIn())
            return income;
        if ("1".equals(ownInfluencer))
            income = BigDecimalUtils.toDecimal(commission) + "%";
        return income;
    }
}

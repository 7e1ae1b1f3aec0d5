package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.bean.BaseListBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import app.binding.SearchViewBinding;
import app.ui.EmptyViewFactory;
import app.ui.TextUtil;
import app.util.KeyboardUtil;
import app.util.RefreshHelper;
import homeui.ListAdapters;

import sol.client.com.R;
import sol.client.com.bean.GoodsBean;
import sol.client.com.model.GoodsModel;

/**
 * Goods search by title, optionally inside one category (startWithClassId), with refresh and
 * load-more; a tap opens the goods details.
 */
public class SearchGoodsActivity extends BaseHeaderActivity<SearchViewBinding, GoodsModel> implements OnRefreshLoadMoreListener {

    private BaseQuickAdapter goodsAdapter;
    private String classId = "";
    private String keyword = "";
    private int pageNum = 1;

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SearchGoodsActivity.class));
    }

    public static void startWithClassId(Activity activity, String classId) {
        Intent intent = new Intent(activity, SearchGoodsActivity.class);
        intent.putExtra("classId", classId);
        activity.startActivity(intent);
    }

    @Override
    protected SearchViewBinding bindingView() {
        return SearchViewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class VMClass() {
        return GoodsModel.class;
    }

    @Override
    public void initView() {
        if (getIntent().getStringExtra("classId") != null) {
            classId = getIntent().getStringExtra("classId");
        }
        // The sort tabs and the 达人 filter of the layout are not used here.
        binding.tabLayout.setVisibility(View.GONE);
        ListAdapters.initGoodsAdapter(this);
        goodsAdapter = ListAdapters.getGoodsAdapter();
        goodsAdapter.setOnItemClickListener((adapter, view, position) ->
                GoodsDetailsActivity.start(this, ((GoodsBean) adapter.getData().get(position)).id));
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) ->
                TextUtil.copyToClipboard(this, ((GoodsBean) adapter.getData().get(position)).link));
        binding.goodRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.goodRecyclerView.setAdapter(goodsAdapter);
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        binding.searchTextView.setOnClickListener(v -> finish());
        binding.searchDeleteImage.setOnClickListener(v -> binding.searchInput.setText(""));
        binding.searchButton.setOnClickListener(v -> search());
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    public void initObserve() {
        viewModel.goodsList.observe(this, this::onGoodsLoaded);
        viewModel.goodsEmpty.observe(this, empty -> {
            if (empty) {
                RefreshHelper.finishRefreshing(binding.smartRefreshLayout, pageNum);
            }
        });
    }

    @Override
    public void requestData() {
        loadGoods();
    }

    private void search() {
        KeyboardUtil.hideKeyboard(this);
        keyword = binding.searchInput.getText().toString().trim();
        pageNum = 1;
        binding.smartRefreshLayout.setNoMoreData(false);
        loadGoods();
    }

    /**
     * GoodsModel sends its first argument as the title; status "" and influencer "" mean all.
     */
    private void loadGoods() {
        viewModel.getGoodsList(keyword, pageNum + "", "10", "1", "desc", classId, "", "");
    }

    private void onGoodsLoaded(BaseListBean<GoodsBean> data) {
        if (data != null) {
            if (data.content != null && data.content.size() > 0) {
                RefreshHelper.updateRefreshList(binding.smartRefreshLayout, pageNum, data.content, goodsAdapter);
            } else {
                RefreshHelper.finishRefreshing(binding.smartRefreshLayout, pageNum);
                if (pageNum == 1) {
                    goodsAdapter.setNewData(new ArrayList());
                    goodsAdapter.setEmptyView(EmptyViewFactory.create(this, R.mipmap.not_data_icon, "暂无数据"));
                }
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        loadGoods();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        loadGoods();
    }
}

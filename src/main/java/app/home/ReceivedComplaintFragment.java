/*
 * Lists complaints requested with type "2", page by page, with pull-to-refresh and load-more.
 * initView builds the adapter and requests the first page. initData observes complaintListSuccess,
 * and onComplaintsLoaded passes each result to RefreshHelper with the current pageNum. Each row
 * shows the user name and the creation date, and tapping a row opens ComplaintDetailsActivity with
 * that complaint's id.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.binding.ComplainBinding;
import app.ui.DatePattern;
import app.ui.DateUtils;
import app.ui.EmptyViewFactory;
import app.util.RefreshHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvinex.bean.BaseListBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import sol.client.com.R;
import sol.client.com.bean.ComplaintBean;
import sol.client.com.model.UserModel;
import sol.client.com.ui.activity.ComplaintDetailsActivity;

import java.util.ArrayList;

public class ReceivedComplaintFragment extends BaseFragment<ComplainBinding, UserModel> implements OnRefreshLoadMoreListener {

    /**
     * One-based page; onRefresh resets it to 1 and onLoadMore adds one before each request.
     */
    private int pageNum = 1;
    BaseQuickAdapter adapter;


    @Override
    protected Class<UserModel> getModelClass() {
        return UserModel.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mBinding.recyclerView.setAdapter(adapter);

        // The first page is requested here, before initData registers the observer on
        // complaintListSuccess.
        loadComplaints();
    }

    @Override
    protected void initData() {
        mViewModel.complaintListSuccess.observe(this, this::onComplaintsLoaded);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ComplaintBean complaintBean = (ComplaintBean) adapter.getData().get(position);
                ComplaintDetailsActivity.start(requireActivity(), complaintBean.id);
            }
        });

    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    protected ComplainBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ComplainBinding.inflate(inflater, container, false);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        loadComplaints();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        loadComplaints();
    }

    private void loadComplaints() {
        // The fixed first argument "2" separates this list from the one requested with "1"; the
        // page is sent as text, so page 3 becomes "3".
        mViewModel.complaintList("2", pageNum + "");
    }

    /**
     * 初始化 adapter
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<ComplaintBean, BaseViewHolder>(R.layout.my_complaint_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, ComplaintBean item) {
                // createTime is parsed with the date-time pattern and shown with the date-only
                // pattern, so the time of day is dropped.
                helper.setText(R.id.tv_name, item.userName)
                        .setText(R.id.tv_time, DateUtils.formatDate(item.createTime, DatePattern.YYYY_MM_DD_HH_MM_SS, DatePattern.YYYY_MM_DD));
            }
        };
    }

    private void onComplaintsLoaded(BaseListBean data) {
        // A null result, a totalCount of 0 or below, or an empty page only finishes the refresh or
        // load, so rows arriving with totalCount 0 are not shown.
        if (data == null || data.totalCount <= 0 || data.content.size() <= 0) {
            RefreshHelper.finishRefreshing(mBinding.smartRefreshLayout, pageNum);
            // Only a non-null result with no total clears the list for the empty view; a null
            // result keeps the rows already shown.
            if (data != null && data.totalCount <= 0) {
                adapter.setNewData(new ArrayList());
                adapter.setEmptyView(EmptyViewFactory.create(requireActivity(),
                        R.mipmap.not_data_icon, "暂没有投诉数据哦"));
            }
        } else {
            RefreshHelper.updateRefreshList(mBinding.smartRefreshLayout, pageNum, data.content, adapter);
        }
    }

}

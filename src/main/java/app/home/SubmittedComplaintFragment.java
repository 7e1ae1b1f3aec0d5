/*
 * Lists complaints requested with type "1", page by page, with pull-to-refresh and load-more.
 * initView builds the adapter and requests the first page, and initData observes
 * complaintListSuccess, whose results onComplaintsLoaded passes to RefreshHelper with pageNum.
 * Each row shows the sued nickname, the creation date and the sued account number, and tapping a
 * row opens LaunchComplaintDetailsActivity with that complaint's id.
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
import sol.client.com.ui.activity.LaunchComplaintDetailsActivity;

import java.util.ArrayList;

public class SubmittedComplaintFragment extends BaseFragment<ComplainBinding, UserModel> implements OnRefreshLoadMoreListener {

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
                LaunchComplaintDetailsActivity.start(requireActivity(), complaintBean.id);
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

    /**
     * Public, so other code can request the current page again; the fixed first argument "1"
     * separates this list from the one requested with "2".
     */
    public void loadComplaints() {
        mViewModel.complaintList("1", pageNum + "");
    }

    /**
     * 初始化 adapter
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<ComplaintBean, BaseViewHolder>(R.layout.complaint_my_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, ComplaintBean item) {
                // createTime is parsed with the date-time pattern and shown as a date only, and
                // suedNid follows the 抖音号 label.
                helper.setText(R.id.tv_name, item.suedNickname)
                        .setText(R.id.tv_time, DateUtils.formatDate(item.createTime, DatePattern.YYYY_MM_DD_HH_MM_SS, DatePattern.YYYY_MM_DD))
                        .setText(R.id.dy_no, "抖音号：" + item.suedNid);
            }
        };
    }

    private void onComplaintsLoaded(BaseListBean data) {
        // Rows are shown whenever the content is non-empty, whatever totalCount says; a null
        // result or an empty page only finishes the refresh or load.
        if (data != null && data.content.size() > 0) {
            RefreshHelper.updateRefreshList(mBinding.smartRefreshLayout, pageNum, data.content, adapter);
        } else {
            RefreshHelper.finishRefreshing(mBinding.smartRefreshLayout, pageNum);
            // A non-null result with no total clears the list and shows the empty view with the
            // no_verify image; a null result keeps the rows already shown.
            if (data != null && data.totalCount <= 0) {
                adapter.setNewData(new ArrayList());
                adapter.setEmptyView(EmptyViewFactory.create(requireActivity(),
                        R.mipmap.no_verify, "暂没有投诉数据哦"));
            }
        }
    }

}

package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BaseQuickAdapter;
import app.adapter.BaseViewHolder;
import app.base.BaseFragment;
import app.binding.ComplainBinding;
import app.listener.OnRefreshLoadMoreListener;
import app.refresh.RefreshLayout;
import app.ui.DatePattern;
import app.ui.DateUtils;
import app.ui.EmptyViewFactory;
import app.util.RefreshHelper;

import com.garvinex.bean.BaseListBean;

import sol.client.com.R;
import sol.client.com.bean.ComplaintBean;
import sol.client.com.model.UserModel;
import sol.client.com.ui.activity.ComplaintDetailsActivity;

import java.util.ArrayList;

/**
 * Lists complaints of type "2", opening ComplaintDetailsActivity on tap rather than the
 * launch-details screen.
 */
public class ReceivedComplaintFragment extends BaseFragment<ComplainBinding, UserModel> implements OnRefreshLoadMoreListener {

    private int pageNum = 1;
    BaseQuickAdapter adapter;


    @Override
    protected Class<UserModel> getModelClass() {
        return UserModel.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
        mBinding.smartRefreshLayout.L(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(s()));
        mBinding.recyclerView.setAdapter(adapter);

        // The first load is sent before initData registers the observer, as in the submitted list.
        loadComplaints();
    }

    @Override
    protected void initData() {
        mViewModel.complaintListSuccess.e(this, this::onComplaintsLoaded);

        adapter.S(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ComplaintBean complaintBean = (ComplaintBean) adapter.o().get(position);
                ComplaintDetailsActivity.start(s(), complaintBean.id);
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
        // Type "2" separates this list from the submitted one, which sends "1".
        mViewModel.complaintList("2", pageNum + "");
    }

    /**
     * 初始化 adapter
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<ComplaintBean, BaseViewHolder>(R.layout.my_complaint_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, ComplaintBean item) {
                helper.i(R.id.tv_name, item.userName)
                        .i(R.id.tv_time, DateUtils.formatDate(item.createTime, DatePattern.YYYY_MM_DD_HH_MM_SS, DatePattern.YYYY_MM_DD));
            }
        };
    }

    private void onComplaintsLoaded(BaseListBean data) {
        // Any null result, zero total or empty page only stops refreshing. A page with items is
        // never shown while totalCount is zero or less.
        if (data == null || data.totalCount <= 0 || data.content.size() <= 0) {
            RefreshHelper.finishRefreshing(mBinding.smartRefreshLayout, pageNum);
            // The list is cleared for the empty view only when the result is non-null with no
            // total; a null result keeps the current rows.
            if (data != null && data.totalCount <= 0) {
                adapter.P(new ArrayList());
                adapter.N(EmptyViewFactory.create(s(),
                        R.mipmap.not_data_icon, "暂没有投诉数据哦"));
            }
        } else {
            RefreshHelper.updateRefreshList(mBinding.smartRefreshLayout, pageNum, data.content, adapter);
        }
    }

}

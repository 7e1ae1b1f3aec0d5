/*
 * Shows two account lists on one screen: the signed-in user's linked accounts with their
 * authorization status, and a two-column grid of popular accounts. Each time the fragment becomes
 * visible it asks the UserModel for both lists, asking for the linked list only when logged in.
 * The results come back through the LiveData observers registered in observeData, which hand them
 * to the two adapters. Neither list scrolls on its own, and tapping a linked account routes by its
 * status to an exam screen or an authorization screen.
 */
package app.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.binding.AccountBinding;
import app.ui.EmptyViewFactory;
import app.ui.ImageLoader;
import session.UserSession;
import app.util.QrCodeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvinex.view.recycler.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sol.client.com.R;
import sol.client.com.bean.AccountBean;
import sol.client.com.model.UserModel;
import sol.client.com.ui.activity.AccountAuthActivity;
import sol.client.com.ui.activity.AnswerExaminationActivity;

public class AccountFragment extends BaseFragment<AccountBinding, UserModel> {

    /**
     * Both adapters stay null until initAdapters runs from initView; every other method here
     * dereferences them without a check.
     */
    BaseQuickAdapter authAdapter;
    BaseQuickAdapter hotAdapter;


    /**
     * 初始化：认证账号和热门账号的适配器
     */
    private void initAdapters() {

        //认证账号适配器
        authAdapter = new BaseQuickAdapter<AccountBean, BaseViewHolder>(R.layout.fragment_account_item) {
            @Override
            protected void convert(BaseViewHolder helper, final AccountBean item) {
                // line_verify is hidden on every row before the status-specific setup below.
                helper.setGone(R.id.line_verify, true);
                helper.setText(R.id.nick_name, item.nickname)
                        .setText(R.id.start_person, "关联达人：" + item.influencerName);//关联达人
                // The related-person label's text is always set, but the label is shown only when
                // influencerName is non-empty.
                if (TextUtils.isEmpty(item.influencerName)) {
                    helper.setVisible(R.id.start_person, false);
                } else {
                    helper.setVisible(R.id.start_person, true);
                }
                ImageLoader.load(getActivity(), QrCodeUtil.getImageUrl(item.avatar), helper.getView(R.id.user_img));
                // 0：认证成功；2：认证失败；3：待认证
                helper.setVisible(R.id.authentication_status, false);
                // Every branch sets the background, both text colors and the visibility of the
                // verify button and the status icon, so a recycled holder never keeps the previous
                // row's look; the icon starts hidden above and only the first three branches show
                // it.
                if ("0".equals(item.status)) {
                    helper.setImageResource(R.id.authentication_status, R.mipmap.authentication_success_icon);
                    helper.setImageResource(R.id.status_bg,R.mipmap.authentication_success_bg);
                    helper.setTextColor(R.id.nick_name,Color.parseColor("#00a171")).setTextColor(R.id.start_person,Color.parseColor("#00a171"));
                    helper.setVisible(R.id.verify, false);
                    helper.setVisible(R.id.authentication_status, true);
                } else if ("1".equals(item.status)) {
                    helper.setImageResource(R.id.authentication_status, R.mipmap.authentication_ication_icon);
                    helper.setImageResource(R.id.status_bg,R.mipmap.authentication_ication_bg);
                    helper.setTextColor(R.id.nick_name,Color.parseColor("#e18d12")).setTextColor(R.id.start_person,Color.parseColor("#e18d12"));
                    helper.setVisible(R.id.authentication_status, true);
                    helper.setVisible(R.id.verify, false);
                } else if ("2".equals(item.status)) {
                    helper.setImageResource(R.id.authentication_status, R.mipmap.authentication_fail_icon);
                    helper.setImageResource(R.id.status_bg,R.mipmap.authentication_fail_bg);
                    helper.setTextColor(R.id.nick_name,Color.parseColor("#222222")).setTextColor(R.id.start_person,Color.parseColor("#222222"));
                    // A failed status turns the verify button into a retry label.
                    helper.setText(R.id.verify, "重新认证");
                    helper.setVisible(R.id.verify, true);
                    helper.setVisible(R.id.authentication_status, true);
                } else {
                    // Any status other than 0, 1 or 2, null included, lands here: no status icon,
                    // and an authorize button labelled 认证授权.
                    helper.setImageResource(R.id.status_bg,R.mipmap.authentication_ication_bg);
                    helper.setVisible(R.id.authentication_status, false);
                    helper.setTextColor(R.id.nick_name,Color.parseColor("#e18d12")).setTextColor(R.id.start_person,Color.parseColor("#e18d12"));
                    helper.setText(R.id.verify, "认证授权");
                    helper.setVisible(R.id.verify, true);
                }
            }
        };

        //热门账号适配器
        hotAdapter = new BaseQuickAdapter<AccountBean, BaseViewHolder>(R.layout.fragment_hot_item) {
            @Override
            protected void convert(BaseViewHolder helper, final AccountBean item) {
                // Name and fan count are each written into two views; formatSales turns totalFans
                // into the displayed number before the 粉丝 suffix.
                helper.setText(R.id.user_name, item.name)
                        .setText(R.id.user_name_2, item.name)
                        .setText(R.id.totalFans, BigDecimalUtils.formatSales(item.totalFans) + "粉丝")
                        .setText(R.id.totalFans_2, BigDecimalUtils.formatSales(item.totalFans) + "粉丝");
                // The first grid cell draws its avatar with color c_ce9 and every other cell with
                // c_d8ad, both with the same 4.0F value; unlike the linked list, the raw avatar is
                // passed without QrCodeUtil.getImageUrl.
                if (helper.getLayoutPosition() == 0) {
                    ImageLoader.load(getActivity(), item.avatar, helper.getView(R.id.user_head), 4.0F, getResources().getColor(R.color.c_ce9));
                } else {
                    ImageLoader.load(getActivity(), item.avatar, helper.getView(R.id.user_head), 4.0F, getResources().getColor(R.color.c_d8ad));
                }
            }
        };

    }

    /**
     * Receives userListSuccess values and hands the raw List to the adapter as is, so its elements
     * must be AccountBean.
     */
    private void showAuthAccounts(List accounts) {
        // A null or empty list clears the rows and installs the empty view.
        if (accounts != null && accounts.size() > 0) {
            authAdapter.setNewData(accounts);
        } else {
            authAdapter.setNewData(new ArrayList<>());
            authAdapter.setEmptyView(EmptyViewFactory.create(getActivity(), R.mipmap.no_verify, "还没有授权账号哦"));
        }
    }

    /**
     * Same handling as showAuthAccounts, fed by hotListSuccess, with the same empty image and
     * text.
     */
    private void showHotAccounts(List accounts) {
        if (accounts != null && accounts.size()>0) {
            hotAdapter.setNewData(accounts);
        } else {
            hotAdapter.setNewData(new ArrayList<>());
            hotAdapter.setEmptyView(EmptyViewFactory.create(getActivity(), R.mipmap.no_verify, "还没有授权账号哦"));
        }
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            if (!UserSession.isLoggedIn()) {
                authAdapter.setNewData(new ArrayList<>());
                authAdapter.setEmptyView(EmptyViewFactory.create(getActivity(), R.mipmap.no_verify, "还没有授权账号哦"));
            } else {
                loadAccounts();
            }
            viewModel.hotList();
        }
    }

    @Override
    protected Class getModelClass() {
        return UserModel.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapters();
        // Vertical scrolling is turned off so this RecyclerView never scrolls itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(authAdapter);
        //热门账号：
        binding.recyclerViewTop.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerViewTop.setAdapter(hotAdapter);
        // Consumes every touch event that reaches the hot grid, so the grid can't be scrolled;
        // hotAdapter has no item click listener.
        binding.recyclerViewTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//不可滑动
            }
        });
        //认证授权账号的监听
        authAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the row is whatever the last
                // setNewData supplied.
                final AccountBean item = (AccountBean) adapter.getData().get(position);
                // Status 3 goes to AccountAuthActivity with mode 1 when the session's checked map
                // holds true for the current key, and to AnswerExaminationActivity otherwise (map
                // null, key missing or false). Status 2 reopens AccountAuthActivity, and other
                // statuses do nothing on tap.
                if ("3".equals(item.status)) {
                    if (UserSession.getCheckedMap() != null) {
                        Map<String, Boolean> checkedMap = UserSession.getCheckedMap();
                        String currentKey = UserSession.getCurrentKey();
                        // A missing key is stored as false first, so the get below returns false
                        // instead of null and the exam path is taken.
                        if (!UserSession.getCheckedMap().containsKey(currentKey)) {
                            checkedMap.put(currentKey, false);
                        }
                        if (checkedMap.get(currentKey)) {
                            AccountAuthActivity.start(getActivity(), item.id, "1");//1.去授权
                            return;
                        }
                    }
                    AnswerExaminationActivity.start(getActivity(), item.id, "account");
                } else {
                    if ("2".equals(item.status)) {
                        AccountAuthActivity.start(getActivity(), item.id);//授权失败
                    }
                }
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void observeData() {
        // Each LiveData result is routed to its display method, with observers tied to this
        // fragment's lifecycle.
        viewModel.userListSuccess.observe(this, this::showAuthAccounts);//认证账号列表
        viewModel.hotListSuccess.observe(this, this::showHotAccounts);//热门账号列表
        viewModel.userListFail.observe(this, this::showAuthFailure);
    }


    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    protected AccountBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return AccountBinding.inflate(inflater, container, false);
    }

    /**
     * Logged-in users trigger getUserList, whose answer arrives through userListSuccess or
     * userListFail; anyone else gets the empty state immediately.
     */
    public void loadAccounts() {
        if (UserSession.isLoggedIn()) {
            viewModel.getUserList();
        } else {
            authAdapter.setNewData(new ArrayList<>());
            authAdapter.setEmptyView(EmptyViewFactory.create(getActivity(), R.mipmap.no_verify, "还没有授权账号哦"));
        }
    }

    private void showAuthFailure(Boolean fail) {
        // Only true clears the list; false leaves the current rows in place.
        if (fail) {
            authAdapter.setNewData(new ArrayList<>());
            authAdapter.setEmptyView(EmptyViewFactory.create(getActivity(), R.mipmap.no_verify, "还没有授权账号哦"));
        }

    }

}

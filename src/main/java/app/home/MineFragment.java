/*
 * Profile screen for the signed-in user. On each show while logged in, it asks UserModel for the
 * recommendation counts and the user's profile, and LiveData observers write the answers into the
 * bound views. All tappable rows share one click handler that opens the matching screen. The
 * exception is the live-playback row, which first requests the bound-account list and navigates
 * only once that list arrives non-empty.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.binding.MineFragmentBinding;
import app.dialog.DialogUtils;
import app.ui.ImageLoader;
import app.ui.ToastUtils;
import session.UserSession;
import app.util.QrCodeUtil;

import com.garvinex.bean.UserBean;

import java.util.List;

import sol.client.com.R;
import sol.client.com.bean.RecommendBean;
import sol.client.com.model.UserModel;
import sol.client.com.ui.activity.CollectListActivity;
import sol.client.com.ui.activity.ComplaintManagerActivity;
import sol.client.com.ui.activity.CreditScoreActivity;
import sol.client.com.ui.activity.FeedBackActivity;
import sol.client.com.ui.activity.LiveBackActivity;
import sol.client.com.ui.activity.RecommendActivity;
import sol.client.com.ui.activity.SettingActivity;
import sol.client.com.ui.activity.WebViewNoTitleActivity;

@SuppressLint({"SetTextI18n", "ResourceAsColor"})
public class MineFragment extends BaseFragment<MineFragmentBinding, UserModel> implements View.OnClickListener {


    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Logged-out users trigger no request, so the views keep whatever they showed before.
        if (visible && UserSession.isLoggedIn()) {
            viewModel.recommendCount();
            viewModel.getUserInfo();
        }
    }

    @Override
    protected Class getModelClass() {
        return UserModel.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment itself handles every click, and onClick picks the action by view id.
        binding.creditBranch.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
        binding.zhiBoBack.setOnClickListener(this);
        binding.useHelp.setOnClickListener(this);
        binding.item1.setOnClickListener(this);
        binding.item3.setOnClickListener(this);
        binding.item4.setOnClickListener(this);
        binding.lockView.setOnClickListener(this);
        binding.myCollect.setOnClickListener(this);
        ImageLoader.loadResource(getActivity(), R.mipmap.zhi_bo_bg, binding.liveBg);
        // The recommendation section is hidden when the session's auth status is 0;
        // updateRecommendCount repeats this check whenever new counts arrive.
        binding.recommendManager.setVisibility("0".equals(UserSession.getAuthStatus()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void observeData() {
        viewModel.recommendCountSuccess.observe(this, this::updateRecommendCount);
        viewModel.userInfoSuccess.observe(this, this::updateUserInfo);
        viewModel.wiseManListSuccess.observe(this, this::showWiseMen);
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    protected MineFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MineFragmentBinding.inflate(inflater, container, false);
    }

    private void updateRecommendCount(RecommendBean recommendBean) {
        if (recommendBean != null) {
            binding.recommendManager.setVisibility("0".equals(UserSession.getAuthStatus()) ? View.GONE : View.VISIBLE);
            // An empty count shows a plain 0; otherwise the number gets the 人 suffix, so a count
            // of 12 shows 12人.
            binding.allCount.setText(TextUtils.isEmpty(recommendBean.allCount) ? "0" : recommendBean.allCount + "人");
            binding.yesterdayCount.setText(TextUtils.isEmpty(recommendBean.yesterdayCount) ? "0" : recommendBean.yesterdayCount + "人");
        }
    }

    private void updateUserInfo(UserBean user) {
        if (user != null) {
            // imageUrl is typed Object because it holds either the default drawable id or the URL
            // string from getImageUrl.
            Object imageUrl = TextUtils.isEmpty(user.avatar) ? R.mipmap.default_head : QrCodeUtil.getImageUrl(user.avatar);
            ImageLoader.load(getActivity(), imageUrl, binding.userImg, 4.0F, getActivity().getResources().getColor(R.color.white));
            // An empty name falls back to the phone number.
            String nick = TextUtils.isEmpty(user.name) ? user.phone : user.name;
            binding.nickName.setText(nick);
            binding.userId.setText("ID:"+user.idShow);
            binding.creditBranch.setText("信用分 " + user.credit);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.credit_branch:
                CreditScoreActivity.toActivity(getActivity());
                break;
            case R.id.setting:
                SettingActivity.toActivity(getActivity());
                break;
            case R.id.zhi_bo_back:
                // Nothing opens here; showWiseMen decides once wiseManListSuccess delivers the
                // list.
                viewModel.wiseManList();//检测绑定的账号
                break;
            case R.id.use_help:
                // Opens a fixed help image in the title-less web view, passing 常见问题 as the title
                // argument.
                WebViewNoTitleActivity.startNoTitle(getActivity(), "https://project-oss.example/clip_system/image/FAQ.png", "常见问题");
                break;
            case R.id.item1:
                ComplaintManagerActivity.toActivity(getActivity());
                break;
            case R.id.item3:
                // item3 shows a dialog instead of opening a screen.
                DialogUtils.create(getActivity()).show();
                break;
            case R.id.item4:
                FeedBackActivity.toActivity(getActivity());
                break;
            case R.id.lock_view:
                RecommendActivity.toActivity(getActivity());
                break;
            case R.id.myCollect:
                CollectListActivity.toActivity(getActivity());
                break;
        }
    }

    private void showWiseMen(List list) {
        // A non-empty list opens live playback; a null or empty list shows a toast saying there is
        // no bound account.
        if (list != null && list.size() > 0) {
            LiveBackActivity.toActivity(getActivity());
        } else {
            ToastUtils.showToast("您当前暂无绑定的账号，无法查看直播回");
        }
    }

}

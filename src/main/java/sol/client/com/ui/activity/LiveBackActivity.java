/*
 * Shows the live-replay link, password and tips for a selected expert. initView restores the
 * expert chosen before from UserSession's per-user map, and requestData loads the expert list.
 * onWiseManListSuccess records names and ids, requests details through detailById, and with more
 * than one expert makes the label open a SortPopup picker. A picked expert is saved back to
 * UserSession, the getLiveUrlSuccess observer fills the link, password and tips, and copying works
 * only when the user's copyFlag is "1".
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.bean.DaRenBean;
import com.garvinex.bean.ItemBean;
import com.garvinex.view.Header;

import app.binding.LiveBackBinding;

import app.dialog.SortPopup;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import session.UserSession;

import sol.client.com.R;
import sol.client.com.bean.LiveBean;
import sol.client.com.bean.WiseManBean;
import sol.client.com.model.UserModel;

import app.ui.TextUtil;
import app.ui.TextViewUtils;

public class LiveBackActivity extends BaseHeaderActivity<LiveBackBinding, UserModel> {

    /**
     * Expert names and ids in server order, used to check whether the saved choice is still in the
     * loaded list; both lists grow on each delivery.
     */
    List<String> wiseManNames = new ArrayList<>();
    List<String> wiseManIds = new ArrayList<>();
    private String password;
    private String liveUrl;
    private String wiseManName;
    private String wiseManId;
    private void initAdapter() {
        // The row whose name equals wiseManName is drawn in c_a672 and the others in color_00; the
        // last row hides its divider.
        wiseManAdapter = new BaseQuickAdapter<ItemBean, BaseViewHolder>(R.layout.home_sort_view){
            @Override
            protected void convert(BaseViewHolder helper, ItemBean item) {
                helper.setText(R.id.select_item_name,item.itemName);
                helper.setTextColor(R.id.select_item_name,! TextUtils.isEmpty(wiseManName) && wiseManName.equals(item.itemName)?getContext().getResources().getColor(R.color.c_a672):getContext().getResources().getColor(R.color.color_00));
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    helper.setVisible(R.id.view_line,false);
                } else {
                    helper.setVisible(R.id.view_line,true);
                }
            }
        };
    }
    public static void toActivity(Activity activity){
        activity.startActivity(new Intent(activity,LiveBackActivity.class));
    }

    BaseQuickAdapter<ItemBean, BaseViewHolder> wiseManAdapter;

    @Override
    protected LiveBackBinding bindingView() {
        return LiveBackBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class VMClass() {
        return UserModel.class;
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("直播回放").build();
    }

    @Override
    public void initObserve() {
        viewModel.wiseManListSuccess.observe(this,this::onWiseManListSuccess);

        viewModel.getLiveUrlSuccess.observe(this,this::onLiveUrlSuccess);
    }

    private void onWiseManClick(View view) {
        showWiseManPicker();
    }

    private void onWiseManListSuccess(List<WiseManBean> wiseManBeans) {
        // A null or empty list changes nothing, so the label keeps the text set in initView.
        if (wiseManBeans != null && wiseManBeans.size() > 0) {
            for (WiseManBean wiseManBean : wiseManBeans) {
                wiseManNames.add(wiseManBean.name);
            }
            for (WiseManBean wiseManBean : wiseManBeans) {
                wiseManIds.add(wiseManBean.id);
            }
            showSelectedWiseMan(wiseManBeans);
            // With one expert the picker is not wired and the label shows the saved name, or the
            // only expert's name when none is saved.
            if (wiseManBeans.size() == 1) {
                TextViewUtils.setDrawable(binding.selectWiseMan,R.mipmap.next_yellow_down, TextViewUtils.DrawablePosition.EMPTY);
                binding.selectWiseMan.setText("达人："+(TextUtils.isEmpty(wiseManName) ? wiseManBeans.get(0).name : wiseManName));
            } else {
                TextViewUtils.setDrawable(binding.selectWiseMan,R.mipmap.next_yellow_down, TextViewUtils.DrawablePosition.RIGHT);
                binding.selectWiseMan.setOnClickListener(this::onWiseManClick);
                // This local list holds picker items and is separate from the field with the same
                // name.
                List<ItemBean> wiseManNames = new ArrayList<>();
                for (WiseManBean wiseManBean : wiseManBeans) {
                    ItemBean itemBean = new ItemBean();
                    itemBean.itemName = wiseManBean.name;
                    itemBean.id = wiseManBean.id;
                    wiseManNames.add(itemBean);
                }
                wiseManAdapter.setNewData(wiseManNames);
            }
        }
    }

    private void onLiveUrlSuccess(LiveBean liveBean) {
        if (liveBean != null) {
            liveUrl = liveBean.liveUrl;
            this.password = liveBean.password;
            binding.content.setText(liveUrl);
            binding.netPwd.setText(liveBean.password);

            // The tips text comes from the session and scrolls inside its view.
            binding.netLink.setText(UserSession.getLiveTips());
            binding.netLink.setMovementMethod(ScrollingMovementMethod.getInstance());

        }
    }

    @Override
    public void initView() {
        // 获取当前用户的信息
        if (UserSession.getDaRenMap() != null) {
            // The saved choice is looked up by the current user id.
            DaRenBean daRenBean = UserSession.getDaRenMap().get(UserSession.getUserId());
            if (daRenBean != null) {
                // Falls back to an empty name, so the label reads just the prefix.
                wiseManName = !TextUtils.isEmpty(daRenBean.name)?daRenBean.name:"";
                wiseManId = daRenBean.id;
            } else {
                wiseManName = "";
            }
        } else {
            wiseManName = "";
        }
        binding.selectWiseMan.setText("达人："+wiseManName);

        initAdapter();
        binding.content.setOnClickListener(this::onCopyLiveUrl);
        binding.netPwd.setOnClickListener(this::onCopyPassword);
    }

    private void onCopyLiveUrl(View view) {
        // Copying happens only when user info exists and copyFlag is "1"; otherwise the tap does
        // nothing.
        if (UserSession.getUserInfo() != null && "1".equals(UserSession.getUserInfo().copyFlag)) {
            TextUtil.copyToClipboard(this, liveUrl);
        }
    }

    private void onCopyPassword(View view) {
        if (UserSession.getUserInfo() != null && "1".equals(UserSession.getUserInfo().copyFlag)) {
            TextUtil.copyToClipboard(this, password);
        }
    }

    @Override
    public void requestData() {
        viewModel.wiseManList();
    }
    private void onWiseManSelected(String name, String id,boolean isSelected, int position) {
        // The id is read from the adapter item at position, not from the id argument. The choice
        // is then saved for this user so the next visit restores it.
        viewModel.detailById(wiseManAdapter.getData().get(position).id);
        binding.selectWiseMan.setText("达人："+name);
        UserSession.saveDaRenBean(UserSession.getUserId(),new DaRenBean(name,wiseManAdapter.getData().get(position).id));
        TextViewUtils.setDrawable(binding.selectWiseMan,R.mipmap.next_yellow_down, TextViewUtils.DrawablePosition.RIGHT);
    }
    private void showWiseManPicker() {
        // Refreshes wiseManName from the session and falls back to the first loaded name, so the
        // popup highlights a row that exists.
        if (UserSession.getDaRenMap() != null) {
            DaRenBean daRenBean = UserSession.getDaRenMap().get(UserSession.getUserId());
            if (daRenBean != null) {
                wiseManName = daRenBean.name;
            }
        }
        if (wiseManNames.size() > 0 && !wiseManNames.contains(wiseManName)) {
            wiseManName = wiseManNames.get(0);
        }
        SortPopup.getInstance().setup(this,wiseManAdapter).setListener((name, id, isSelected, position)->{
            onWiseManSelected(name,id,isSelected,position);
        }).show(binding.selectWiseMan);
    }
    private void showSelectedWiseMan(List<WiseManBean> beans) {
        // If the saved id is not among the loaded ids, null included, the first expert is
        // requested, e.g. ids [a, b] with a saved c gives detailById(a).
        if (!wiseManIds.contains(wiseManId)) {
            viewModel.detailById(beans.get(0).id);
        } else {
            viewModel.detailById(wiseManId);
        }
        // The same fallback applies to the label: an unknown saved name is replaced by the first
        // expert's name.
        if (!wiseManNames.contains(wiseManName)) {
            wiseManName = beans.get(0).name;
            binding.selectWiseMan.setText("达人："+beans.get(0).name);
        } else {
            binding.selectWiseMan.setText("达人："+(!TextUtils.isEmpty(wiseManName)?wiseManName:beans.get(0).name));
        }
    }
}

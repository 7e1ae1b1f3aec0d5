/*
 * Shows the signed-in user's credit score with a list of score records, and warns when the score
 * is low. initView sets up the list adapter, shows the credit from UserSession, and schedules
 * checkCreditScore half a second later. requestData asks the view-model for the records, which
 * arrive through the creditList observer into updateScores. The rule button opens an image of the
 * scoring rules in WebViewActivity.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.binding.CreditScoreBinding;
import app.dialog.DialogBuilder;
import session.UserSession;
import app.ui.DatePattern;
import app.ui.DateUtils;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;
import com.garvinex.view.recycler.BigDecimalUtils;

import java.util.List;

import sol.client.com.R;
import sol.client.com.bean.ScoreBean;
import sol.client.com.model.UserModel;

public class CreditScoreActivity extends BaseHeaderActivity<CreditScoreBinding, UserModel> {

    /**
     * Created in initView, so it must exist before updateScores receives data.
     */
    BaseQuickAdapter<ScoreBean, BaseViewHolder> scoreAdapter;

    private void updateScores(List<ScoreBean> scoreBeans) {
        // A null or empty result leaves the rows already shown untouched rather than clearing
        // them.
        if (scoreBeans != null && scoreBeans.size() > 0) {
            scoreAdapter.setNewData(scoreBeans);
        }
    }

    private void checkCreditScore() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no signed-in user nothing is shown; otherwise the dialog appears only
                    // when lessThan(credit, "100") is true.
                    if (UserSession.getUser() != null && BigDecimalUtils.lessThan(UserSession.getUser().credit, "100")) {
                        showLowCreditDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openScoreRule(View v) {
        WebViewActivity.startWithUrlAndTitle(this, "https://oss.example/clip_system/image/credit-score-rule.png", "信用分规则");
    }

    private void showLowCreditDialog() {
        // Not cancelable, so the user must tap the confirm text to dismiss it; the last part of
        // the message is drawn in red through the font tag.
        DialogBuilder.create().setCancelable(false)
                .initWithCancelable(CreditScoreActivity.this, "1", false)
                .setTitle("警告")
                .setIcon(R.mipmap.red_warning_icon)
                .setTitleColor(R.color.c_ec22)
                .setConfirmText("我知道了")
                .setTipHtml(Html.fromHtml("您的账号信用分已低于100分，给予警告处理，详情请查看信用分明细。剪辑请遵守《示例短视频剪辑自律公约》，<font color=#ec2222>信用分扣完将取消授权！</font>"))
                .toggleShow();
    }

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CreditScoreActivity.class));
    }

    private void initScoreAdapter() {
        scoreAdapter = new BaseQuickAdapter<ScoreBean, BaseViewHolder>(R.layout.credit_score_item_view) {

            @Override
            protected void convert(BaseViewHolder holder, ScoreBean bean) {
                // Each row shows the record's credit value and its createTime reformatted from
                // full date-time to date only.
                holder.setText(R.id.score, bean.credit)
                        .setText(R.id.time, DateUtils.formatDate(bean.createTime, DatePattern.YYYY_MM_DD_HH_MM_SS, DatePattern.YYYY_MM_DD));
            }
        };
    }

    @Override
    protected Class<UserModel> VMClass() {
        return UserModel.class;
    }

    @Override
    public void initObserve() {
        viewModel.creditList.observe(this, this::updateScores);
    }

    /**
     * Created with the activity, so onDestroy can drop the delayed check it holds.
     */
    private final Handler handler = new Handler();

    @Override
    public void initView() {
        initScoreAdapter();
        // Posts checkCreditScore after 500 ms; onDestroy removes it if the screen closes first.
        handler.postDelayed(this::checkCreditScore, 500);
        // Shows the session value as it is, falling back to the text "0" when no user is signed
        // in.
        binding.score.setText(UserSession.getUser() == null ? "0" : UserSession.getUser().credit);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(scoreAdapter);
        binding.ruler.setOnClickListener(this::openScoreRule);
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("信用分").build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A check still pending when the screen closes is dropped with it.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void requestData() {
        viewModel.creditList();
    }

    @Override
    protected CreditScoreBinding bindingView() {
        return CreditScoreBinding.inflate(getLayoutInflater());
    }
}

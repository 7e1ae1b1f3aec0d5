/*
 * Shows the exam intro screen that comes before the questions. It keeps the exam id and type from
 * its launch intent. When the submit button is tapped, it opens AnswerActivity with both values
 * and closes itself, so going back from the questions skips this screen.
 */
package sol.client.com.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import app.binding.AnswerExaminationBinding;

import sol.client.com.R;
import sol.client.com.model.AnswerModel;

public class AnswerExaminationActivity extends BaseHeaderActivity<AnswerExaminationBinding, AnswerModel> implements View.OnClickListener {
    /**
     * Sends only the id, so a screen started this way has a null type, and submit passes that null
     * on to AnswerActivity.
     */
    public static void startWithId(Activity activity, String examId) {
        Intent intent = new Intent(activity, AnswerExaminationActivity.class);
        intent.putExtra("id", examId);
        activity.startActivity(intent);
    }

    /**
     * Sends both id and type under the same extra keys that AnswerActivity.start uses.
     */
    public static void start(Activity activity, String id, String type) {
        Intent intent = new Intent(activity, AnswerExaminationActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected Class VMClass() {
        return AnswerModel.class;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initObserve() {
    }

    private String examId;
    private String type;

    @Override
    public void initView() {
        examId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        binding.submit.setOnClickListener(this);

    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder
                .setTitle("自律公约考试")
                .build();
    }

    @Override
    public void requestData() {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                AnswerActivity.start(this, examId, type);
                finish();
                break;
        }
    }

    @Override
    protected AnswerExaminationBinding bindingView() {
        return AnswerExaminationBinding.inflate(getLayoutInflater());
    }
}

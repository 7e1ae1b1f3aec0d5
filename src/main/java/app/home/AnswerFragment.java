/*
 * Shows one quiz question as a page with four check boxes, and moves on or ends the quiz once the
 * checked boxes match the answer. initView wires each box to add or remove its index ("0" to "3")
 * in selectedOptions and then calls updateSubmitState, which sorts both lists and shows the
 * analysis view only while they are equal. initData fills the texts and correctOptions from the
 * question at questionIndex, so nothing can match before it runs. onClick compares the same two
 * lists; on the last question it sets a session flag and finishes the activity, otherwise it turns
 * the host AnswerActivity's pager to the next page.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.binding.MultipleFragmentBinding;
import session.UserSession;
import app.ui.ToastUtils;

import sol.client.com.R;
import sol.client.com.bean.AnswerBean;
import sol.client.com.model.AnswerModel;
import sol.client.com.ui.activity.AccountAuthActivity;
import sol.client.com.ui.activity.AnswerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnswerFragment extends BaseFragment<MultipleFragmentBinding, AnswerModel> implements View.OnClickListener {

    /**
     * Zero-based position of this question in questions; the progress text shows it plus one.
     */
    private int questionIndex;
    private String examTitle;
    private String source;
    private List<AnswerBean> questions;
    /**
     * Indexes of the checked boxes as strings "0" to "3", held in check order until
     * updateSubmitState sorts them.
     */
    private List<String> selectedOptions = new ArrayList<>();
    private List<String> correctOptions = new ArrayList<>(); // 标准答案
    /**
     * Set from questions.size() in initData; onClick uses it to detect the last question, so it
     * stays 0 when questions is null.
     */
    private int questionCount;

    /**
     * Used when the system recreates the page; onCreate then reads the fields back from the
     * arguments.
     */
    public AnswerFragment() {
    }

    public AnswerFragment(int questionIndex, String examTitle, String source, List<AnswerBean> questions) {
        this.questionIndex = questionIndex;
        this.examTitle = examTitle;
        this.source = source;
        this.questions = questions;
        // Kept as arguments too, so that a page the system recreates shows the same question.
        Bundle args = new Bundle();
        args.putInt("questionIndex", questionIndex);
        args.putString("examTitle", examTitle);
        args.putString("source", source);
        args.putSerializable("questions", new ArrayList<>(questions));
        setArguments(args);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a page built with the no-argument constructor has null questions at this point, so
        // values passed to the other constructor are not overwritten.
        if (questions == null && getArguments() != null) {
            questionIndex = getArguments().getInt("questionIndex");
            examTitle = getArguments().getString("examTitle");
            source = getArguments().getString("source");
            questions = (List<AnswerBean>) getArguments().getSerializable("questions");
        }
    }

    @Override
    protected Class<AnswerModel> getModelClass() {
        return AnswerModel.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.submit.setOnClickListener(this);
        // A box adds its own index when checked and removes that string when unchecked; the three
        // boxes below follow the same pattern with "1", "2" and "3".
        mBinding.checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 当复选框的状态改变时的操作
            if (isChecked) {
                // 复选框被选中
                selectedOptions.add("0");
            } else {
                // 复选框取消选中
                selectedOptions.remove("0");
            }
            updateSubmitState();
        });
        mBinding.checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 当复选框的状态改变时的操作
            if (isChecked) {
                // 复选框被选中
                selectedOptions.add("1");
            } else {
                // 复选框取消选中
                selectedOptions.remove("1");
            }

            updateSubmitState();
        });
        mBinding.checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 当复选框的状态改变时的操作
            if (isChecked) {
                // 复选框被选中
                selectedOptions.add("2");
            } else {
                // 复选框取消选中
                selectedOptions.remove("2");
            }

            updateSubmitState();
        });

        mBinding.checkBox4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 当复选框的状态改变时的操作
            if (isChecked) {
                // 复选框被选中
                selectedOptions.add("3");
            } else {
                // 复选框取消选中
                selectedOptions.remove("3");
            }

            updateSubmitState();
        });
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    protected void initData() {
        if (questions != null) {
            // 题目题数
            questionCount = questions.size();
            // For questionIndex 2 in a list of five questions this reads 进度3/5.
            mBinding.progressView.setText("进度" + (questionIndex + 1) + "/" + questions.size());
            mBinding.titleView.setText(questions.get(questionIndex).title);
            // Expects at least four options; a shorter option list makes get throw
            // IndexOutOfBoundsException.
            mBinding.checkBox1.setText(questions.get(questionIndex).option.get(0));
            mBinding.checkBox2.setText(questions.get(questionIndex).option.get(1));
            mBinding.checkBox3.setText(questions.get(questionIndex).option.get(2));
            mBinding.checkBox4.setText(questions.get(questionIndex).option.get(3));

            // 显示正确答案
            mBinding.rightView.setText("正确答案：" + questions.get(questionIndex).answerStr);
            // Answer entries are stored in string form so they can be compared with the box
            // indexes; an answer of [2, 0] gives ["2", "0"].
            for (int i = 0; i < questions.get(questionIndex).answer.size(); i++) {
                correctOptions.add("" + questions.get(questionIndex).answer.get(i));
            }


            String analysis = "";
            // Each analysis line is followed by a newline, so the lines "a" and "b" give "a\nb\n".
            for (int i = 0; i < questions.get(questionIndex).analysis.size(); i++) {
                analysis += questions.get(questionIndex).analysis.get(i) + "\n";
            }
            mBinding.rightAnalysisView.setText("解析：" + "\n" + analysis);
        }
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    protected MultipleFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MultipleFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        // 点击提交答案进行判断
        if (v.getId() == R.id.submit) {

            // 假如是正确答案的话，然后下一步
            if (selectedOptions.equals(correctOptions)) {

                // questionIndex equals the count minus one only on the last page.
                if (questionIndex == questionCount - 1) {
                    if (requireActivity() instanceof AnswerActivity) {
                        // Stores true under the session's key before the page leaves, whatever the
                        // source is.
                        UserSession.putBoolean(UserSession.getKey(), true);
                        if ("account".equals(source)) { // 跳去账号进行下一步

                            AccountAuthActivity.start(requireActivity(), examTitle, "1");
                        }
                        // Runs for every source, after AccountAuthActivity is started for the
                        // "account" source.
                        requireActivity().finish();
                    }

                } else if (requireActivity() instanceof AnswerActivity) {
                    ((AnswerActivity) requireActivity()).viewPager.setCurrentItem(questionIndex + 1);
                }
            } else {
                // A mismatch only shows this message and leaves the page and its checked boxes as
                // they are.
                ToastUtils.showToast("请选择正确答案");
            }
        }
    }


    private void updateSubmitState() {
        // Each pass sorts both lists as strings, which matches numeric order for the single digits
        // "0" to "3", and then shows the analysis view only while the lists are equal. An empty
        // correctOptions skips the loop and leaves the view as it was.
        for (int i = 0; i < correctOptions.size(); i++) {
            Collections.sort(selectedOptions);
            Collections.sort(correctOptions);
            if (selectedOptions.equals(correctOptions)) {
                mBinding.analysisView.setVisibility(View.VISIBLE);
            } else {
                mBinding.analysisView.setVisibility(View.INVISIBLE);
            }
        }
    }


}

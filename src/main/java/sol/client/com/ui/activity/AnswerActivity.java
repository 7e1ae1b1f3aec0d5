/*
 * Runs the exam as a ViewPager with one AnswerFragment per question. start passes the exam id and
 * type as extras, initView reads them, and requestData asks AnswerModel for the user's questions.
 * When the questions arrive, the observer builds the fragments, blocks manual swiping and sets the
 * pager adapter. Pages therefore change only through viewPager.setCurrentItem calls. examId, type,
 * checkedMap and viewPager are public fields.
 */
package sol.client.com.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.AnswerBinding;
import app.home.AnswerFragment;

import sol.client.com.model.AnswerModel;

public class AnswerActivity extends BaseHeaderActivity<AnswerBinding, AnswerModel> implements View.OnClickListener {
    public static void start(Activity activity, String id, String type) {
        Intent intent = new Intent(activity, AnswerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    // 拦截滑动，禁止手动翻页
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    @Override
    protected Class VMClass() {
        return AnswerModel.class;
    }

    private List<Fragment> fragments = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initObserve() {
        if (fragments != null) {
            // Cleared before the observer is registered, so a repeated call starts from an empty
            // list.
            fragments.clear();
        }
        viewModel.userQuestionsSuccess.observe(this, userQuestions -> {
            if (userQuestions != null) {
                // Each fragment gets its index, the exam id, the type and the whole question list.
                // With three questions, positions 0, 1 and 2 each hold a fragment that can read
                // every question. examId and type are read when the questions arrive, not when the
                // observer is registered.
                for (int i = 0; i < userQuestions.size(); i++) {
                    fragments.add(new AnswerFragment(i, examId, type, userQuestions));
                }

                viewPager.setCurrentItem(0);
                viewPager.setOnTouchListener((view, event) -> consumeTouch(view, event));
                viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public int getCount() {
                        // Reads the live list size, so the count matches the fragments added
                        // above.
                        return fragments.size();
                    }

                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }
                });
            }
        });

    }

    public String examId;
    public String type;
    public Map<Integer, Boolean> checkedMap = new HashMap<>();
    public ViewPager viewPager;

    @Override
    public void initView() {
        examId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        viewPager = binding.viewPager;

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
        viewModel.getUserQuestions();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected AnswerBinding bindingView() {
        return AnswerBinding.inflate(getLayoutInflater());
    }
}

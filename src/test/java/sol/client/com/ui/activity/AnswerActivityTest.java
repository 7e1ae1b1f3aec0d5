/*
 * Runs the exam the way the account button does. start on a host activity opens the intro, and the
 * intro's submit finishes it and opens AnswerActivity, whose ViewPager holds the question
 * fragments. Tests find a question's page by its progress text, read the right answer from the
 * page, and tick the matching boxes, so they work whatever questions the backend serves. Passing
 * every question sets the user's entry in UserSession's exam map and opens the account form. A
 * wrong answer keeps the pager on the same question and leaves the map without the user.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.home.AnswerFragment;
import session.UserSession;
import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;

/** J19: the convention exam, from its intro through every question to the pass flag and the account form. */
@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    /**
     * Indexed by answer letter: A maps to the box at index 0 and D to the box at index 3.
     */
    private static final int[] BOXES = {R.id.check_box_1, R.id.check_box_2, R.id.check_box_3, R.id.check_box_4};

    @Before
    public void backend() {
        TestBackend.get();
    }

    /** The exam as the account button starts it: intro, then its submit opens the questions. */
    private static ActivityController<AnswerActivity> startExam(String type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerExaminationActivity.start(host, "", type);
        AnswerExaminationActivity intro = Robolectric.buildActivity(AnswerExaminationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        intro.findViewById(R.id.submit).performClick();
        assertTrue(intro.isFinishing());
        Intent questions = shadowOf(intro).getNextStartedActivity();
        ActivityController<AnswerActivity> controller = Robolectric.buildActivity(AnswerActivity.class, questions).setup();
        // The questions arrive from the backend after setup, so the pager's adapter stays null
        // until they load.
        TestBackend.await(() -> controller.get().viewPager.getAdapter() != null);
        return controller;
    }

    /** The page that shows question i (zero-based). */
    private static View page(AnswerActivity activity, int i) {
        // Builds the text the page's progress view shows. For example, i = 0 with 4 questions
        // gives 进度1/4.
        String progress = "进度" + (i + 1) + "/" + activity.viewPager.getAdapter().getCount();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The pager also keeps neighbouring pages alive, so matching on the progress text
            // picks the wanted page rather than whichever fragment is attached first.
            if (f instanceof AnswerFragment && f.getView() != null
                    && progress.contentEquals(((TextView) f.getView().findViewById(R.id.progress_view)).getText())) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + progress);
    }

    /** The letters of the right answer, as the page shows them ("正确答案：ABD"). */
    private static String answer(View page) {
        return ((TextView) page.findViewById(R.id.right_view)).getText().toString().replace("正确答案：", "");
    }

    @Test
    public void rightAnswersPassTheExamAndOpenTheAccountForm() {
        TestBackend.login("13930000003");
        AnswerActivity activity = startExam("account").get();
        int count = activity.viewPager.getAdapter().getCount();
        assertEquals(4, count);
        for (int i = 0; i < count; i++) {
            assertEquals(i, activity.viewPager.getCurrentItem());
            View page = page(activity, i);
            for (char letter : answer(page).toCharArray()) {
                // Converts each letter to a box index; for example, 'B' - 'A' is 1, which ticks
                // the second box.
                page.findViewById(BOXES[letter - 'A']).performClick();
            }
            // Ticking the right boxes reveals the analysis before submit is pressed.
            assertEquals(View.VISIBLE, page.findViewById(R.id.analysis_view).getVisibility());
            page.findViewById(R.id.submit).performClick();
            // Idling lets the pager move to the next page before the next loop iteration checks
            // the position.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The map goes from user id to a pass flag. If the entry is missing, unboxing it here
        // throws a NullPointerException.
        assertTrue(UserSession.getExamMap().get(UserSession.getUserId()));
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountAuthActivity.class.getName(), form.getComponent().getClassName());
        // Starting the exam with type "account" makes the form open with type "1".
        assertEquals("1", form.getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongAnswerIsRefusedAndTheQuestionStays() {
        TestBackend.login("13930000004");
        AnswerActivity activity = startExam(null).get();
        View page = page(activity, 0);
        String right = answer(page);
        // Removes every right letter from ABCD and takes the first one left. For example, a right
        // answer of ABD leaves C, which is index 2. This needs at least one wrong option to exist.
        int wrong = "ABCD".replaceAll("[" + right + "]", "").charAt(0) - 'A';
        page.findViewById(BOXES[wrong]).performClick();
        page.findViewById(R.id.submit).performClick();
        assertEquals("请选择正确答案", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertFalse(UserSession.getExamMap().containsKey(UserSession.getUserId()));
    }

    @Test
    public void aRecreatedExamShowsTheSameQuestion() {
        TestBackend.login("13930000021");
        ActivityController<AnswerActivity> controller = startExam(null);
        String title = ((TextView) page(controller.get(), 0).findViewById(R.id.title_view)).getText().toString();
        // Recreation must keep the same question, so the title and the progress text are looked up
        // again among the new instance's views.
        controller.recreate();
        TestBackend.await(() -> controller.get().viewPager.getAdapter() != null);
        assertNotNull(Ui.find(title));
        assertNotNull(Ui.find("进度1/4"));
    }
}

/*
 * Walks FeedBackActivity through its two input checks in order, content first and then phone, and
 * then sends the feedback through the backend. Once sent, the screen opens FeedBackSubmitActivity
 * and finishes itself, and the thanks screen's submit button closes it in turn.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sol.client.com.R;
import sol.client.com.TestBackend;

/** J33: feedback with its checks, then the thanks screen whose button closes it. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Before
    public void backend() {
        TestBackend.get();
    }

    @Test
    public void checkedFeedbackIsSentAndThanked() {
        TestBackend.login("13940000030");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedBackActivity.toActivity(host);
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // With nothing entered, the content check fails first.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) ((ViewGroup) activity.findViewById(R.id.input_content)).getChildAt(0)).setText("商品列表加载有点慢");
        activity.findViewById(R.id.submit).performClick();
        // With the content filled in, the phone check is reached next.
        assertEquals("请输入您的电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.input_phone)).setText("13940000030");
        activity.findViewById(R.id.submit).performClick();

        // Sending goes through the backend, so the thanks screen starts only after the reply
        // arrives.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent thanks = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackSubmitActivity.class.getName(), thanks.getComponent().getClassName());
        // The feedback screen finishes as it opens the thanks screen.
        assertTrue(activity.isFinishing());
        FeedBackSubmitActivity done = Robolectric.buildActivity(FeedBackSubmitActivity.class, thanks).setup().get();
        done.findViewById(R.id.submit).performClick();
        assertTrue(done.isFinishing());
    }
}

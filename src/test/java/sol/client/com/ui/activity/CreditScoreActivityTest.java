/*
 * Opens CreditScoreActivity for a signed-in user whose profile is already in UserSession, then
 * lets the screen's delayed check run before anything is asserted. The test with a score of 100
 * sees the history and no warning, and its rule button opens WebViewActivity on an image URL. The
 * test with 95 sees the warning dialog, which closes on 我知道了 while the screen stays open.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import session.UserSession;
import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.model.UserModel;

/** J27: the credit score, its history, the rule page, and the warning below 100. */
@RunWith(RobolectricTestRunner.class)
public class CreditScoreActivityTest {

    @Before
    public void backend() {
        TestBackend.get();
    }

    /** Signs in and loads the profile as the Mine tab does, then opens the screen and lets its 500 ms check run. */
    private static CreditScoreActivity open(String phone) {
        TestBackend.login(phone);
        // The screen is opened only once UserSession holds the user, as happens when it is reached
        // from the Mine tab.
        new UserModel().getUserInfo();
        TestBackend.await(() -> UserSession.getUser() != null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CreditScoreActivity.toActivity(host);
        CreditScoreActivity activity = Robolectric.buildActivity(CreditScoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Idling the main looper for 600 ms runs the check scheduled 500 ms after opening, so any
        // warning is already on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    @Test
    public void showsScoreHistoryAndRule() {
        CreditScoreActivity activity = open("13800000000");
        // A score of exactly 100 is not below 100, so no warning appears.
        assertEquals("100", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        RecyclerView history = activity.findViewById(R.id.recycler_view);
        TestBackend.await(() -> history.getAdapter().getItemCount() > 0);
        assertNull(Ui.find("警告"));

        activity.findViewById(R.id.ruler).performClick();
        Intent rule = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rule.getComponent().getClassName());
        // The rule is shown as an image URL loaded in WebViewActivity.
        assertTrue(rule.getStringExtra("url").endsWith("credit-score-rule.png"));
    }

    @Test
    public void scoreBelow100WarnsUntilConfirmed() {
        CreditScoreActivity activity = open("13800000001");
        // A score of 95 is below 100, so the warning dialog is shown.
        assertEquals("95", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        assertNotNull(Ui.find("警告"));
        assertTrue(Ui.texts().stream().anyMatch(t -> t.contains("信用分扣完将取消授权！")));
        Ui.click("我知道了");
        assertNull(Ui.find("警告"));
        // Confirming only closes the dialog; the screen itself stays open.
        assertFalse(activity.isFinishing());
    }
}

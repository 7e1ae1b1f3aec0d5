/*
 * Checks the screen that AuthSuccessActivity.start opens for type "1" and for type "2": which text
 * it shows, whether the auth_status view is visible, and that its submit button finishes it. Each
 * test sends the start call through a bare host activity, so the screen is built from the same
 * intent the app sends.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sol.client.com.R;
import sol.client.com.Ui;

/** J24: the authorisation result screen for the form ("1") and the Douyin QR ("2"); its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class AuthSuccessActivityTest {

    /**
     * The host activity only records the intent that start fires. The screen is then built from
     * that recorded intent, so its extras are exactly the ones start put in.
     */
    private static AuthSuccessActivity open(String type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AuthSuccessActivity.start(host, type);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AuthSuccessActivity.class, intent).setup().get();
    }

    @Test
    public void formResultShowsItsTextAndTheButtonCloses() {
        AuthSuccessActivity activity = open("1");
        assertNotNull(Ui.find("抖音账号认证成功"));
        // Type "1" keeps the status view hidden, while type "2" below shows it.
        assertEquals(View.GONE, activity.findViewById(R.id.auth_status).getVisibility());
        // The click must finish the screen directly, because no backend reply is involved.
        activity.findViewById(R.id.submit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void douyinResultShowsTheReviewState() {
        AuthSuccessActivity activity = open("2");
        assertNotNull(Ui.find("提交认证授权成功"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.auth_status).getVisibility());
    }
}

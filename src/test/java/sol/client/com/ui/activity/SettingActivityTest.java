/*
 * Checks the two account actions on the settings screen. Log out confirms, clears the session and
 * token, posts one "login" event, opens MainActivity and finishes. Cancel account confirms, logs
 * out and opens LoginActivity; logging in again with the same phone then gives a new user id,
 * which shows the old account was removed.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import session.UserSession;
import sol.client.com.MainActivity;
import sol.client.com.R;
import sol.client.com.LoginEvents;
import sol.client.com.TestBackend;
import sol.client.com.Ui;

/** J35 log out and J36 cancel the account, each after its confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final LoginEvents events = new LoginEvents();

    @Before
    public void start() {
        TestBackend.get();
    }

    /** The dialog's confirm button (its title may read the same). */
    private static void confirm() {
        // Searches every window root and clicks the first visible tv_confirm. Checking isShown
        // skips buttons in hidden or stale windows.
        for (View root : Ui.roots()) {
            View button = root.findViewById(R.id.tv_confirm);
            if (button != null && button.isShown()) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog to confirm");
    }

    /**
     * Waits for a started screen, then takes it off the queue and returns its class name.
     */
    private static String next(SettingActivity activity) {
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logOutClearsTheSessionAndOpensMain() {
        TestBackend.login("13910000030");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.click("退出登录");
        assertNotNull(Ui.find("是否要退出登录？"));
        confirm();
        assertEquals(MainActivity.class.getName(), next(activity));
        assertFalse(UserSession.isLoggedIn());
        // After logout the token reads as an empty string, not null.
        assertEquals("", UserSession.getToken());
        assertEquals(List.of("login"), events.messages);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingTheAccountRemovesItAndOpensLogin() {
        TestBackend.login("13910000031");
        String userId = UserSession.getUserId();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.click("注销账号");
        assertNotNull(Ui.find("账号注销后您的授权信息等将会被清除，请谨慎操作，确认注销？"));
        confirm();
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertFalse(UserSession.isLoggedIn());
        assertTrue(activity.isFinishing());

        TestBackend.login("13910000031");
        // A new user id for the same phone means the earlier account no longer exists on the
        // backend.
        assertNotEquals(userId, UserSession.getUserId());
    }
}

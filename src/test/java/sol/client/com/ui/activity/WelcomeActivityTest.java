/*
 * Runs the launcher under Robolectric against the shared TestBackend. Without stored consent, it
 * checks the consent prompt, the agree and refuse buttons, and the policy link. With stored
 * consent and a shown guide, it checks that the prompt is skipped. Each outcome is read from
 * UserSession and from the activity that the launcher starts next.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import session.UserSession;
import sol.client.com.MainActivity;
import sol.client.com.TestBackend;
import sol.client.com.Ui;

/** J1: the launcher asks for privacy consent, then goes on to the guide or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void backend() {
        // The returned backend is not kept; the call only needs to be made before each activity is
        // built.
        TestBackend.get();
    }

    private static String next(WelcomeActivity activity) {
        // The next activity may be started only after background work, so this waits until one is
        // queued; getNextStartedActivity then removes it from the queue.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void agreeingStoresConsentAndLandingImagesThenOpensTheGuide() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(Ui.find("隐私政策和服务协议"));
        TextView agree = Ui.find("同意并继续");
        // The agree label must not share its button's colour. This reads the background as a
        // ColorDrawable, so any other background type throws ClassCastException.
        assertNotEquals(((ColorDrawable) agree.getBackground()).getColor(), agree.getCurrentTextColor());
        Ui.click("同意并继续");
        assertEquals(GuideActivity.class.getName(), next(activity));
        assertTrue(UserSession.isPrivacyAccepted());
        // Agreeing must also fetch and store the guide images before the guide opens.
        assertFalse(UserSession.getGuideImages().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterConsentAndGuideItOpensMainWithoutAsking() {
        UserSession.setPrivacyAccepted(true);
        UserSession.setGuideShown(true);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals(null, Ui.find("同意并继续"));
    }

    /**
     * checkExit throws this, so that an exit call unwinds back into the test with its status
     * instead of ending the JVM.
     */
    static class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            this.status = status;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void refusingEndsTheApp() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        SecurityManager previous = System.getSecurityManager();
        // This manager turns any exit into an Exit and allows every other permission, so
        // installing it and putting the old one back are not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            Ui.click("不同意");
            // Reaching this line means that refusing did not try to exit.
            fail("the app went on");
        } catch (Exit e) {
            assertEquals(0, e.status);
        } finally {
            // It is restored in finally, so a failed assertion does not leave exit calls blocked
            // for the tests that follow.
            System.setSecurityManager(previous);
        }
        assertFalse(UserSession.isPrivacyAccepted());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Ui.find locates the view showing the launcher's message text, whose spans hold the
        // links.
        TextView tip = Ui.find(activity.message);
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        // The first ClickableSpan is invoked directly, so this relies on the privacy policy link
        // being the first span in the text.
        links[0].onClick(tip);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://static.app.example/clip/privacy_policy.html", page.getStringExtra("url"));
    }
}

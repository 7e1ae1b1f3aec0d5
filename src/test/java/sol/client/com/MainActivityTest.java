/*
 * Tests MainActivity's tabs by building the activity against the backend and tapping the bottom
 * bar with real touch events. Each tap then runs the main looper, and the test reads the pager's
 * page, the account button's visibility and any activity started. The controller is kept so that
 * one test can destroy the activity and another can deliver a new intent to it. The login steps go
 * through TestBackend.login, so the session holds a real token from the backend.
 */
package sol.client.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import event.LoginEvent;
import sol.client.com.ui.activity.LoginActivity;

/** J3: the four tabs of the main screen, the login gate of tab 3, the account button, the "index" extra, the login reload. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The controller is kept so that tests can drive later lifecycle steps: destroying the
     * activity or delivering a new intent.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void start() {
        // This starts the backend and sets its base URL before the activity is built, so its first
        // requests reach the backend.
        TestBackend.get();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.view_pager);
    }

    /** A finger's tap on tab i of the bottom bar. */
    private void tap(int index) {
        ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        View tab = bar.getChildAt(index);
        // The touch is sent to the bar itself, so the centre of the tab is taken in the bar's own
        // coordinates.
        float x = tab.getLeft() + tab.getWidth() / 2f;
        float y = tab.getTop() + tab.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // The looper is idled so that the work posted by the tap, such as the page change, has run
        // before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int accountButton() {
        return activity.findViewById(R.id.account_button).getVisibility();
    }

    @Test
    public void tabsSwitchPagesAndTheAccountButtonShowsOnTab2Only() {
        // The pager has four pages, one for each tab.
        assertEquals(4, pager.getAdapter().getCount());
        tap(1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, accountButton());
        tap(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, accountButton());
        tap(0);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, accountButton());
    }

    @Test
    public void tab3WithoutLoginOpensLoginAndKeepsTheTab() {
        tap(3);
        // Without a login, tab 3 starts LoginActivity and the pager stays on page 0.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestBackend.login("13912340005");
        tap(3);
        assertEquals(3, pager.getCurrentItem());
        // Once logged in, the same tap switches to page 3 and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        controller.pause().stop().destroy();
        // A fresh MainActivity, built after the old one is destroyed, enables the first tab's view
        // and not the fourth's, even though the old one ended on tab 3.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.first_tab).isEnabled());
        assertFalse(activity.findViewById(R.id.fourth_tab).isEnabled());
    }

    @Test
    public void loginEventReloadsTheGoodsTab() {
        // Before the login, the goods tab shows "收益:**"; after the LoginEvent, a text starting
        // with "收益:" and ending in "%" must appear, so the tab has loaded again.
        TestBackend.await(() -> Ui.texts().contains("收益:**"));
        TestBackend.login("13800000000");
        EventBus.getDefault().post(new LoginEvent("login"));
        TestBackend.await(() -> Ui.texts().stream().anyMatch(t -> t.startsWith("收益:") && t.endsWith("%")));
    }

    @Test
    public void indexExtraSelectsTheTab() {
        // newIntent delivers the intent to the running activity, whose "index" extra of 2 selects
        // page 2 and shows the account button.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("index", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, accountButton());
    }
}

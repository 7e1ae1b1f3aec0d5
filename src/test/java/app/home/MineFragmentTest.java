/*
 * Robolectric tests of the Mine tab: the profile and referral figures for a logged-in user, and a
 * live replay entry that opens LiveBackActivity only for a user with a bound account. openMine
 * builds a fresh MainActivity on each call, reaches the tab through a touch down and up at the
 * centre of child 3 of the bottom bar rather than a click call, and returns MineFragment's view.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sol.client.com.MainActivity;
import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.ui.activity.LiveBackActivity;

/** J25 (profile summary and referral counts) and the J28 gate of the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private MainActivity activity;

    @Before
    public void backend() {
        TestBackend.get();
    }

    /** Opens the main screen and taps tab 3 of the bottom bar; returns the Mine page's view. */
    private View openMine() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        View tab = bar.getChildAt(3);
        // The centre is in the bar's own coordinates, as the events are sent to the bar.
        float x = tab.getLeft() + tab.getWidth() / 2f, y = tab.getTop() + tab.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share one time and spot, so the bar sees a tap with no movement.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    @Test
    public void showsTheProfileAndReferralCounts() {
        TestBackend.login("13800000000");
        View mine = openMine();
        // Both the score and the referral total are awaited, so the later reads see loaded data.
        TestBackend.await(() -> Ui.texts().contains("信用分 100") && Ui.texts().contains("3人"));
        assertEquals("演示用户", Ui.find("演示用户").getText().toString());
        assertEquals("ID:100001", ((TextView) mine.findViewById(R.id.user_id)).getText().toString());
        assertEquals("3人", ((TextView) mine.findViewById(R.id.allCount)).getText().toString());
        assertEquals("2人", ((TextView) mine.findViewById(R.id.yesterdayCount)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.recommend_manager).getVisibility());
    }

    @Test
    public void liveReplayOpensOnlyWithABoundAccount() {
        TestBackend.login("13940000001");
        View mine = openMine();
        mine.findViewById(R.id.zhi_bo_back).performClick();
        TestBackend.await(() -> "您当前暂无绑定的账号，无法查看直播回".equals(ShadowToast.getTextOfLatestToast()));
        // Without a bound account only the toast shows and no screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        TestBackend.login("13800000000");
        // A new activity is built after switching user, so the page loads for the new login.
        mine = openMine();
        mine.findViewById(R.id.zhi_bo_back).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still read it.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LiveBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

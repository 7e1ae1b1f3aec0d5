/*
 * Checks the first-run guide: it shows three pages and a hidden confirm view, a tap on page 0
 * changes nothing, and a tap on page 2 records that the guide was shown, starts MainActivity and
 * finishes the guide. The tapPage helper moves the pager, lets the main looper run, then clicks
 * the view of the current page.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.UserSession;
import sol.client.com.MainActivity;
import sol.client.com.R;

/** J2: the guide's pages; a tap on the last one marks the guide as shown and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * Real page n sits at pager item n + 1, so real page 2 is item 3. The pager is moved without
     * animation so the view for that item exists once the looper is idle.
     */
    private static void tapPage(Banner banner, int realPosition) {
        ViewPager2 pager = banner.getViewPager2();
        pager.setCurrentItem(realPosition + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // A ViewPager2 keeps its pages in an internal RecyclerView, its first child. The page view
        // is looked up through that RecyclerView's layout manager.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.getLayoutManager().findViewByPosition(pager.getCurrentItem()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnTheLastPageOpensMain() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Banner banner = activity.findViewById(R.id.banner_view);
        assertEquals(3, banner.getRealCount());
        assertFalse(activity.findViewById(R.id.confirm).isShown());

        // A tap on page 0 must neither set the flag nor start a screen.
        tapPage(banner, 0);
        assertFalse(UserSession.hasShownGuide());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only the last real page (index 2 of 3) completes the guide.
        tapPage(banner, 2);
        assertTrue(UserSession.hasShownGuide());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric tests of the school tab (HomeFragment) inside MainActivity against TestBackend. open
 * builds the activity once per test and then switches tabs by delivering an index extra through
 * newIntent, so a test can leave tab 1 and return to the same activity; home() looks the
 * fragment's view up on each call, since recreate replaces it. Grid items are tapped through the
 * cell that is a direct child of a RecyclerView. Checks cover the tutorial video banner, the
 * popups of two items, and the exam image gated by login and a passed flag.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DialogUtils;
import homeui.VideoBannerAdapter;
import session.UserSession;
import sol.client.com.MainActivity;
import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.ui.activity.AnswerExaminationActivity;
import sol.client.com.ui.activity.LoginActivity;
import sol.client.com.view.VideoHolder;

/** J15-J18 and the exam entry of J19: the school tab (tab 1) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void backend() {
        TestBackend.get();
    }

    private void open(int tab) {
        // The controller is kept, so a later open only switches the tab of the existing activity.
        if (controller == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
        }
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("index", tab));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View home() {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().getView();
    }

    /** Taps the grid cell that shows this name. */
    private static void tapItem(String name) {
        View cell = Ui.find(name);
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tutorialVideosFillTheBannerPlayAndPauseWhenTheTabIsLeft() {
        open(1);
        Banner<?, ?> banner = home().findViewById(R.id.banner_view);
        // Waits until the banner's adapter is a VideoBannerAdapter and a page holder is bound, as
        // both come in after the data.
        TestBackend.await(() -> banner.getAdapter() instanceof VideoBannerAdapter
                && ((VideoBannerAdapter) banner.getAdapter()).getViewHolder() != null);
        VideoBannerAdapter videos = (VideoBannerAdapter) banner.getAdapter();
        assertEquals(2, videos.getRealCount());
        VideoHolder page = videos.getViewHolder();
        // Play hides the button and the cover; leaving for tab 0 must bring the play button back.
        page.play.performClick();
        assertEquals(View.GONE, page.play.getVisibility());
        assertEquals(View.GONE, page.imgUrl.getVisibility());
        open(0);
        assertEquals(View.VISIBLE, page.play.getVisibility());
    }

    @Test
    public void recreatingMainOnTheSchoolTabShowsEachTutorialOnce() {
        open(1);
        TestBackend.settle();
        // recreate builds a new activity instance, so the reference is taken again before the
        // count is read.
        controller.recreate();
        activity = controller.get();
        TestBackend.settle();
        // Two tutorials after recreation shows each one was added once, not again on top of the
        // old ones.
        assertEquals(2, ((VideoBannerAdapter) ((Banner<?, ?>) home().findViewById(R.id.banner_view)).getAdapter()).getRealCount());
    }

    @Test
    public void conventionItemShowsTheConventionPopupUntilConfirmed() {
        TestBackend.login("13930000001");
        open(1);
        tapItem("自律公约");
        assertTrue(Ui.texts().stream().anyMatch(t -> t.contains("自律公约")));
        // No shown text may contain the session token.
        assertFalse(Ui.texts().stream().anyMatch(t -> t.contains(UserSession.getToken())));
        Ui.click("确定");
        // 确定 closes the popup, so the button is gone.
        assertNull(Ui.find("确定"));
    }

    @Test
    public void serviceItemShowsTheServiceQrDialogUntilClosed() {
        open(1);
        tapItem("客服");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be the service DialogUtils and showing; iv_close must dismiss it.
        assertTrue(dialog instanceof DialogUtils && dialog.isShowing());
        assertNotNull(Ui.find("联系客服"));
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void examImageAsksForLoginThenOpensTheExamUntilItIsPassed() {
        open(1);
        home().findViewById(R.id.kao_shi_view).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestBackend.login("13930000002");
        home().findViewById(R.id.kao_shi_view).performClick();
        Intent exam = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerExaminationActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("", exam.getStringExtra("id"));
        // Building the exam screen from that intent must load a drawable into its image.
        assertNotNull(((ImageView) Robolectric.buildActivity(AnswerExaminationActivity.class, exam).setup().get().findViewById(R.id.image)).getDrawable());

        // With the passed flag stored under the user's key, the tap starts nothing and only shows
        // the toast.
        UserSession.putBoolean(UserSession.getKey(), true);
        home().findViewById(R.id.kao_shi_view).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("你已通过考试 无需在参加考试了哦", ShadowToast.getTextOfLatestToast());
    }
}

package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import session.UserSession;
import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.bean.RequestComplaintBean;
import sol.client.com.model.UserModel;

/** J30 (the two complaint lists) and J32 (the details opened from each list). */
@RunWith(RobolectricTestRunner.class)
public class ComplaintManagerActivityTest {

    /**
     * The link of the seeded user's account, used as the default target of a complaint.
     */
    private static final String SUED = "https://v.douyin.com/demo0001/";

    @Before
    public void backend() {
        TestBackend.get();
    }

    /** Files a complaint against the seeded user's approved account, as the launch screen sends it. */
    private static void complain(String phone, String content) {
        complain(phone, SUED, content);
    }

    /**
     * Signs in as the given phone, which leaves that user signed in, and files with that user's
     * id, two picture paths and two empty trailing fields. It waits until launchComplaintSuccess
     * turns true.
     */
    private static void complain(String phone, String sued, String content) {
        TestBackend.login(phone);
        UserModel model = new UserModel();
        model.launchComplaint(new RequestComplaintBean(sued, UserSession.getUserId(), "https://v.douyin.com/video1/", content,
                "/files/p1.png", "/files/p2.png", "", ""));
        TestBackend.await(() -> model.launchComplaintSuccess.getValue());
    }

    /**
     * Builds the screen from the intent that toActivity recorded on a bare host, and returns the
     * controller so tests can drive its lifecycle.
     */
    private static ActivityController<ComplaintManagerActivity> open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ComplaintManagerActivity.toActivity(host);
        return Robolectric.buildActivity(ComplaintManagerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /** Taps row 0 of the list on pager page `page` and starts the screen it opens. */
    private static Activity tapFirstRow(ComplaintManagerActivity activity, int page, Class<? extends Activity> expected) {
        // getFragments is indexed in page order. The first row may not be bound yet, so the test
        // waits for its holder before clicking it.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler_view);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void emptyListsThenTheLaunchedComplaintShowsOnReturn() {
        TestBackend.login("13940000010");
        ActivityController<ComplaintManagerActivity> controller = open();
        // Two copies of the empty text mean both tabs loaded with no data.
        TestBackend.await(() -> Ui.texts().stream().filter("暂没有投诉数据哦"::equals).count() == 2);
        Ui.click("发起投诉");
        assertEquals(LaunchComplaintActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // The complaint is filed while the screen is stopped, so only the reload on return can
        // show it.
        controller.pause().stop();
        complain("13940000010", "搬运我的作品");
        controller.restart().start().resume();
        TestBackend.await(() -> Ui.texts().contains("演示用户的抖音"));
    }

    @Test
    public void myComplaintOpensItsDetails() {
        complain("13940000011", "盗用我的视频");
        ComplaintManagerActivity activity = open().get();
        TestBackend.await(() -> Ui.texts().contains("演示用户的抖音"));
        assertTrue(Ui.texts().contains("抖音号：demo0001"));

        Activity details = tapFirstRow(activity, 0, LaunchComplaintDetailsActivity.class);
        TestBackend.await(() -> Ui.texts().contains("盗用我的视频"));
        assertEquals("演示用户的抖音", ((TextView) details.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("demo0001", ((TextView) details.findViewById(R.id.dou_yin_no)).getText().toString());
        // The two picture paths sent by complain appear as two rows.
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        details.findViewById(R.id.complaintVideo).performClick();
        // Tapping complaintVideo puts the video link on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://v.douyin.com/video1/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aComplaintAgainstMeShowsUnderItsTabAndOpensItsDetails() {
        complain("13940000012", "直播间辱骂用户");
        // The seeded user is the target of SUED, so the complaint appears on this user's 投诉我的 tab.
        TestBackend.login("13800000000");
        ComplaintManagerActivity activity = open().get();
        Ui.click("投诉我的");
        // Tapping the tab text moves the pager to item 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        TestBackend.await(() -> Ui.texts().contains("用户0012"));

        Activity details = tapFirstRow(activity, 1, ComplaintDetailsActivity.class);
        TestBackend.await(() -> Ui.texts().contains("直播间辱骂用户"));
        assertEquals(SUED, ((TextView) details.findViewById(R.id.complaintVideo)).getText().toString());
    }

    @Test
    public void aReturnAfterLoadMoreReloadsFromPageOne() {
        // 11 complaints give a first page of 10, and a load-more brings the list to 11.
        for (int i = 1; i <= 11; i++) {
            // not against the seeded user, whose 投诉我的 another test reads
            complain("13940000013", "https://v.douyin.com/other0013/", "投诉" + i);
        }
        ActivityController<ComplaintManagerActivity> controller = open();
        android.view.View page = controller.get().getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        Ui.loadMore(page.findViewById(R.id.smart_refresh_layout), () -> list.getAdapter().getItemCount() == 11);

        // A 12th complaint is filed while the screen is stopped.
        controller.pause().stop();
        complain("13940000013", "https://v.douyin.com/other0013/", "投诉12");
        controller.restart().start().resume();
        TestBackend.settle();
        // On return the list reloads from page one, so it shows 10 rows, not the 11 it held before
        // or all 12.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}

/*
 * Checks the live-replay screen. One test uses a user whose profile already names a 达人 and checks
 * that the link and password are shown and that a tap on each copies it to the clipboard. The
 * other test sets up two approved 达人 accounts, picks the second from the list, and checks that a
 * freshly opened screen shows the second as well.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import session.UserSession;
import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.bean.RequestAuthBean;
import sol.client.com.model.DouYinModel;
import sol.client.com.model.UserModel;

/** J28: the live replay link and password of the user's approved 达人, copied on tap; another 达人 picked from the list. */
@RunWith(RobolectricTestRunner.class)
public class LiveBackActivityTest {

    @Before
    public void backend() {
        TestBackend.get();
    }

    /**
     * Opens the screen from a plain host with the intent that LiveBackActivity.toActivity starts.
     */
    private static LiveBackActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveBackActivity.toActivity(host);
        return Robolectric.buildActivity(LiveBackActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Submits an account authorisation for 达人 influencerId and has the operator approve it (the stand-in's review hook). */
    private static void approvedAccount(String uid, String influencerId) throws Exception {
        // The order is: submit, wait for the true result, look up the account's id in the user
        // list by douyinUid, then call the review URL with status=0 for that id.
        RequestAuthBean bean = new RequestAuthBean();
        bean.douyinUid = uid;
        bean.influencerId = influencerId;
        DouYinModel douYin = new DouYinModel();
        douYin.submitDouYinAuth(bean);
        TestBackend.await(() -> douYin.submitDouYinAuth.getValue());
        UserModel user = new UserModel();
        user.getUserList();
        TestBackend.await(() -> user.userListSuccess.getValue() != null);
        // get() throws if no account carries this uid, which fails the test at once.
        String id = user.userListSuccess.getValue().stream().filter(a -> uid.equals(a.uid)).findFirst().get().id;
        // Opening and closing the stream is enough to send the GET request that approves the
        // account.
        new URL(TestBackend.get().baseUrl() + "mock/account/review?status=0&id=" + id).openStream().close();
    }

    @Test
    public void anotherPicked达人IsShownAndRemembered() throws Exception {
        TestBackend.login("13940000050");
        approvedAccount("5819400005001", "1");
        approvedAccount("5819400005002", "2");
        LiveBackActivity activity = open();
        TextView link = activity.findViewById(R.id.content);
        // With two approved accounts, the first one, 达人 1, is shown before any pick.
        TestBackend.await(() -> "https://live.example.com/replay/880001".contentEquals(link.getText()));
        assertEquals("达人：阿杰好物", ((TextView) activity.findViewById(R.id.select_wise_man)).getText().toString());

        activity.findViewById(R.id.select_wise_man).performClick();
        View row = Ui.find("小美直播间");
        // The name text may sit inside a clickable row, so the loop climbs parents until it finds
        // the view that takes the tap.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        TestBackend.await(() -> "https://live.example.com/replay/880002".contentEquals(link.getText()));
        assertEquals("达人：小美直播间", ((TextView) activity.findViewById(R.id.select_wise_man)).getText().toString());

        // A new screen showing the replay for 达人 2 proves the pick was stored, not just displayed.
        TextView again = open().findViewById(R.id.content);
        TestBackend.await(() -> "https://live.example.com/replay/880002".contentEquals(again.getText()));
    }

    @Test
    public void showsAndCopiesTheReplayOfTheBound达人() {
        TestBackend.login("13800000000");
        // Loads the user info into UserSession first; the screen opens only after it is set.
        new UserModel().getUserInfo();
        TestBackend.await(() -> UserSession.getUserInfo() != null);
        LiveBackActivity activity = open();
        TextView link = activity.findViewById(R.id.content);
        TestBackend.await(() -> link.getText().length() > 0);
        assertEquals("https://live.example.com/replay/880005", link.getText().toString());
        assertEquals("8805", ((TextView) activity.findViewById(R.id.net_pwd)).getText().toString());
        assertEquals("达人：大鹏优品", ((TextView) activity.findViewById(R.id.select_wise_man)).getText().toString());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A tap on the link copies its text; a tap on the password copies the password.
        link.performClick();
        assertEquals("https://live.example.com/replay/880005", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.net_pwd).performClick();
        assertEquals("8805", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

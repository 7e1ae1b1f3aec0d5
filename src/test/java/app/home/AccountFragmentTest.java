/*
 * Robolectric tests of the main screen opened on tab 2 against TestBackend: the user's own
 * accounts by status, the hot accounts, and the screen each own row starts. open builds
 * MainActivity, delivers a second intent carrying index 2 and idles the main looper so the tab
 * switch runs before any lookup. tapRow climbs from a shown text to its row in the fragment's
 * recycler_view, clicks it and returns the intent that was started. Which accounts appear depends
 * on the TestBackend login made before open.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

import session.UserSession;
import sol.client.com.MainActivity;
import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.model.DouYinModel;
import sol.client.com.ui.activity.AccountAuthActivity;
import sol.client.com.ui.activity.AnswerExaminationActivity;

/** J20: the account tab (tab 2): own Douyin accounts by status, the hot accounts, and where a tap on an own account leads. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void backend() {
        TestBackend.get();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The tab comes from an intent delivered to the running activity, not from the launch
        // intent.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("index", 2));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView ownAccounts() {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccountFragment).findFirst().get().getView().findViewById(R.id.recycler_view);
    }

    private Intent tapRow(String text) {
        View row = Ui.find(text);
        // Stops at the direct child of the own-accounts list; a text outside that list never meets
        // it, so the climb fails.
        while (row.getParent() != ownAccounts()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the queue, so each tap is checked alone;
        // null means the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loggedOutShowsTheHotAccountsAndNoOwnAccount() {
        open();
        TestBackend.await(() -> Ui.find("美妆小课堂") != null);
        // A logged-out user still gets the hot accounts, awaited by one name, while the own list
        // shows its empty text.
        assertNotNull(Ui.find("还没有授权账号哦"));
    }

    @Test
    public void ownAccountsShowTheirStatusAndAFailedOneReopensTheForm() {
        TestBackend.login("13800000000");
        open();
        TestBackend.await(() -> Ui.find("演示小号") != null);
        assertNotNull(Ui.find("演示用户的抖音"));
        assertNotNull(Ui.find("重新认证"));
        // The row with the re-authorise state reopens the form with its relationId and no type;
        // the other own row starts nothing.
        Intent form = tapRow("演示小号");
        assertEquals(AccountAuthActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("5002", form.getStringExtra("relationId"));
        assertNull(form.getStringExtra("type"));
        assertNull(tapRow("演示用户的抖音"));
    }

    @Test
    public void anotherUserWithNoAccountSeesTheOldRowsGoOnReturn() {
        TestBackend.login("13800000000");
        open();
        TestBackend.await(() -> Ui.find("演示小号") != null);
        TestBackend.login("13930000020");
        // Pause and resume after switching user must reload the list, so the previous user's rows
        // go away.
        controller.pause().resume();
        TestBackend.await(() -> Ui.find("还没有授权账号哦") != null);
        assertNull(Ui.find("演示小号"));
    }

    @Test
    public void anAccountToAuthoriseOpensTheExamThenTheFormOnceItIsPassed() throws Exception {
        TestBackend.login("13930000008");
        DouYinModel douYin = new DouYinModel();
        // Requests an auth link and opens its url as a scan would, which gives this user an
        // account waiting to be authorised, shown as 认证授权.
        douYin.douYinAuth();
        TestBackend.await(() -> douYin.douYinAuth.getValue() != null);
        HttpURLConnection scan = (HttpURLConnection) new URL(douYin.douYinAuth.getValue().url).openConnection();
        assertEquals(200, scan.getResponseCode());

        open();
        TestBackend.await(() -> Ui.find("认证授权") != null);
        Intent exam = tapRow("认证授权");
        assertEquals(AnswerExaminationActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("account", exam.getStringExtra("type"));
        String id = exam.getStringExtra("id");

        // Setting the passed flag under the user's key turns the same row's tap into the form,
        // with the exam's id as relationId and type "1".
        UserSession.putBoolean(UserSession.getKey(), true);
        Intent form = tapRow("认证授权");
        assertEquals(AccountAuthActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(id, form.getStringExtra("relationId"));
        assertEquals("1", form.getStringExtra("type"));
    }
}

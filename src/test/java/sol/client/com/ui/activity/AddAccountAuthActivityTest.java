/*
 * Tests the authorisation screen that works by link or QR code. After login the screen fetches an
 * authorisation link carrying a state parameter, shows it as text and as a QR image, and polls its
 * status. The test plays the scanning side by requesting the link itself. The poll then sees the
 * authorisation, and the screen finishes into AuthSuccessActivity with type "2". An unknown state
 * is pushed through the same DouYinModel to check that the screen reports the error and fetches a
 * replacement link. The controller is kept so that close can destroy each screen after its test.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.model.DouYinModel;

/**
 * J23: Douyin authorisation by QR code or link. Douyin's scan is an HTTP call to the link; the
 * screen's 2 s poll asks for its status.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAccountAuthActivityTest {

    /**
     * Set by open, which every test calls before close runs.
     */
    private ActivityController<AddAccountAuthActivity> controller;

    @Before
    public void backend() {
        TestBackend.get();
    }

    private AddAccountAuthActivity open() {
        controller = Robolectric.buildActivity(AddAccountAuthActivity.class).setup();
        return controller.get();
    }

    /** Destroying the screen stops its poll. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static void scanInDouyin(String url) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200 fails the test here, instead of surfacing later as a timeout
        // waiting for the screen.
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }

    @Test
    public void linkAndQrAreShownCopiedAndScanningLeadsToTheResult() throws IOException {
        TestBackend.login("13930000005");
        AddAccountAuthActivity activity = open();
        TextView link = activity.findViewById(R.id.dou_yin_link);
        TestBackend.await(() -> link.length() > 0);
        String url = link.getText().toString();
        assertTrue(url.startsWith(TestBackend.get().baseUrl() + "douyin/authorize?state="));
        View title = activity.findViewById(R.id.title_view), bar = (View) title.getParent();
        // Checks that the title sits inside its parent bar: its top is not above the bar's top
        // padding and its bottom does not pass the bar's height.
        assertTrue(title.getTop() >= bar.getPaddingTop() && title.getBottom() <= bar.getHeight());
        // The QR image is produced after the link text appears, so it is awaited separately.
        TestBackend.await(() -> ((ImageView) activity.findViewById(R.id.dou_yin_qr_code)).getDrawable() != null);

        activity.findViewById(R.id.txt_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        scanInDouyin(url);
        // Waits through the screen's status poll until the poll sees the scan and finishes the
        // screen.
        TestBackend.await(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("2", result.getStringExtra("type"));
    }

    @Test
    public void usedLinkIsReportedAndReplacedByANewOne() throws IOException {
        TestBackend.login("13930000006");
        AddAccountAuthActivity activity = open();
        TextView link = activity.findViewById(R.id.dou_yin_link);
        TestBackend.await(() -> link.length() > 0);
        String first = link.getText().toString();
        DouYinModel model = new ViewModelProvider(activity).get(DouYinModel.class);
        // Asks for the status of a state the backend never issued. The screen must show the error
        // toast and load a new link.
        model.douYinAuthStatus("unknown-state");
        // contentEquals compares against the live CharSequence, so the wait ends as soon as the
        // link text changes.
        TestBackend.await(() -> !first.contentEquals(link.getText()));
        assertEquals("授权信息不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(link.getText().toString().contains("douyin/authorize?state="));
    }

    @Test
    public void longPressOnTheQrSavesItToTheGallery() {
        TestBackend.login("13930000007");
        AddAccountAuthActivity activity = open();
        TestBackend.await(() -> ((TextView) activity.findViewById(R.id.dou_yin_link)).length() > 0);
        activity.findViewById(R.id.dou_yin_qr_code).performLongClick();
        assertNotNull(Ui.find("保存二维码至相册"));
        Ui.click("确定");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After saving, the screen broadcasts a media-scan Intent so the gallery picks up the
        // file. It is the first broadcast recorded in this test.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}

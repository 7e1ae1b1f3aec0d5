/*
 * Tests the update flow against the backend's sys_update_flag config. publish swaps in an edited
 * copy of the seeded config and keeps the original in seeded, and restore puts the original back
 * after each test. About's manual check shows either a toast or a popup naming the remote version.
 * The popup's update button downloads the apk and fires an install Intent, and a bad apkUrl ends
 * in a failure toast. The home screen opens the popup on its own once the force version is
 * reached, with no close button and a window that cannot take focus.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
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

/** J14: the app update, checked by hand in About and on its own on the goods home, down to the install Intent. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Holds the config as it was before the first publish. It stays null when a test never
     * publishes, and then restore leaves the backend alone.
     */
    private JsonElement seeded;

    @Before
    public void backend() {
        TestBackend.get();
    }

    @After
    public void restore() {
        if (seeded != null) {
            TestBackend.get().putConfig("sys_update_flag", seeded);
        }
    }

    /** The operators publish an Android version with these numbers. */
    private void publish(String remoteVersion, String forceVersion) {
        // putConfig returns the previous value, which is kept for restore. The deepCopy below lets
        // the edits leave that original unchanged.
        seeded = TestBackend.get().putConfig("sys_update_flag", null);
        JsonObject flag = seeded.deepCopy().getAsJsonObject();
        JsonObject android = flag.getAsJsonObject("android");
        android.addProperty("version", remoteVersion);
        android.addProperty("remoteVersion", remoteVersion);
        android.addProperty("forceVersion", forceVersion);
        TestBackend.get().putConfig("sys_update_flag", flag);
    }

    /** The window flags of the popup that shows this text: without focus the back key cannot close it. */
    private static int flags(String text) {
        // Reads the flags from the layout params of the root view, which is the window that
        // contains the text.
        return ((WindowManager.LayoutParams) Ui.find(text).getRootView().getLayoutParams()).flags;
    }

    private static AboutActivity about() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.toActivity(from);
        return Robolectric.buildActivity(AboutActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void manualCheckSaysTheVersionIsTheLatest() {
        about();
        assertNotNull(Ui.find("当前版本：1.8.3"));
        Ui.click("检查更新");
        TestBackend.await(() -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Ui.find("立即更新"));
    }

    @Test
    public void newerVersionDownloadsFromTheBackendAndAsksToInstall() {
        publish("1.9.0", "0.0.0");
        AboutActivity activity = about();
        Ui.click("检查更新");
        TestBackend.await(() -> Ui.find("V1.9.0") != null);
        assertNotNull(Ui.find("优化商品列表加载速度\n修复已知问题\n"));
        // The optional popup's window must be focusable.
        assertEquals(0, flags("V1.9.0") & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        Ui.click("立即更新");
        // peek leaves the Intent queued for getNextStartedActivity below, and the wait covers the
        // asynchronous download.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Ui.click("安装");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aFailedDownloadClosesItsDialogAndSaysSo() {
        publish("1.9.0", "0.0.0");
        // Edits the already published config. Port 1 on localhost refuses the connection, so the
        // download fails.
        JsonObject flag = TestBackend.get().putConfig("sys_update_flag", null).getAsJsonObject();
        flag.getAsJsonObject("android").addProperty("apkUrl", "http://127.0.0.1:1/app.apk");
        TestBackend.get().putConfig("sys_update_flag", flag);
        about();
        Ui.click("检查更新");
        TestBackend.await(() -> Ui.find("V1.9.0") != null);
        Ui.click("立即更新");
        TestBackend.await(() -> "下载失败,请稍候重试".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must also be gone; the toast alone is not enough.
        assertNull(Ui.find("正在下载..."));
    }

    @Test
    public void homeForcesTheUpdateWhenTheForceVersionIsReached() {
        // Setting the force version equal to the installed version is what makes the home screen
        // force the update.
        publish("1.9.0", "1.8.3");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.await(() -> Ui.find("V1.9.0") != null);
        assertEquals(View.GONE, Ui.find("V1.9.0").getRootView().findViewById(R.id.iv_close).getVisibility());
        assertTrue((flags("V1.9.0") & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
    }
}

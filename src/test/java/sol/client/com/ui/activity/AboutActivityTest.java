/*
 * Checks the About screen. It must show the current version, and each of its two agreement rows
 * must start WebViewActivity with a url extra. Its update check must end in a toast saying the
 * version is current. open clicks a row by its text and returns the Intent the activity started
 * next, failing unless that Intent targets WebViewActivity.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sol.client.com.TestBackend;
import sol.client.com.Ui;

/** J39: About shows the version, opens the two agreements and checks for an update (the seeded remote version is this one). */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity activity;

    @Before
    public void start() {
        TestBackend.get();
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private Intent open(String text) {
        Ui.click(text);
        // getNextStartedActivity consumes the Intent, so each open call sees only the page its own
        // click started.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    @Test
    public void versionAndAgreementLinks() {
        assertNotNull(Ui.find("当前版本：1.8.3"));
        assertEquals("https://static.app.example/clip/privacy_policy.html", open("隐私政策").getStringExtra("url"));
        assertEquals("https://static.app.example/clip/service_agreement.html", open("用户服务协议").getStringExtra("url"));
    }

    @Test
    public void checkForUpdateSaysTheVersionIsTheLatest() {
        Ui.click("检查更新");
        // The update check runs asynchronously, and the test passes as soon as that toast text
        // appears.
        TestBackend.await(() -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}

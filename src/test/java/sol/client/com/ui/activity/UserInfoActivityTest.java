/*
 * Checks the avatar change from picking to upload. The test opens the user info screen and chooses
 * the album. It answers the pick with a 600×400 PNG and expects a crop request with code 10007
 * that carries the picked file's path. It then runs CropImageActivity, taps 完成, and passes the
 * crop result back. The test ends when the session's avatar points at an uploaded file whose image
 * is 300 pixels wide.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import session.UserSession;
import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;

/** J37: change the avatar: pick from the album, crop, upload, save; the profile then holds the uploaded picture. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void start() {
        // Every test starts logged in.
        TestBackend.get();
        TestBackend.login("13910000040");
    }

    @Test
    public void albumPictureIsCroppedUploadedAndBecomesTheAvatar() throws IOException {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waits until the profile has loaded, shown by the nickname appearing.
        TestBackend.await(() -> Ui.find("用户0040") != null);
        activity.findViewById(R.id.update_head).performClick();
        Ui.click("从手机相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File picture = new File(activity.getCacheDir(), "album.png");
        // A solid-colour bitmap is enough; only the file and its size matter to the crop.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick with the file's URI, which makes the screen start the crop.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult cropRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10007, cropRequest.requestCode);
        // The crop screen receives the picked file as a plain path extra.
        assertEquals(picture.getAbsolutePath(), cropRequest.intent.getStringExtra("path"));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        Ui.click("完成");
        assertTrue(crop.isFinishing());
        // Passes the crop screen's own result code and intent back, exactly as the system would.
        shadowOf(activity).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        String uploaded = TestBackend.get().baseUrl() + "files/up";
        // The avatar counts as updated only when it starts with the backend's upload prefix.
        TestBackend.await(() -> UserSession.getUser() != null && UserSession.getUser().avatar != null
                && UserSession.getUser().avatar.startsWith(uploaded));
        // Downloads the stored avatar and checks that the uploaded image is 300 pixels wide, not
        // the picked image's 600.
        assertEquals(300, ImageIO.read(new URL(UserSession.getUser().avatar)).getWidth());
    }
}

/*
 * Checks the complaint form as a logged-in user. Each submit returns the newest toast, so a test
 * can see which required field is checked next: home link, evidence, description, then video link.
 * pickImage taps the add tile, chooses gallery or camera, returns a small file through the
 * activity result and waits until the upload adds a tile. After a successful send, the complaint
 * is read back from the backend's complaint list.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.bean.ComplaintBean;
import sol.client.com.model.UserModel;
import util.PhotoUtil;

/** J31: launch a complaint with a picked image; the checks' toasts in order, then "投诉成功". */
@RunWith(RobolectricTestRunner.class)
public class LaunchComplaintActivityTest {

    /**
     * Rebuilt before each test from the intent that LaunchComplaintActivity.toActivity starts.
     */
    private LaunchComplaintActivity activity;

    @Before
    public void open() {
        TestBackend.get();
        TestBackend.login("13940000020");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchComplaintActivity.toActivity(host);
        activity = Robolectric.buildActivity(LaunchComplaintActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the latest toast, which is the validation message when a check fails. A send that
     * succeeds shows its toast later, so callers wait for it.
     */
    private String submit() {
        activity.findViewById(R.id.submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into the field (for the counted description, into its inner EditText). */
    private void type(int id, String text) {
        // Casts the view straight to EditText when it is one; otherwise it uses the view's first
        // child.
        android.view.View field = activity.findViewById(id);
        ((EditText) (field instanceof EditText ? field : ((android.view.ViewGroup) field).getChildAt(0))).setText(text);
    }

    /**
     * Taps the add tile and picks 相册 (the gallery returns a file the test made) or 拍照 (the camera writes the file
     * behind the content:// URI it was given); waits for the upload.
     */
    private RecyclerView pickImage(boolean camera) throws Exception {
        // The add tile is always last. With no images the count is 1, so position before - 1 is
        // the add tile.
        RecyclerView images = activity.findViewById(R.id.recycler_img);
        int before = images.getAdapter().getItemCount();
        images.findViewHolderForAdapterPosition(before - 1).itemView.findViewById(R.id.img_item).performClick();
        // The app keeps the first camera file it made and FileProvider its first roots; each test has its own folders.
        PhotoUtil.cameraFile = null;
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The chosen sheet item decides the request: camera uses code 10005 with
        // ACTION_IMAGE_CAPTURE, and gallery uses 10006 with ACTION_PICK.
        Ui.click(camera ? "拍照" : "从手机相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(camera ? 10005 : 10006, pick.requestCode);
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, pick.intent.getAction());
        // For the camera path, the app records in PhotoUtil.cameraFile the file it made for the
        // capture. The test writes into that file.
        File photo = camera ? PhotoUtil.cameraFile : new File(activity.getCacheDir(), "evidence.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // A camera result carries no data intent because the picture is already in the file the
        // app gave out. A gallery result names the file by its URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(photo)));
        // The upload is asynchronous, so the test waits until one tile is added.
        TestBackend.await(() -> images.getAdapter().getItemCount() == before + 1);
        return images;
    }

    @Test
    public void complaintWithAPickedImageIsSent() throws Exception {
        // Each submit fails on the first empty required field, so the expected toasts follow the
        // form's check order.
        assertEquals("请输入被投诉人的主页链接", submit());
        type(R.id.suedHomeUrl, "https://v.douyin.com/demo0001/");
        assertEquals("请上传凭证", submit());

        RecyclerView images = pickImage(false);
        // There are 2 tiles: the uploaded image and the add tile.
        assertEquals(2, images.getAdapter().getItemCount());

        assertEquals("请输入问题描述", submit());
        type(R.id.input_describe_content, "冒用我的主页");
        assertEquals("请输入投诉视频的链接", submit());
        type(R.id.input_video_link, "https://v.douyin.com/clip9/");
        submit();
        // The success toast comes after the network call, so it is awaited rather than read at
        // once.
        TestBackend.await(() -> "投诉成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());

        UserModel model = new UserModel();
        model.complaintList("1", "1");
        TestBackend.await(() -> model.complaintListSuccess.getValue() != null);
        // The first entry of the returned list must be the complaint just sent.
        ComplaintBean sent = model.complaintListSuccess.getValue().content.get(0);
        assertEquals("冒用我的主页", sent.content);
        assertEquals("https://v.douyin.com/clip9/", sent.complaintVideo);
        assertTrue(sent.pic.endsWith(".jpg"));
        // With a single image, only pic is filled and pic2 is an empty string.
        assertEquals("", sent.pic2);
    }

    @Test
    public void aDeletedPhotoNoLongerCountsAsEvidence() throws Exception {
        type(R.id.suedHomeUrl, "https://v.douyin.com/demo0001/");
        RecyclerView images = pickImage(true);
        // Position 0 is the photo tile. Its delete button leaves only the add tile, so the
        // evidence check fails again.
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_del).performClick();
        assertEquals(1, images.getAdapter().getItemCount());
        assertEquals("请上传凭证", submit());
    }
}

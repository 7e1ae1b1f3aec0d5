/*
 * Checks the nickname editor. save opens a fresh screen, types the name and taps save. A valid
 * name closes the screen, posts one "info" event and shows up in the fetched profile. An empty
 * name and a two-character name each get their own toast, and the screen stays open.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.garvinex.bean.UserBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sol.client.com.R;
import sol.client.com.LoginEvents;
import sol.client.com.TestBackend;
import sol.client.com.model.UserModel;

/** J38: change the nickname; its length check. */
@RunWith(RobolectricTestRunner.class)
public class UpdateInfoActivityTest {

    @Rule
    public final LoginEvents events = new LoginEvents();

    @Before
    public void start() {
        TestBackend.get();
    }

    /**
     * Each call builds a new activity, so the toast and the finishing state belong to that attempt
     * only.
     */
    private UpdateInfoActivity save(String name) {
        UpdateInfoActivity activity = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.nick_name)).setText(name);
        activity.findViewById(R.id.save).performClick();
        return activity;
    }

    @Test
    public void newNicknameIsSavedAndTheScreenCloses() {
        TestBackend.login("13910000050");
        UpdateInfoActivity activity = save("小明的橱窗");
        // Saving goes through the network, so the test waits for the screen to finish.
        TestBackend.await(activity::isFinishing);
        assertEquals(List.of("info"), events.messages);

        UserModel model = new UserModel();
        model.getUserInfo();
        TestBackend.await(() -> model.userInfoSuccess.getValue() != null);
        UserBean user = model.userInfoSuccess.getValue();
        // Reads the profile back from the backend to confirm the name was stored, not just shown.
        assertEquals("小明的橱窗", user.name);
    }

    @Test
    public void emptyOrShortNicknameIsRefused() {
        TestBackend.login("13910000051");
        save("");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // "小明" has 2 characters, below the minimum of 4 that the toast names, so it is refused.
        UpdateInfoActivity activity = save("小明");
        assertEquals("请输入4-20字数的昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}

/*
 * Drives BindPhoneActivity through TestBackend after it is opened with a name, an avatar URL and a
 * binding key. The main test requests an SMS code, types it, agrees to the popup, lands on
 * MainActivity and posts a single "login" event. It then reads the profile back through UserModel
 * to confirm that the phone, name and avatar were stored. The second test walks through the input
 * checks in order, each leaving its own toast, and none of them reaches the agreement popup.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garvinex.bean.UserBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.dialog.AgreementPopup;
import sol.client.com.MainActivity;
import sol.client.com.R;
import sol.client.com.LoginEvents;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.model.UserModel;

/** J6: after an unbound WeChat sign-in, bind a phone by SMS code and sign in with the WeChat name and avatar. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    /**
     * LoginEvents records the messages posted during a test, and the main test expects exactly one
     * "login".
     */
    @Rule
    public final LoginEvents events = new LoginEvents();
    private BindPhoneActivity activity;

    @Before
    public void start() {
        // Fetches the shared backend first, because the avatar URL passed to start is built from
        // its baseUrl.
        TestBackend.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BindPhoneActivity.start(from, "微信小明", TestBackend.get().baseUrl() + "files/wx-head.png", "o-bind-1391000020");
        Intent intent = shadowOf(from).getNextStartedActivity();
        activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
    }

    private void fill(String phone, String code) {
        ((EditText) activity.findViewById(R.id.input_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.input_phone_code)).setText(code);
    }

    /**
     * 同意 in the agreement popup. The popup is an app-wide singleton that keeps the window manager of the
     * first screen that showed it, so it is reached through its instance rather than the current windows.
     */
    private static void agree() {
        assertTrue(AgreementPopup.getInstance().isShowing());
        AgreementPopup.getInstance().getContentView().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void smsCodeBindsThePhoneAndSignsIn() {
        fill("13910000020", "");
        Ui.click("获取验证码");
        // The test waits until the backend has recorded a code for this phone and then types that
        // code, so it never relies on a fixed value.
        TestBackend.await(() -> TestBackend.get().smsCode("13910000020") != null);
        // Once a send has started, the button shows some other text, and that alone proves the
        // request went out.
        assertNotEquals("获取验证码", ((TextView) activity.findViewById(R.id.send_phone_code)).getText().toString());
        fill("13910000020", TestBackend.get().smsCode("13910000020"));
        Ui.click("绑定并登录");
        agree();
        // Binding finishes only after the backend replies to the agreed request, so the test waits
        // for the screen to close before reading the intent it started.
        TestBackend.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("login"), events.messages);

        // A fresh UserModel asks the backend for the profile, so the asserts check what was stored
        // rather than what the screen holds.
        UserModel model = new UserModel();
        model.getUserInfo();
        TestBackend.await(() -> model.userInfoSuccess.getValue() != null);
        UserBean user = model.userInfoSuccess.getValue();
        assertEquals("13910000020", user.phone);
        assertEquals("微信小明", user.name);
        // Only the suffix is compared, so the check does not depend on the host part of the stored
        // URL.
        assertTrue(user.avatar.endsWith("files/wx-head.png"));
    }

    @Test
    public void checksOfPhoneAndCode() {
        Ui.click("获取验证码");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill("2391000002", "");
        Ui.click("获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // With the code still empty, the bind button reports the missing code.
        Ui.click("绑定并登录");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A five-digit code is rejected by its format check.
        fill("13910000021", "12345");
        Ui.click("绑定并登录");
        assertEquals("请输入正确格式的验证码", ShadowToast.getTextOfLatestToast());
        // None of the failed checks reached the agreement popup, which is the last step before
        // binding.
        assertFalse(AgreementPopup.getInstance().isShowing());
    }
}

/*
 * Checks phone and SMS-code login. The form's checks stop an attempt with a toast before any
 * request is sent. An unticked agreement shows AgreementPopup, and 同意 in that popup continues the
 * login. After a wrong code the server's message appears as a toast. A successful login finishes
 * the screen, records exactly one "login" event, and leaves a session whose user id matches the
 * fetched profile.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.garvinex.bean.UserBean;

import app.dialog.AgreementPopup;
import session.UserSession;
import sol.client.com.R;
import sol.client.com.LoginEvents;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.model.UserModel;

/** J4: phone + SMS code login, with the agreement popup and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final LoginEvents events = new LoginEvents();
    private LoginActivity activity;

    @Before
    public void start() {
        TestBackend.get();
        // Each test gets a fresh LoginActivity with the backend already up.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The popup is an app-wide singleton: a test that leaves it showing must not leave it to the next. */
    @After
    public void closeAgreement() {
        AgreementPopup.getInstance().dismiss();
    }

    private void fill(String phone, String code) {
        ((EditText) activity.findViewById(R.id.input_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.input_phone_code)).setText(code);
    }

    /**
     * Returns the newest toast right after the click. That is right for the checks that fail
     * synchronously; network outcomes have to be awaited instead.
     */
    private String toastAfterLogin(String phone, String code) {
        fill(phone, code);
        activity.findViewById(R.id.login).performClick();
        return ShadowToast.getTextOfLatestToast();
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
    public void smsCodeAndAgreementLogTheUserIn() {
        fill("13910000001", "");
        Ui.click("获取验证码");
        // The code request is asynchronous, so the test waits until the backend has a code for
        // this phone and then logs in with it.
        TestBackend.await(() -> TestBackend.get().smsCode("13910000001") != null);
        // The box is not ticked, so the first login stops with the agreement toast and the popup
        // opens instead.
        assertEquals("请先阅读并同意用户服务协议和隐私政策", toastAfterLogin("13910000001", TestBackend.get().smsCode("13910000001")));
        agree();
        TestBackend.await(activity::isFinishing);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        // A successful login must post exactly one event, "login".
        assertEquals(List.of("login"), events.messages);

        UserModel model = new UserModel();
        model.getUserInfo();
        TestBackend.await(() -> model.userInfoSuccess.getValue() != null);
        UserBean user = model.userInfoSuccess.getValue();
        assertEquals("13910000001", user.phone);
        assertEquals(user.userId, UserSession.getUserId());
    }

    @Test
    public void agreementLinksOpenTheirOwnPages() {
        // tv_agreement shows the two links; each link starts a page whose "url" extra is checked.
        activity.findViewById(R.id.tv_agreement).performClick();
        Ui.click("《用户服务协议》");
        assertEquals("https://static.app.example/clip/service_agreement.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        Ui.click("《隐私政策》");
        assertEquals("https://static.app.example/clip/privacy_policy.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void formChecksStopTheLogin() {
        assertEquals("请输入手机号", toastAfterLogin("", "123456"));
        assertEquals("请输入正确的手机号", toastAfterLogin("1391000", "123456"));
        assertEquals("请输入验证码", toastAfterLogin("13910000002", ""));
        assertEquals("请输入正确格式的验证码", toastAfterLogin("13910000002", "12345"));
        // None of the four failing inputs gets far enough to show the popup.
        assertFalse(AgreementPopup.getInstance().isShowing());
    }

    @Test
    public void wrongCodeShowsTheServerMessage() {
        // check_but ticks the agreement box, so the attempt reaches the server.
        activity.findViewById(R.id.check_but).performClick();
        toastAfterLogin("13910000003", "000000");
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code leaves the screen open and the session logged out.
        assertTrue(!activity.isFinishing() && !UserSession.isLoggedIn());
    }

    @Test
    public void weChatLoginWithoutTheWeChatApp() {
        // The box is ticked first so the tap on 微信登录 goes on to the app check. The test
        // environment has no such app installed.
        activity.findViewById(R.id.check_but).performClick();
        Ui.click("微信登录");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}

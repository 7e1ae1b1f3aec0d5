/*
 * Drives UserModel's SMS sign-in end to end against TestBackend. sendSms makes the backend issue a
 * code, the test reads that code back from the backend, and loginWX posts it inside a
 * RequestLoginBean. The model's calls finish asynchronously, so each step waits with
 * TestBackend.await on a LiveData value or on backend state before asserting. A correct code must
 * fill loginSuccess, mark UserSession logged in with the same token and let getUserInfo return the
 * phone. A wrong code must leave both the LiveData and the session empty.
 */
package sol.client.com.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import session.UserSession;
import sol.client.com.TestBackend;
import sol.client.com.bean.RequestLoginBean;

/** Sign-in by SMS code through UserModel against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserModelTest {

    private final UserModel model = new UserModel();

    @Before
    public void backend() {
        // Fetched before each test so the backend is in place before the model sends its first
        // request.
        TestBackend.get();
    }

    private RequestLoginBean login(String phone, String code) {
        RequestLoginBean bean = new RequestLoginBean();
        bean.phone = phone;
        bean.code = code;
        // The openId is built from the phone, so each test number gets its own; for example
        // 13912340001 gives openid-13912340001.
        bean.openId = "openid-" + phone;
        bean.name = "nick";
        bean.registerType = "2";
        bean.channel = "wx";
        return bean;
    }

    @Test
    public void smsCodeLogsInAndStoresTheToken() {
        model.sendSms("13912340001");
        TestBackend.await(() -> TestBackend.get().smsCode("13912340001") != null);
        model.loginWX(login("13912340001", TestBackend.get().smsCode("13912340001")));
        TestBackend.await(() -> model.loginSuccess.getValue() != null);
        assertTrue(UserSession.isLoggedIn());
        // The session token must be exactly the one carried by the login response.
        assertEquals(model.loginSuccess.getValue().token, UserSession.getToken());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());

        model.getUserInfo();
        TestBackend.await(() -> model.userInfoSuccess.getValue() != null);
        assertEquals("13912340001", model.userInfoSuccess.getValue().phone);
    }

    @Test
    public void wrongCodeIsRefused() {
        model.sendSms("13912340002");
        TestBackend.await(() -> TestBackend.get().smsCode("13912340002") != null);
        // Picks a code that is sure to differ from the issued one: if the backend issued 000000
        // the test sends 111111, otherwise it sends 000000.
        String wrong = "000000".equals(TestBackend.get().smsCode("13912340002")) ? "111111" : "000000";
        model.loginWX(login("13912340002", wrong));
        // A toast is the only sign that the refused login has completed, so the test waits for one
        // before checking that nothing was stored.
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(model.loginSuccess.getValue());
        assertFalse(UserSession.isLoggedIn());
    }
}

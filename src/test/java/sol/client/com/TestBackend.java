package sol.client.com;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import session.UserSession;
import sol.client.com.bean.RequestLoginBean;
import sol.client.com.model.UserModel;

/**
 * Test helper: one backend stand-in per test class loader, which the app reaches through its base-URL
 * setting, and a wait that runs the main looper while the app's requests run on Rx's io threads.
 */
public final class TestBackend {

    /**
     * Static: one server for each class loader that loads this class.
     */
    private static BackendServer server;

    public static synchronized BackendServer get() {
        if (server == null) {
            // Port 0 takes any free port; baseUrl() reports the one chosen.
            server = BackendServer.start(0);
            // Set only on first start. Tests call get() before building any screen or model, so
            // the app reads these addresses.
            System.setProperty("sol.api.base", server.baseUrl());
            System.setProperty("sol.wx.base", server.baseUrl());
        }
        return server;
    }

    /**
     * Signs in by SMS code as the app does, so that the session holds a token. An earlier user's session is
     * cleared first, so that the wait below is for this login.
     */
    public static void login(String phone) {
        UserSession.clear();
        UserModel model = new UserModel();
        model.sendSms(phone);
        // The code is read back from the backend once it holds one for this phone.
        await(() -> get().smsCode(phone) != null);
        RequestLoginBean bean = new RequestLoginBean();
        bean.phone = phone;
        bean.code = get().smsCode(phone);
        // Derived from the phone, so each number signs in with its own openId.
        bean.openId = "openid-" + phone;
        model.loginWX(bean);
        await(UserSession::isLoggedIn);
    }

    /** Waits until the app has sent no request for 300 ms and the main looper has run its replies. */
    public static void settle() {
        // Times out, after await's 10 s, if the app keeps sending requests less than 300 ms apart.
        await(() -> System.currentTimeMillis() - get().lastServed() > 300);
    }

    /**
     * Polls every 10 ms for up to 10 s of wall time and idles the main looper each round, so
     * callbacks posted from io threads run. The last idle runs what the final reply posted. A
     * condition that is true at once only idles once.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}

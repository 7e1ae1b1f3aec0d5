/*
 * Hands WXEntryActivity SendAuth replies built like the intents WeChat sends, and checks each
 * outcome against the in-process backend. A new code leads to phone binding, and a code whose
 * openId is bound signs in. Refusals, an empty code and failing WeChat requests each toast and
 * finish the activity. The next started activity is awaited because it follows network calls, and
 * login messages are gathered by the LoginEvents rule.
 */
package sol.client.com.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import config.PageConfig;
import session.UserSession;
import sol.client.com.MainActivity;
import sol.client.com.LoginEvents;
import sol.client.com.TestBackend;
import sol.client.com.bean.RequestLoginBean;
import sol.client.com.model.UserModel;
import sol.client.com.ui.activity.BindPhoneActivity;

/** J5: WeChat's SendAuth reply signs a bound user in, sends an unbound one to phone binding; a refusal or failure toasts and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Rule
    public final LoginEvents events = new LoginEvents();

    @Before
    public void start() {
        TestBackend.get();
    }

    /**
     * WeChat's reply to SendAuth.Req, as WeChat sends it to the app's WXEntryActivity: the Resp bundle plus the
     * message header that the SDK's handleIntent checks (a.a is the SDK's own message checksum).
     */
    private static WXEntryActivity reply(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The checksum below is computed from this same content, sdk value and package string, so
        // all three must stay in step with the extras they go into.
        String content = "weixin://sendresp?appid=" + PageConfig.appId;
        int sdk = Build.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", a.a(content, sdk, "com.tencent.mm"));
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private static Intent next(WXEntryActivity activity) {
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void unboundWeChatGoesToPhoneBinding() {
        // A new code names a WeChat user with no bound phone. The app goes to binding with that
        // user's WeChat profile and does not sign in.
        WXEntryActivity activity = reply(BaseResp.ErrCode.ERR_OK, "code-1391000010");
        Intent bind = next(activity);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getStringExtra("name").startsWith("微信用户"));
        assertTrue(bind.getStringExtra("avatar").startsWith(TestBackend.get().baseUrl()));
        assertTrue(bind.getStringExtra("openId").startsWith("o"));
        assertTrue(activity.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void boundWeChatSignsInAndOpensMain() {
        String openId = next(reply(BaseResp.ErrCode.ERR_OK, "code-1391000011")).getStringExtra("openId");
        UserModel model = new UserModel();
        // Binding goes through UserModel: send an SMS code, read it back from the backend, then
        // log in with phone, code and openId.
        model.sendSms("13910000011");
        TestBackend.await(() -> TestBackend.get().smsCode("13910000011") != null);
        RequestLoginBean bean = new RequestLoginBean();
        bean.phone = "13910000011";
        bean.code = TestBackend.get().smsCode("13910000011");
        bean.openId = openId;
        model.loginWX(bean);
        TestBackend.await(() -> model.loginSuccess.getValue() != null);
        String userId = UserSession.getUserId();
        // The session and toasts left by the binding login are cleared, so the checks below see
        // only the WeChat sign-in.
        UserSession.clear();
        ShadowToast.reset();

        WXEntryActivity activity = reply(BaseResp.ErrCode.ERR_OK, "code-1391000011");
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("login"), events.messages);
        assertTrue(UserSession.isLoggedIn());
        // Signing in through WeChat must land on the same user the binding created.
        assertEquals(userId, UserSession.getUserId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedOrFailedAuthorisationToastsAndCloses() {
        // Both a refusal and a send failure carry no code, and both must toast and close without
        // starting anything.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            ShadowToast.reset();
            WXEntryActivity activity = reply(errCode, null);
            assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
            // This is read right after setup without waiting, so it relies on the failure path
            // running synchronously.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aCodeThatWeChatRefusesEndsTheLoginWithTheServersMessage() {
        // An empty code gets no openid from the WeChat host. The login still reaches the backend,
        // whose missing-openId refusal becomes the toast.
        WXEntryActivity activity = reply(BaseResp.ErrCode.ERR_OK, "");
        // The wait is on isFinishing, as nothing is started on this path.
        TestBackend.await(activity::isFinishing);
        assertEquals("缺少openId", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void failedWeChatRequestsToastAndClose() throws Exception {
        // A WeChat host that gives a token for "good" only, and no user info at all.
        HttpServer wx = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        wx.createContext("/", ex -> {
            // Only a token request with code=good succeeds. Userinfo and every other request get
            // 500, and a length of -1 in sendResponseHeaders sends no body.
            boolean token = ex.getRequestURI().toString().contains("access_token?") && ex.getRequestURI().toString().contains("code=good");
            byte[] body = "{\"access_token\":\"t\",\"openid\":\"o1\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(token ? 200 : 500, token ? body.length : -1);
            if (token) ex.getResponseBody().write(body);
            ex.close();
        });
        wx.start();
        String setting = System.getProperty("sol.wx.base");
        // The app's WeChat base URL is pointed at this local host; the old value is put back in
        // finally.
        System.setProperty("sol.wx.base", "http://127.0.0.1:" + wx.getAddress().getPort());
        try {
            // "bad" fails at the token step and "good" fails at userinfo, so both failure points
            // must give the same network-error toast.
            for (String code : new String[]{"bad", "good"}) {
                ShadowToast.reset();
                WXEntryActivity activity = reply(BaseResp.ErrCode.ERR_OK, code);
                TestBackend.await(activity::isFinishing);
                assertEquals("网络请求失败,请稍候重试", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            System.setProperty("sol.wx.base", setting);
            wx.stop(0);
        }
    }
}

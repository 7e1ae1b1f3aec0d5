/*
 * Calls BaseSubscriber's onNext and onError directly with prepared replies, and checks what
 * reaches the listener. Each call is recorded in the calls text, so the order and number of
 * listener calls can be checked in one string. One test covers OtherSubscriber's rule for unknown
 * codes and missing replies.
 */
package sol.client.com.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;

import com.garvinex.net.BaseNetBean;
import com.garvinex.net.NetModelListener;
import com.garvinex.net.OtherNetBean;
import com.garvinex.net.OtherSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import session.UserSession;
import sol.client.com.ui.activity.LoginActivity;

/** How every reply code reaches a model: BaseSubscriber's rules. */
@RunWith(RobolectricTestRunner.class)
public class BaseSubscriberTest {

    /**
     * Each success adds "ok" and each failure adds "code:msg", so the whole string shows every
     * call in order.
     */
    private final StringBuilder calls = new StringBuilder();
    private Object success;

    private final BaseSubscriber<BaseNetBean<String>> subscriber = new BaseSubscriber<>(new NetModelListener<BaseNetBean<String>>() {
        @Override
        public void onSuccess(BaseNetBean<String> response) {
            success = response;
            calls.append("ok");
        }

        @Override
        public void onFail(String code, String msg) {
            calls.append(code).append(':').append(msg);
        }
    });

    /**
     * The data is set to a value so that a success cannot depend on the data being missing.
     */
    private static BaseNetBean<String> reply(String code, String msg) {
        BaseNetBean<String> bean = new BaseNetBean<>();
        bean.code = code;
        bean.msg = msg;
        bean.data = "x";
        return bean;
    }

    @Test
    public void codes200And1Succeed() {
        BaseNetBean<String> bean = reply("200", "");
        subscriber.onNext(bean);
        // assertSame shows that the listener receives the reply object itself, not a copy.
        assertSame(bean, success);
        subscriber.onNext(reply("1", ""));
        assertEquals("okok", calls.toString());
    }

    @Test
    public void code401FailsAsExpiredLogin() {
        subscriber.onNext(reply("401", "whatever"));
        // The server's message "whatever" is replaced by the fixed expired-login text.
        assertEquals("401:登录信息已过期,请重新登录", calls.toString());
    }

    @Test
    public void code520LogsOutAndOpensLogin() {
        // A resumed activity must exist so that the login screen is started from it and can be
        // read from its shadow.
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.setToken("t");
        UserSession.setLoggedIn(true);
        subscriber.onNext(reply("520", "已下线"));
        assertFalse(UserSession.isLoggedIn());
        assertTrue(TextUtils.isEmpty(UserSession.getToken()));
        // A 520 reply logs the user out and calls neither onSuccess nor onFail.
        assertEquals("", calls.toString());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(current).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherCodesFailWithTheirMessage() {
        subscriber.onNext(reply("521", "未绑定"));
        assertEquals("521:未绑定", calls.toString());
    }

    @Test
    public void otherSubscriberFailsOnAnUnknownCodeOrNoReply() {
        OtherSubscriber<OtherNetBean<String>> other = new OtherSubscriber<>(new NetModelListener<OtherNetBean<String>>() {
            @Override
            public void onSuccess(OtherNetBean<String> response) {
                calls.append("ok");
            }

            @Override
            public void onFail(String code, String msg) {
                calls.append(code).append(':').append(msg).append(' ');
            }
        });
        OtherNetBean<String> bean = new OtherNetBean<>();
        bean.success = "500";
        other.onNext(bean);
        other.onNext(null);
        // Code "500" fails with the fixed message; a null reply fails with an empty code, which is
        // why the second entry begins with ":".
        assertEquals("500:请求失败 :请求失败 ", calls.toString());
    }

    @Test
    public void errorsFailWithMinusOne() {
        subscriber.onError(new IOException());
        subscriber.onError(new TimeoutException());
        // An IOException and a TimeoutException both fail with code -1, each with its own message.
        assertEquals("-1:网络请求失败,请稍候重试-1:请求超时！", calls.toString());
    }
}

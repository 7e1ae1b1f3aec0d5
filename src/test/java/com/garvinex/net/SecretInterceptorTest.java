/*
 * Each test starts a local HttpServer on a free port and sends one OkHttp request through
 * SecretInterceptor, either with sol.wx.base pointing at that server or with the server's URL in
 * the request itself. The server records the path, query and baseUrl header it receives, and the
 * test compares that record. stop() restores the property and shuts the server down after every
 * test.
 */
package com.garvinex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The "baseUrl: wx_api" header sends a request to WeChat's host (a setting), keeping its path; "test" keeps the own host. */
@RunWith(RobolectricTestRunner.class)
public class SecretInterceptorTest {

    /**
     * The handler appends "path header" for each request, so a second request would show up as
     * extra text.
     */
    private final StringBuilder seen = new StringBuilder();
    /**
     * The value from before the test, which stop() puts back.
     */
    private final String setting = System.getProperty("sol.wx.base");
    private HttpServer wx;

    @After
    public void stop() {
        // System.setProperty throws on a null value, so a property that was unset before is
        // cleared instead.
        if (setting == null) {
            System.clearProperty("sol.wx.base");
        } else {
            System.setProperty("sol.wx.base", setting);
        }
        wx.stop(0);
    }

    /** The stand-in for WeChat's host: records each request's path and baseUrl header, answers {}. */
    private String serve() throws Exception {
        // Port 0 makes the system choose a free port, which serve() then reads back into the URL
        // it returns.
        wx = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        wx.createContext("/", ex -> {
            // getFirst returns null when the header is absent, so the expected "null" means the
            // interceptor removed the baseUrl header before sending.
            seen.append(ex.getRequestURI()).append(' ').append(ex.getRequestHeaders().getFirst("baseUrl"));
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        wx.start();
        return "http://127.0.0.1:" + wx.getAddress().getPort();
    }

    @Test
    public void wxApiHeaderSwitchesHostAndKeepsPath() throws Exception {
        // The property is set before the request is sent, so the interceptor's replacement host is
        // the local server.
        System.setProperty("sol.wx.base", serve());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SecretInterceptor()).build();
        // The .invalid top-level domain never resolves, so a 200 reply shows that the request was
        // sent to the configured host.
        Request request = new Request.Builder().url("http://app.invalid/sns/userinfo?openid=o1")
                .header("baseUrl", "wx_api").build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        // Both the path and the query string survive the change of host.
        assertEquals("/sns/userinfo?openid=o1 null", seen.toString());
    }

    @Test
    public void testHeaderKeepsTheRequestsOwnHost() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SecretInterceptor()).build();
        // The request already targets the local server, so "test" must leave the host alone and
        // only the header is dropped.
        Request request = new Request.Builder().url(serve() + "/app/goods/list").header("baseUrl", "test").build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        assertEquals("/app/goods/list null", seen.toString());
    }
}

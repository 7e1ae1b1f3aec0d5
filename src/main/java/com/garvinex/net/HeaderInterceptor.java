package com.garvinex.net;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import session.UserSession;

/**
 * Adds the login token as the Authorization header when there is one and the request has none.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserSession.getToken();
        // An Authorization header already on the request wins. The token is sent as is, with no
        // scheme prefix.
        if (!TextUtils.isEmpty(token) && request.header("Authorization") == null) {
            // newBuilder copies the request, and header replaces any same-named header.
            request = request.newBuilder().header("Authorization", token).build();
        }
        return chain.proceed(request);
    }
}

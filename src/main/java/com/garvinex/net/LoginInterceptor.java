/*
 * Interceptor that buffers every response body, reads a copy of it in the platform default
 * charset, and tries to parse it as a JSON object so it can read an integer ret field. Parse
 * errors are printed and ignored, and the response is returned unchanged in every case.
 */
package com.garvinex.net;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取request
        Request request = chain.request();
        //继续请求工作
        Response response = chain.proceed(request);
        BufferedSource source = response.body().source();
        source.request(Long.MAX_VALUE); //获得缓冲区
        Buffer buffer = source.buffer();
        Charset charset = Charset.defaultCharset();
        // Reading from a clone leaves the buffered bytes in place for the caller.
        String result = buffer.clone().readString(charset); //获取结果
        JSONObject jsonResult = null;
        try {
            jsonResult = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonResult != null && jsonResult.has("ret")) {
            try {
                int loginCode = jsonResult.getInt("ret");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}

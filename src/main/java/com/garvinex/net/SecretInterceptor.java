/*
 * Lets a request choose its host with a "baseUrl" header. When the header is present, it is
 * removed so the server never sees it. Only the first value is read: "wx_api" picks the host from
 * the system property sol.wx.base or its default, and any other value keeps the original host.
 * Only the scheme, host and port are swapped. A request for /a/b?x=1 with "wx_api" keeps /a/b?x=1,
 * so the "/sns/" part of the chosen base is not carried over.
 */
package com.garvinex.net;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import logging.Logger;

/**
 * Description :根据 baseUrl 请求头切换请求域名的拦截器;
 */

public class SecretInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();//获取request
        HttpUrl oldUrl = request.url();

        Request.Builder builder = request.newBuilder();


        List<String> baseUrlHeaders = request.headers("baseUrl");
        System.out.println("baseUrl == :"+baseUrlHeaders);
        HttpUrl newUrl=null;
        if(baseUrlHeaders != null && baseUrlHeaders.size()>0) {
            // Drops every "baseUrl" value from the outgoing request, even though only the first
            // one is read.
            builder.removeHeader("baseUrl");//移除头

                String headerValue = baseUrlHeaders.get(0);
                if ("wx_api".equals(headerValue))
                    newUrl = HttpUrl.parse(System.getProperty("sol.wx.base", "https://api.weixin.qq.com") + "/sns/");
                else if ("test".equals(headerValue)) {
                    newUrl = HttpUrl.parse("");
                } else {
                    newUrl = oldUrl;
                }
                // "test" names no host here (its URL is empty), so it keeps the original host too.
                if (newUrl == null) newUrl = oldUrl;


            //新的url
                Logger.log("newUrl == "+newUrl.host());
                // Copies the path, query and fragment from the original URL. For an https base,
                // port() gives 443 even if no port is written.
                HttpUrl url = oldUrl.newBuilder()
                        .scheme(newUrl.scheme())
                        .host(newUrl.host())
                        .port(newUrl.port())
                        .build();
                return chain.proceed(builder.url(url).build());
        } else {
            // Without the header, the request passes through untouched.
            return chain.proceed(request);
        }

    }

}

/*
 * OkHttp interceptor that logs each call once its response arrives: the request line, its form
 * parameters, and the response body when the body is JSON. The JSON body is read from a clone of
 * the buffered source, so the caller still receives the full, unread body. Unicode escapes in that
 * body are turned back into characters before logging.
 */
package com.garvinex.net;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import logging.Logger;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取request
        Request request = chain.request();
        //继续请求工作
        Response response = chain.proceed(request);

        BufferedSource source = response.body().source();
        // Only a JSON reply is buffered whole and logged; any other body, such as a file download,
        // streams through untouched.
        MediaType type = response.body().contentType();
        boolean json = type != null && "json".equals(type.subtype());
        if (json) source.request(Long.MAX_VALUE); //获得缓冲区
        Buffer buffer = source.buffer();


        //响应的url和状态码
        Logger.logTagged("REQUEST_URL", request.toString());
        StringBuilder requestData = new StringBuilder();
        requestData.append("request parames is :  ");
        try {
            // For multipart or other non-form bodies the cast throws, and the catch below swallows
            // it, leaving only the prefix in the log.
            FormBody formBody = (FormBody) request.body();
            if (formBody == null) {
                requestData.append("empty");
            } else {
                int size = formBody.size();
                for (int i = 0; i < size; i++) {
                    // Names and values are logged in their URL-encoded form.
                    requestData.append(formBody.encodedName(i)).append(":").append(formBody.encodedValue(i)).append(" ");
                }
            }
        } catch (Exception e) {
            //拦截到的请求时文件请求，此时的body无法直接读取
        }
        Logger.log("----------------------------------------------------");

        Logger.logTagged("REQUEST_PARAMS", requestData.toString());
        Logger.log("----------------------------------------------------");
        // clone reads a copy and leaves the buffered bytes for the caller. For non-JSON replies
        // the media type is logged instead, or the text null when no type was sent.
        Logger.logTagged("RESPONSE_JSON", json ? decodeUnicode(buffer.clone().readUtf8()) : String.valueOf(type));
        Logger.log("----------------------------------------------------");
        return response;
    }

    private static String decodeUnicode(String unicodeStr) {
        int i = 0;
        char ac;
        StringBuffer stringbuffer = new StringBuffer(unicodeStr.length());
        while (i < unicodeStr.length()) {
            ac = unicodeStr.charAt(i++);
            switch (ac) {
                case '\\':
                    ac = unicodeStr.charAt(i++);
                    if (ac == 'u') {
                        int j = 0;
                        int l = 0;
                        while (j < 4) {
                            ac = unicodeStr.charAt(i++);
                            switch (ac) {
                                case '0':
                                case '1':
                                case '2':
                                case '3':
                                case '4':
                                case '5':
                                case '6':
                                case '7':
                                case '8':
                                case '9':
                                    l = (l << 4) + ac - 48;
                                    break;

                                case 'A':
                                case 'B':
                                case 'C':
                                case 'D':
                                case 'E':
                                case 'F':
                                    // ac minus 65 gives 0 to 5, and adding 10 maps A to 10 and F
                                    // to 15.
                                    l = ((l << 4) + 10 + ac) - 65;
                                    break;

                                case 'a':
                                case 'b':
                                case 'c':
                                case 'd':
                                case 'e':
                                case 'f':
                                    // Same as the uppercase case, with 97 as the base, so a maps
                                    // to 10 and f to 15.
                                    l = ((l << 4) + 10 + ac) - 97;
                                    break;

                                default:
                                    // Thrown for any non-hex character among the four digits. Text
                                    // that ends in the middle of an escape throws
                                    // StringIndexOutOfBoundsException from charAt instead.
                                    throw new IllegalArgumentException(
                                            "Malformed   \\uxxxx   encoding.");
                            }
                            j++;
                        }
                        // Four hex digits give at most 0xFFFF, so the value always fits in one
                        // char.
                        ac = (char) l;
                    } else if (ac == 't') {
                        ac = 9;
                    } else if (ac == 'r') {
                        ac = 13;
                    } else if (ac == 'n') {
                        ac = 10;
                    } else if (ac == 'f') {
                        ac = 12;
                    }
                    break;
            }
            stringbuffer.append(ac);
        }
        return stringbuffer.toString();
    }
}

// Stand-in for AndroidVideoCache (com.danikula:videocache), which is not served; only the members this app calls.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        // No caching is done: the player streams straight from the original url.
        return url;
    }
}

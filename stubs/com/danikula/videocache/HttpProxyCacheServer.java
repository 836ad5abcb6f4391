// Stand-in for AndroidVideoCache (com.danikula:videocache, not served here): no local caching proxy runs, so getProxyUrl hands back the source URL and the player streams it directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}

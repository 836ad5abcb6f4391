// Stand-in for AndroidVideoCache (not served here): caches each requested video in the background and hands out the local copy once it is complete.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final Set<String> downloading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        this.cacheRoot = new File(context.getCacheDir(), "video-cache");
    }

    /**
     * The cached copy of url as a file URI when one is stored; otherwise url unchanged (played from the
     * network) while a copy is fetched in the background for the next time.
     */
    public String getProxyUrl(String url) {
        // Unlike the library, which returns a localhost proxy URL that streams and caches at once,
        // an uncached video plays straight from the network here.
        File cached = getCacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        if (url.startsWith("http")) {
            startCaching(url, cached);
        }
        return url;
    }

    private void startCaching(String url, File target) {
        synchronized (downloading) {
            if (!downloading.add(url)) {
                return;
            }
        }
        // Cached files are never evicted in this stub, whereas the library trims its cache to a
        // total size limit.
        new Thread(() -> {
            File part = new File(target.getPath() + ".download");
            try {
                cacheRoot.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                if (connection.getResponseCode() / 100 == 2) {
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    part.renameTo(target);
                }
                connection.disconnect();
            } catch (Exception e) {
                part.delete();
            } finally {
                synchronized (downloading) {
                    downloading.remove(url);
                }
            }
        }, "video-cache").start();
    }

    public File getCacheFile(String url) {
        String name = md5(url);
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && path.length() - dot <= 5) {
            name += path.substring(dot);
        }
        return new File(cacheRoot, name);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

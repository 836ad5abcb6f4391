/*
 * Loads drawables from URLs on a five-thread pool and caches them by URL behind soft references,
 * which the garbage collector may clear under memory pressure. loadDrawable returns a cached
 * drawable at once when one is still reachable. Otherwise it returns null and later delivers the
 * result, or null on failure, through the callback.
 */
package com.telnobex.sq.sh.ads;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {
    public Map<String, SoftReference<Drawable>> imageCache =
            Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
    private ExecutorService executor =  Executors.newFixedThreadPool(5);  //所创建的线程池中始终有n个线程
    /**
     * Created without a looper argument, this handler binds to the constructing thread's looper,
     * so callbacks run on that thread and it must have a looper.
     */
    private final Handler handler = new Handler();

    public static interface DrawableCallback {
        public void onDrawableLoaded(Drawable drawable);
    }

    public Drawable loadDrawable(final String url, final DrawableCallback callback) {
        // A cleared soft reference falls through to a fresh download, and concurrent calls for the
        // same URL each start their own download.
        if (imageCache.containsKey(url)) {
            SoftReference<Drawable> softReference = imageCache.get(url);
            if (softReference.get() != null) {
                return softReference.get();
            }
        }

        executor.submit(new Runnable() {
            public void run() {
                InputStream in = null;
                try {
                    in = new URL(url).openStream();
                    final Drawable drawable = Drawable.createFromStream(in, "image.png");
                    imageCache.put(url, new SoftReference<>(drawable));
                    handler.post(new Runnable() {
                        public void run() {
                            callback.onDrawableLoaded(drawable);
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        public void run() {
                            callback.onDrawableLoaded(null);
                        }
                    });
                    // Because the task was given to submit(), this exception is held in the
                    // returned Future, which is not kept; the null callback has already been
                    // posted.
                    throw new RuntimeException(e);
                } finally {
                    closeQuietly(in);
                }
            }
        });
        return null;
    }

    /**
     * Blocks the calling thread, bypasses the cache, and wraps any failure in a RuntimeException.
     */
    protected Drawable downloadDrawable(String url) {
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            return Drawable.createFromStream(in, "image.png");
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Accepts null because openStream may fail before the stream variable is assigned.
     */
    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}

/*
 * Holds a view cache sized to one eighth of the maximum heap in kibibytes, plus a pixel width,
 * with getters and setters for subclasses.
 */
package com.telnobex.sq.screenshot;

import android.view.View;

import androidx.collection.LruCache;

/**
 * 基础缓存类
 */

public class ScreenshotCacheBase {
    protected int cacheSize;
    protected LruCache<String, View> viewCache;
    protected int pixelWidth;

    public ScreenshotCacheBase() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // For example, a 256 MiB heap gives 262144 KiB and a capacity of 32768.
        this.cacheSize = maxMemory / 8;
        this.viewCache = new LruCache<>(this.cacheSize);
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getPixelWidth() {
        return pixelWidth;
    }

    public LruCache<String, View> getViewCache() {
        return viewCache;
    }

    public void setViewCache(LruCache<String, View> viewCache) {
        this.viewCache = viewCache;
    }

    /**
     * Changing this value does not resize the existing viewCache.
     */
    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setPixelWidth(int pixelWidth) {
        this.pixelWidth = pixelWidth;
    }
}

/*
 * Keeps one process-wide instance holding a single cache key string.
 */
package com.telnobex.sq.shop.logic;

public class SessionHolder {
    private static SessionHolder instance;
    private String cacheKey;

    /**
     * Creates the instance on first call, repeating the null check inside the class lock before
     * constructing it.
     */
    public static SessionHolder getInstance() {
        if (instance == null) {
            synchronized (SessionHolder.class) {
                if (instance == null) {
                    instance = new SessionHolder();
                }
            }
        }
        return instance;
    }

    private SessionHolder() {
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String available) {
        this.cacheKey = available;
    }
}

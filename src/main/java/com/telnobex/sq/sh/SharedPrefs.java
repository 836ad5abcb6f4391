/*
 * Caches the private SharedPreferences file SQ_ASK in a static field: the first call's context
 * opens it, and later calls return that same instance.
 */
package com.telnobex.sq.sh;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 全局prefs存储
 */
public class SharedPrefs {

    static SharedPreferences preferences;

    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            synchronized (SharedPrefs.class) {
                preferences = context.getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
            }
        }
        return preferences;
    }
}

package com.telnobex.sq.utils;

import android.util.Log;

/**
 * Logcat helper of the screens.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Logs under the given tag; an empty tag uses the default one. */
    public static void log(String tag, String msg) {
        Log.d(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

/*
 * Static wrappers that write to logcat under the fixed tag AppLog or a given tag, all at debug
 * level except info; String.valueOf turns a null message into the text "null" rather than failing.
 */
package logging;

import android.util.Log;

/**
 * The app's debug log, written to logcat.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

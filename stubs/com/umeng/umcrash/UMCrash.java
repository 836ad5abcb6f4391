// Stand-in for Umeng crash reporting (not served here): custom logs are written to the device log instead of being uploaded.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    public static void generateCustomLog(Throwable e, String type) {
        Log.e("UMCrash", type, e);
    }
}

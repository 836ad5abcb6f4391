// Stand-in for iFlytek speech (not served here): SDK-wide switches.
package com.iflytek.cloud;

public class Setting {
    private static boolean locationEnable = true;

    public static void setLocationEnable(boolean enable) {
        locationEnable = enable;
    }
}

// Stand-in for the Baidu map SDK (not served here): the SDK's set-up; the stand-in map needs no key or engine, so this only records the privacy choice.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
    }
}

package com.telnobex.sq.helper;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the Umeng SDK. preInitUmeng collects nothing and may run before privacy consent;
 * initThirdPartySdks runs only after consent (SQApplication).
 */
public class ThirdPartySdkInitializer {
    // The vendor keys are not in the sources; these are placeholders like the other vendor ids.
    static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    static final String CHANNEL = "yingyongbao";

    public static void preInitUmeng(Context context) {
        UMConfigure.preInit(context, UMENG_APP_KEY, CHANNEL);
    }

    public static void initThirdPartySdks(Context context) {
        UMConfigure.init(context, UMENG_APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
    }
}

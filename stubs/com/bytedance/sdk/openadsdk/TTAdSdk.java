// Stand-in for the Pangle (CSJ) ad SDK (not served here): there is no ad service, so the SDK is never ready and every load answers that no ad is available.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    /** The code a load failure carries when no ad can be filled. */
    public static final int NO_AD = 20001;

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return (adSlot, listener, timeout) -> new Handler(Looper.getMainLooper()).post(
                    () -> listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad available")));
        }
    };

    public static boolean isSdkReady() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

package com.telnobex.sq.sh.csj.config;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Access to the CSJ (Pangle) ad SDK for the splash ad screens.
 */
public class AdConfig {

    /** The SDK's ad manager, from which each screen makes its ad loader. */
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}

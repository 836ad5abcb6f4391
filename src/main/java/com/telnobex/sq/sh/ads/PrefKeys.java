/*
 * Constant names for a shared-preferences file, its privacy-consent key, and two channel
 * identifier strings.
 */
package com.telnobex.sq.sh.ads;

public class PrefKeys {
    /**
     * Shared Preference Keys
     */
    public static final String PREFERENCE_NAME = "preference";
    public static final String PRIVACY_AGREED_KEY = "agree_privacy";
    public static final String HUAWEI_CHANNEL = "cusHW";
    public static final String XIAOMI_CHANNEL = "cusXM";
}

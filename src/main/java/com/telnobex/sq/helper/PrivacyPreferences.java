package com.telnobex.sq.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the user agreed to the privacy policy. Third-party SDKs start only after that
 * (SQApplication, RunningActivity).
 */
public class PrivacyPreferences {
    private static final String PREFS_NAME = com.telnobex.sq.sh.ads.PrefKeys.PREFERENCE_NAME;
    private static final String KEY_PRIVACY_AGREED = com.telnobex.sq.sh.ads.PrefKeys.PRIVACY_AGREED_KEY;
    private static PrivacyPreferences instance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private PrivacyPreferences(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PrivacyPreferences getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application (a restarted process) gets a new instance.
        if (instance == null || instance.appContext != appContext) {
            instance = new PrivacyPreferences(appContext);
        }
        return instance;
    }

    public boolean isPrivacyAgreed() {
        return prefs.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public void setPrivacyAgreed(boolean agreed) {
        prefs.edit().putBoolean(KEY_PRIVACY_AGREED, agreed).apply();
    }
}

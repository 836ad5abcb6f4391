// Stand-in for Android_CN_OAID (not served here): a GUID made once and kept in the app's preferences.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdentifier {
    private static final String PREFS = "oaid_device_identifier";
    private static final String KEY_GUID = "guid";

    public static void register(Application application) {
    }

    /** The same GUID comes back until the app's data is cleared. */
    public static String getGUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String guid = prefs.getString(KEY_GUID, null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_GUID, guid).apply();
        }
        return guid;
    }
}

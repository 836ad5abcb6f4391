// Stand-in for Android_CN_OAID (not served here): the OAID comes from a vendor device service, which is not present here.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {

    /** No vendor OAID service can be reached, so the getter always hears of the failure. */
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}

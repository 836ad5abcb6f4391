// Stand-in for the OPPO (HeyTap) push SDK (not served here): there is no OPPO push service, so nothing is asked of it.
package com.heytap.msp.push;

public class HeytapPushManager {

    public static void requestNotificationPermission() {
    }
}

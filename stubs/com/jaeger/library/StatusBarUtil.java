// Stand-in for StatusBarUtil (com.jaeger.library, not served here): the status-bar call that the screens make after colouring the bar.
package com.jaeger.library;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

    /** Called under this name by the app after it sets the status bar colour: light status bar icons. */
    public static void u(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

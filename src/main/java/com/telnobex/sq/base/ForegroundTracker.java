/*
 * Registered once per process by install, it turns activity start and stop callbacks into
 * ForegroundListener calls; setListener must run before the first activity starts, since both
 * callbacks call the listener without a null check.
 */
package com.telnobex.sq.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities. Going from 0 to 1 signals foreground, and going from 1 to 0 signals
 * background, except across an activity recreated for a configuration change.
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private static ForegroundTracker instance;
    public int startedCount = 0;
    private boolean changingConfigurations = false;
    private ForegroundListener listener;

    public interface ForegroundListener {

        /**
         * app从bg到fg
         */

        void onForeground();


        /**
         * app从fg到bg
         */

        void onBackground();

    }

    /**
     * Later calls return the existing instance and ignore their application argument.
     */
    public static ForegroundTracker install(Application application) {
        if (instance == null) {

            instance = new ForegroundTracker();

            application.registerActivityLifecycleCallbacks(instance);

        }
        return instance;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old count. On rotation, the stop sets
        // changingConfigurations and drops the count from 1 to 0 with no callback; the new
        // activity's start then sees 0 but the flag is still true, so onForeground is not called.
        if (startedCount++ == 0 && !changingConfigurations) {
            listener.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Recomputed on every stop; the next start reads the value left by the last stop.
        changingConfigurations = activity.isChangingConfigurations();
        if (--startedCount == 0 && !changingConfigurations) {
            listener.onBackground();
        }
    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}

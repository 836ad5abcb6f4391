/*
 * Keeps a running count of started activities: each start adds one and each stop takes one away.
 * The other callbacks do nothing.
 */
package com.telnobex.sq;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by SQApplication. activityCount is the number of started (visible) activities, so 0
 * means the app is in the background.
 */
public class AppFlags implements Application.ActivityLifecycleCallbacks {
    public static int activityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count from going below zero when a stop arrives without a counted start, such
        // as for an activity started before registration.
        if (activityCount > 0) {
            activityCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

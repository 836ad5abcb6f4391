/*
 * Detects when the app as a whole enters or leaves the foreground by counting started activities
 * across the process. getInstance creates one tracker and registers it with the Application on the
 * first call. setListener must be called before any activity starts, because the listener is
 * dereferenced without a null check.
 */
package com.telnobex.sq.sh;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks{
        private ForegroundListener listener;
        private static ForegroundTracker instance;
        public int startedCount = 0;

        public interface ForegroundListener {
            void onForeground();
            void onBackground();
        }

        /**
         * Later calls return the same instance and ignore their application argument, so the
         * callbacks are registered once.
         */
        public static ForegroundTracker getInstance(Application application){
            if(instance==null){
                instance = new ForegroundTracker();
                application.registerActivityLifecycleCallbacks(instance);
            }
            return instance;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity){
            startedCount++;
            // Only the 0-to-1 transition reports foreground. Moving from one activity to another
            // keeps the count above zero, because the new one starts before the old one stops.
            if(startedCount==1){
                listener.onForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity){
            startedCount--;
            if(startedCount==0){
                listener.onBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        public void setListener(ForegroundListener listener){
            this.listener = listener;
        }
    }

/*
 * Implements the activity lifecycle callbacks with empty bodies, so registering an instance has no
 * effect on activity events. The nested BackgroundObserver maps the ON_CREATE, ON_START and
 * ON_STOP lifecycle events to its three methods, which run only when an instance is added to a
 * Lifecycle.
 */
package com.adobe.target.mobile;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class TargetActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    static {
        ClassInitializer.init();
        // Class initialization always fails after the setup call.
        if (true) {
            throw null;
        }
    }

    public class BackgroundObserver implements LifecycleObserver {

        /**
         * An empty handler, so creation of the observed owner triggers no work.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() { }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onForeground() {
            // Always fails with a NullPointerException.
            throw null;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onBackground() {
            // Always fails with a NullPointerException.
            throw null;
        }
    }

    /**
     * All seven callback overrides in this class are empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}

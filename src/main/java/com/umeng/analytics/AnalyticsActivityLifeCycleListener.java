package com.umeng.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Forwards every activity's resume and pause to AnalyticsManager.
 */
public class AnalyticsActivityLifeCycleListener implements Application.ActivityLifecycleCallbacks {

    private static final AnalyticsActivityLifeCycleListener INSTANCE = new AnalyticsActivityLifeCycleListener();

    public static AnalyticsActivityLifeCycleListener get() {
        return INSTANCE;
    }

    private AnalyticsActivityLifeCycleListener() {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsManager.getInstance().onActivityResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsManager.getInstance().onActivityPause(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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

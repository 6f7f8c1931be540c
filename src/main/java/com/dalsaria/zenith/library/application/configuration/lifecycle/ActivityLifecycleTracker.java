/*
 * Tracks lifecycle callbacks only for activities that extend BaseActivity and ignores all others.
 * Creation and destruction add and remove the activity in the shared ActivityStack. Resume and
 * pause forward to UmengAgent and set or clear the name of the foreground activity. A single
 * lazily created instance holds that name, which getCurrentActivityName exposes to other code.
 */
package com.dalsaria.zenith.library.application.configuration.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.zenith.library.application.configuration.stack.ActivityStack;
import com.dalsaria.zenith.library.provider.util.analytics.UmengAgent;
import com.dalsaria.zenith.library.ui.base.BaseActivity;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The nested holder class is loaded only on the first getInstance call, so the instance is
     * created lazily and once, under the JVM's class-initialisation locking.
     */
    private static class InstanceHolder {
        private static ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    }

    public static ActivityLifecycleTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final String TAG = ActivityLifecycleTracker.class.getSimpleName();

    private ActivityLifecycleTracker() {

    }

    /**
     * Fully qualified class name of the resumed BaseActivity, or null after it pauses. Since A
     * pauses before B resumes, it goes from A to null to B during a switch.
     */
    private String currentActivityName;

    @Nullable
    public String getCurrentActivityName() {
        return currentActivityName;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof BaseActivity) {
            ActivityStack.getInstance().register((BaseActivity) activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BaseActivity) {
            UmengAgent.getInstance().onResume(activity);
            currentActivityName = activity.getClass().getName();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof BaseActivity) {
            UmengAgent.getInstance().onPause(activity);
            currentActivityName = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof BaseActivity) {
            ActivityStack.getInstance().unregister((BaseActivity) activity);
        }
    }
}

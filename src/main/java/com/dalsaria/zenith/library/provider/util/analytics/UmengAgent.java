package com.dalsaria.zenith.library.provider.util.analytics;

import android.app.Activity;

import com.umeng.analytics.AnalyticsManager;

/** Activity resume/pause reports through com.umeng.analytics.AnalyticsManager. */
public final class UmengAgent {
    private static final UmengAgent INSTANCE = new UmengAgent();

    private UmengAgent() {
    }

    public static UmengAgent getInstance() {
        return INSTANCE;
    }

    public void onResume(Activity activity) {
        AnalyticsManager.getInstance().onActivityResume(activity);
    }

    public void onPause(Activity activity) {
        AnalyticsManager.getInstance().onActivityPause(activity);
    }
}

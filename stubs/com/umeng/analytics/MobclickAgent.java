/*
 * STAND-IN for Umeng's analytics SDK entry point (com.umeng.analytics.MobclickAgent), which no registry serves.
 * Only the members com.umeng.analytics.AnalyticsManager calls; each call is written as one log line (tag
 * "MobclickAgent") and nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /** The app key and channel analytics start with. */
    public static class UMAnalyticsConfig {
        final String appKey;
        final String channelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.appKey = appKey;
            this.channelId = channelId;
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
        Log.i(TAG, "start appKey=" + config.appKey + " channel=" + config.channelId);
    }

    public static void openActivityDurationTrack(boolean enabled) {
        Log.i(TAG, "activityDurationTrack " + enabled);
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.i(TAG, "catchUncaughtExceptions " + enabled);
    }

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "debugMode " + debug);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "onPageEnd " + page);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i(TAG, "onEvent " + eventId + " " + attributes);
    }
}

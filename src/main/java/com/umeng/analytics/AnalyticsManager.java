/*
 * A singleton that configures MobclickAgent and passes activity, page and event reports to it.
 * initUMCount starts the SDK with the app key and channel, and setDebugModel switches debug mode
 * and crash catching. While debug is on, activity and page reports are dropped but events are
 * still sent.
 */
package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class AnalyticsManager {

    private static AnalyticsManager instance = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return instance;
    }


    /**
     * Defaults to false, so reports are sent until setDebugModel(true) is called.
     */
    private boolean isDebug = false;


    public AnalyticsManager initUMCount(Context context, AnalyticsID analyticsID, String channelID) {
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(context, analyticsID.getKeyString(), channelID);
        MobclickAgent.startWithConfigure(config);
        // Per-activity duration tracking is switched off, leaving the explicit resume, pause and
        // page calls to do the tracking.
        MobclickAgent.openActivityDurationTrack(false);
        return this;
    }

    public AnalyticsManager setDebugModel(boolean isDebug) {
        this.isDebug = isDebug;
        // Uncaught exceptions are caught only when not in debug mode.
        MobclickAgent.setCatchUncaughtExceptions(!this.isDebug);
        MobclickAgent.setDebugMode(this.isDebug);
        return this;
    }

    public void onActivityResume(Activity activity) {
        if (!this.isDebug) {
            MobclickAgent.onResume(activity);
        }
    }

    public void onActivityPause(Activity activity) {
        if (!this.isDebug) {
            MobclickAgent.onPause(activity);
        }
    }

    public void onPageStart(String pageID) {
        if (!this.isDebug) {
            MobclickAgent.onPageStart(pageID);
        }
    }

    public void onPageEnd(String pageID) {
        if (!this.isDebug) {
            MobclickAgent.onPageEnd(pageID);
        }
    }

    /**
     * 事件上报
     */
    public void postEvent(Context context, HashMap<String, String> eventDataMap, String eventID) {
        // A null or empty map sends the event by id alone.
        if (eventDataMap != null && !eventDataMap.isEmpty()) {
            MobclickAgent.onEvent(context, eventID, eventDataMap);
        } else {
            MobclickAgent.onEvent(context, eventID);
        }
        Log.i(getClass().getSimpleName(), "post: " + this);

    }





}

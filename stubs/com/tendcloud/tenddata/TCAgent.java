package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for TalkingData's analytics agent (not served): each call writes a log line.
 */
public class TCAgent {
    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channel) {
        Log.i("TCAgent", "init " + appId + " channel " + channel);
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        Log.i("TCAgent", "report uncaught exceptions " + enabled);
    }
}

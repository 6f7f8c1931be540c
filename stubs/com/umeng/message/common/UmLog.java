package com.umeng.message.common;

import android.util.Log;

/**
 * Stand-in for the Umeng push SDK's logger (not served): a log line.
 */
public class UmLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

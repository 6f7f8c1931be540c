package com.dalsaria.msg.push.util;

import android.util.Log;

/**
 * 推送日志封装
 *
 */
public class PushLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Passes the throwable itself, so its stack trace is logged with the message.
     */
    public static void logThrowable(String tag, Throwable e) {
        Log.e(tag, e.getMessage(), e);
    }
}

package com.dalsaria.msg.push.util;

/**
 * 排查错误的附加日志，线上版本默认关闭【false】
 *
 */
public class PushDebugLog {

    public static final String TAG = "push_tag";

    /**
     * This is a compile-time constant. While it is false, every guarded Log call below is skipped.
     */
    public static final boolean DEBUG = false;

    /**
     * The argument is the message, and it is always logged under TAG.
     */
    public static void verbose(String string) {
        if (DEBUG)
            android.util.Log.v(TAG, string);
    }

    public static void debug(String tag) {
        if (DEBUG)
            android.util.Log.d(TAG, tag);
    }

    public static void info(String tag) {
        if (DEBUG)
            android.util.Log.i(TAG, tag);
    }

    public static void warn(String tag) {
        if (DEBUG)
            android.util.Log.w(TAG, tag);
    }

    public static void error(String tag) {
        if (DEBUG)
            android.util.Log.e(TAG, tag);
    }

}

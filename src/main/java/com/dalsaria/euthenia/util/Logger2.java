package com.dalsaria.euthenia.util;

import android.util.Log;

/**
 * The SDK's logger.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}

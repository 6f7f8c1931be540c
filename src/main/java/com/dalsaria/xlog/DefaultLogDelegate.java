package com.dalsaria.xlog;

import android.util.Log;

/**
 * Writes {@link Logger2}'s messages to android.util.Log.
 */
public class DefaultLogDelegate {

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}

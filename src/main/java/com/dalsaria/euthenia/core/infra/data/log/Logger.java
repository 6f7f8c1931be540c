package com.dalsaria.euthenia.core.infra.data.log;

import com.dalsaria.euthenia.util.Logger2;

/**
 * The reporters' one-argument log call: logs as Logger2.warn does.
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String message) {
        Logger2.warn(TAG, message);
    }
}

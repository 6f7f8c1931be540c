package com.dalsaria.euthenia.util.log;

import com.dalsaria.euthenia.util.Logger2;

/**
 * The splash view's logger: logs as Logger2 does.
 */
public final class AdLog {

    private AdLog() {
    }

    public static void info(String tag, String message) {
        Logger2.info(tag, message);
    }
}

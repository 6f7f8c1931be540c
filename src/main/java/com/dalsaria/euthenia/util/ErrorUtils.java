package com.dalsaria.euthenia.util;

import java.io.IOException;

/**
 * Error helpers.
 */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    /**
     * Network failures (an IOException anywhere in the cause chain) may pass if tried again; other errors
     * will not.
     */
    public static boolean isRetryable(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof IOException) {
                return true;
            }
        }
        return false;
    }
}

package com.dalsaria.euthenia.util;

/**
 * The SDK's logger under the name most of its classes call: Log2.x and Log2.Logger2.x log as Logger2.x does.
 */
public final class Log2 {

    private Log2() {
    }

    public static void info(String tag, String message) {
        com.dalsaria.euthenia.util.Logger2.info(tag, message);
    }

    public static void error(String tag, Throwable throwable) {
        com.dalsaria.euthenia.util.Logger2.error(tag, throwable);
    }

    public static final class Logger2 {

        private Logger2() {
        }

        public static void debug(String tag, String message) {
            com.dalsaria.euthenia.util.Logger2.debug(tag, message);
        }

        public static void info(String tag, String message) {
            com.dalsaria.euthenia.util.Logger2.info(tag, message);
        }

        public static void warn(String tag, String message) {
            com.dalsaria.euthenia.util.Logger2.warn(tag, message);
        }

        public static void error(String tag, Throwable throwable) {
            com.dalsaria.euthenia.util.Logger2.error(tag, throwable);
        }
    }
}

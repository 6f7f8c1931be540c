package com.dalsaria.xlog;

/**
 * Older name of {@link Logger2}, with its short names.
 */
public class XLog extends Logger2 {

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void printException(String tag, Throwable tr) {
        error(tag, tr);
    }
}

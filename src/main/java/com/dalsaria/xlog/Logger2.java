package com.dalsaria.xlog;

/**
 * The app's one logger: static calls handed to a {@link DefaultLogDelegate} while enabled.
 */
public class Logger2 {

    private static DefaultLogDelegate delegate = new DefaultLogDelegate();
    private static boolean enabled;

    public static void setDelegate(DefaultLogDelegate logDelegate) {
        delegate = logDelegate;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    private static boolean isEnabled() {
        return enabled && delegate != null;
    }

    public static void debug(String tag, String msg) {
        if (isEnabled()) {
            delegate.debug(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (isEnabled()) {
            delegate.info(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, Throwable tr) {
        error(tag, tr == null ? null : tr.getMessage(), tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (isEnabled()) {
            delegate.error(tag, msg, tr);
        }
    }
}

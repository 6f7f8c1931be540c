package com.dalsaria.zenith.library.util;

/** Another name of DateUtils. */
public final class DateUtil {
    private DateUtil() {
    }

    public static String format(long millis, String pattern) {
        return DateUtils.formatMillis(millis, pattern);
    }
}

package com.dalsaria.euthenia.util;

import java.util.Calendar;

/**
 * Time helpers.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Today's midnight (local time) in ms: the day key of the daily frequency counters.
     */
    public static long getTodayTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}

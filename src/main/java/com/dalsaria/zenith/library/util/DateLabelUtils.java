package com.dalsaria.zenith.library.util;

import java.util.Date;

/**
 * The day of a time as seen from now: "今天" (today), "明天" (tomorrow), or the date.
 */
public final class DateLabelUtils {
    private DateLabelUtils() {
    }

    public static String getDayLabel(long now, long time) {
        long tomorrowStart = DateUtils.getNextDayStartMillis(new Date(now));
        // 36 hours before tomorrow's start always falls on yesterday, so the next day start from there is today's start.
        long todayStart = DateUtils.getNextDayStartMillis(new Date(tomorrowStart - 36L * 60 * 60 * 1000));
        if (time < todayStart) {
            return DateUtils.formatMillis(time, "M月d日");
        }
        if (time < tomorrowStart) {
            return "今天";
        }
        if (time < DateUtils.getNextDayStartMillis(new Date(tomorrowStart))) {
            return "明天";
        }
        return DateUtils.formatMillis(time, "M月d日");
    }
}

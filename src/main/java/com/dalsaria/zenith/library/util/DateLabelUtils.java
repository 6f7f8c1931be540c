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
        if (time < tomorrowStart) {
            return "今天";
        }
        if (time < DateUtils.getNextDayStartMillis(new Date(tomorrowStart))) {
            return "明天";
        }
        return DateUtils.formatMillis(time, "M月d日");
    }
}

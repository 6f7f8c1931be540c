/*
 * Static helpers for converting between Date, epoch milliseconds and strings, computing the start
 * of the next calendar day, and rendering second counts as clock-style durations. Each formatting
 * and parsing call builds a fresh SimpleDateFormat with the locale from AppConfig.LOCALE, so no
 * formatter instance is shared between calls or threads. Parse failures are printed and swallowed:
 * parseToMillis returns 0 and parseDate returns null.
 */
package com.dalsaria.zenith.library.util;

import com.dalsaria.zenith.library.application.configuration.locale.AppConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {

    }

    public static Date getNextDayStart(Date today) {
        // Calendar.getInstance uses the default time zone, so the result is the next local
        // midnight. Any moment in a day, such as 15:30:12.345, becomes 00:00:00.000 of the
        // following day, and add rolls over month and year ends.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, 1);
        Date nextDay = calendar.getTime();
        return nextDay;
    }

    public static String formatNextDay(Date today) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", AppConfig.LOCALE.get());
        return format.format(getNextDayStart(today));
    }

    public static long getNextDayStartMillis(Date today) {
        return getNextDayStart(today).getTime();
    }


    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static String formatDate(Date f, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, AppConfig.LOCALE.get());
        return format.format(f);
    }

    public static long parseToMillis(String s, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, AppConfig.LOCALE.get());
        // 0 is returned on failure, the same value a successful parse of the epoch instant yields,
        // so callers cannot tell the two apart.
        long t = 0;
        try {
            t = format.parse(s).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String formatMillis(long millis, String pattern) {
        Date date = toDate(millis);
        SimpleDateFormat format = new SimpleDateFormat(pattern, AppConfig.LOCALE.get());
        return format.format(date);
    }

    /**
     * duration is in whole seconds. 3725 gives 01:02:05, while 125 gives 02:05 because the hours
     * field is only printed when it is non-zero.
     */
    public static String formatDuration(long duration) {
        // A null appendable makes Formatter write into its own StringBuilder, and closing it in
        // finally runs even if format throws.
        Formatter format = new Formatter(null, Locale.getDefault());

        // Duration in seconds.
        long sec = duration % 60;
        long minutes = (duration / 60) % 60;
        long hours = duration / 3600;

        try {
            String formatVal = null;
            if (hours > 0) {
                formatVal = format.format("%02d:%02d:%02d", hours, minutes, sec).toString();
            } else {
                formatVal = format.format("%02d:%02d", minutes, sec).toString();
            }
            return formatVal;
        } finally {
            format.close();
        }
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    public static Date getNextDayStartFromMillis(long today) {
        return getNextDayStart(new Date(today));
    }

    public static Date parseDate(String dateString, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, AppConfig.LOCALE.get());
        Date date = null;
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


}

package com.quavovik.newzhukeyunfu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's date strings ("yyyy-MM-dd HH:mm:ss", or shorter forms of it) into the forms
 * the screens show. Text that does not parse is returned as it is.
 */
public class DateUtil {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static Date parse(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return null;
    }

    private static String format(String time, String pattern) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** "2019-06-15 08:30:00" gives "2019-06-15". */
    public static String ConvertToYMD(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** "2019-06-15 08:30:00" gives "2019-06-15 08:30". */
    public static String ConvertToYMDHM(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** "2019-06-15 08:30:00" gives "08:30". */
    public static String ConvertToHourMin(String time) {
        return format(time, "HH:mm");
    }

    /** "2019-06-15 08:30:00" gives "08:30:00". */
    public static String ConvertToHMS(String time) {
        return format(time, "HH:mm:ss");
    }

    /** "2019-06-15" (with or without a time) gives "06-15". */
    public static String getDay(String time) {
        return format(time, "MM-dd");
    }

    /** Milliseconds since 1970 of a date or date-time string, 0 when it does not parse. */
    public static Long getTime(String time) {
        Date date = parse(time);
        return date == null ? 0L : date.getTime();
    }

    /** A length in seconds as "7小时5分3秒", or "5分3秒" under an hour. */
    public static String getTimeMinSeconds(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分" + secs + "秒";
        }
        return minutes + "分" + secs + "秒";
    }
}

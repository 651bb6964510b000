/*
 * Turns epoch milliseconds into date strings in the device's default time zone, with Chinese
 * locale rules.
 */
package com.ts.easycar.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，参数为毫秒
 */
public class DateUtils {

    /**
     * A fresh formatter per call avoids sharing a SimpleDateFormat across threads. For example, 0
     * ms in UTC+8 gives 1970-01-01 08:00.
     */
    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String formatTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatLeaveTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

}

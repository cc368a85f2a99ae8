/*
 * Date helpers that compare calendar days and turn epoch millis into day text, using the device's
 * default time zone.
 */
package com.dravadex.yunduoketang.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** 课次的日期加时间，只在主线程使用 */
    public static final DateFormat FORMATOR_HM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public static boolean isSameDay(Date d1, Date d2) {
        if (d1 == null || d2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        // Compares the year and the day of the year, so 23:59 and 00:01 of the next day are
        // different days. Null on either side gives false.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }

    /** yyyy-MM-dd */
    public static String getYearMonthDay(long millis) {
        // Builds a new formatter on each call, so this method shares no formatter state with other
        // callers, unlike FORMATOR_HM.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}

/*
 * Truncates a date to midnight of its day, so dates compare by day alone.
 */
package com.alsavia.ui.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    private DateUtil() {
    }

    /**
     * The same day at midnight, in the device's time zone.
     */
    public static Date removeTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Clearing milliseconds too makes two times on one day give equal Dates.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}

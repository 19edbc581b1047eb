/*
 * Turns the server's fixed-form date-time text into epoch milliseconds and gives the current time
 * in the same unit, so the two can be compared.
 */
package com.fensazo.wsjtds.add.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time (the server's coupon validity). Anything else,
     * null included, throws ParseException.
     */
    public static long parseTimeStamp(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("no time", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Strict parsing rejects out-of-range fields such as a month of 13 instead of rolling them
        // over. The text is read in the device's default time zone.
        format.setLenient(false);
        return format.parse(time).getTime();
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}

/*
 * Formats epoch milliseconds as an eight-digit yyyyMMdd string in the default time zone and
 * locale, for any given time or for now.
 */
package com.dorvalia.decision.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String formatLong2yyyyMMdd(long time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(time));
    }

    // Today as yyyyMMdd
    public static String getDay() {
        return formatLong2yyyyMMdd(System.currentTimeMillis());
    }
}

/*
 * Formats epoch milliseconds with a caller's SimpleDateFormat pattern in the Chinese locale.
 */
package com.raltetor.hospitalgroupmeals.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private TimeUtils() {
    }

    public static String longToStringTime(String pattern, long millis) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which isn't thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}

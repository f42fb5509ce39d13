/*
 * Formats a count of seconds as clock text for durations.
 */
package com.priralia.medicine.utils;

import java.util.Locale;

/**
 * 时间工具
 */
public final class TimeUtils {

    private TimeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on. Example: 75 gives "01:15", 9000 gives
     * "02:30:00".
     */
    public static String getHMSTime(long seconds) {
        // Negative input prints as "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        // Traced for 3725: 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5
        // seconds, giving "01:02:05".
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}

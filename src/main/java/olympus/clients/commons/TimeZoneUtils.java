/*
 * Formats the default time zone's current UTC offset, and formats a millisecond duration as clock
 * text; both use the US locale.
 */
package olympus.clients.commons;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Time zone and duration text for servers and for display.
 */
public class TimeZoneUtils {

    /**
     * The device's current offset from UTC, daylight saving included, as "+05:30" or "-08:00".
     */
    public static String getTimeZoneValue() {
        TimeZone timeZone = TimeZone.getDefault();
        // getOffset at the current instant includes daylight saving; for example 19800000 ms
        // becomes 330 minutes, printed as +05:30.
        int offsetMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(timeZone.getOffset(System.currentTimeMillis()));
        char sign = offsetMinutes < 0 ? '-' : '+';
        // The sign is taken first and the value made positive, since -330 / 60 and -330 % 60 would
        // give -5 and -30.
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.US, "%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    /**
     * A duration as a clock reads it: "0:05", "1:30", or "1:02:03" from an hour on.
     */
    public static String changeMillisecondsToViewableString(int milliseconds) {
        // Sub-second remainders are dropped; for example 3723000 ms is 3723 s, which is 1 h 2 min
        // 3 s and gives 1:02:03, while 5000 ms gives 0:05.
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}

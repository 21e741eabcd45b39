/*
 * Formats and parses times with SimpleDateFormat in Locale.US and the default time zone. A new
 * formatter is built on each call because SimpleDateFormat is not thread-safe. A bad pattern in
 * formatTime yields an empty string.
 */
package letf.uqv.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String formatTime(long millis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
        } catch (Exception e) {
            return "";
        }
    }

    // 0 when the text can't be parsed with the pattern.
    public static long parseTime(String text, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(text);
            return date == null ? 0L : date.getTime();
        } catch (Exception e) {
            return 0L;
        }
    }
}

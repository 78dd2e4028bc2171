package ge.contele.contelege._refactor.lib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers: the UTC strings the backend reads and writes, and day boundaries in the device's
 * time zone.
 */
public class DateUtils {

    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat(ISO_FORMAT + "'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * The instant in UTC, e.g. "2019-03-01T12:30:00.000Z".
     */
    public static String getDateAsUTCString(Date date) {
        return utcFormat().format(date);
    }

    public static String getMillisAsUTCString(long millis) {
        return getDateAsUTCString(new Date(millis));
    }

    /**
     * The ISO 8601 form in UTC; the same text as getDateAsUTCString.
     */
    public static String getDateAsUTCISOString(Date date) {
        return getDateAsUTCString(date);
    }

    /**
     * The ISO 8601 form in the device's time zone, with its offset, e.g.
     * "2019-03-01T09:30:00.000-03:00".
     */
    public static String getDateAsISOString(Date date) {
        return new SimpleDateFormat(ISO_FORMAT + "XXX", Locale.US).format(date);
    }

    /**
     * Reads a UTC string with or without milliseconds; null when the text is no such date.
     */
    public static Date getUTCStringAsDate(String text) {
        if (text == null) return null;
        try {
            return utcFormat().parse(text);
        } catch (ParseException e) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text);
            } catch (ParseException notADate) {
                return null;
            }
        }
    }

    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date endOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * True when both dates fall on the same day of the device's calendar; false if either is null.
     */
    public static boolean compareDateIgnoringTime(Date first, Date second) {
        if (first == null || second == null) return false;
        return startOfDay(first).equals(startOfDay(second));
    }
}

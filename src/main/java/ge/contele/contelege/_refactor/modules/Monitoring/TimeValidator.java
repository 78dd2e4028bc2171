/*
 * Decides whether a moment falls inside a working window described by a JSON settings string. It
 * reads a weekDays array, optional "HH:mm" start and end times, and an optional lunch break, and
 * moves each time onto the date of the given moment. It returns false when the moment is before
 * the start, after the end, or inside lunch. Malformed JSON throws JSONException, while a time
 * that fails to parse counts as absent.
 */
package ge.contele.contelege._refactor.modules.Monitoring;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeValidator {

    private static final String WEEK_DAYS = "weekDays";
    private static final String START = "startTime";
    private static final String END = "endTime";
    private static final String LUNCH_START = "lunchStartTime";
    private static final String LUNCH_END = "lunchEndTime";

    public static boolean isValid(String settings) throws JSONException, ParseException {
        // Checks against the current device time.
        return isValid(settings, new Date());
    }

    public static boolean isValid(String settings, Date now) throws JSONException, ParseException {
        JSONObject sJson = new JSONObject(settings);

        // getJSONArray throws JSONException when the key is missing or not an array, so weekDays
        // is required in practice.
        final JSONArray weekDays = sJson.getJSONArray(WEEK_DAYS);
        boolean validateWeekDays =  sJson.has(WEEK_DAYS) && weekDays != null && weekDays.length() == 7;

        Calendar calendar = Calendar.getInstance();

        if(!validateWeekDays) {
            calendar.setTime(now);

            // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so this maps Sunday to 0 and
            // Saturday to 6, the numbering the weekDays entries are compared against.
            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            if(day == -1){
                day = 6;
            }

            boolean v = false;
            for (int i = 0; i < weekDays.length(); i++) {
                if (weekDays.getInt(i) == day) {
                    v = true;
                    break;
                }
            }
            if(!v) return false;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        Calendar startTime = null;
        if (sJson.has(START)) {
            startTime = Calendar.getInstance();
            startTime.setTime(now);
            try {
                // The shared calendar is only scratch space for parsing. startTime keeps the date,
                // seconds and milliseconds of now and takes only hour and minute from the setting.
                calendar.setTime(sdf.parse(sJson.getString(START)));
                startTime.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                startTime.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
            } catch (Throwable ignored) {
                startTime = null;
            }
        }

        Calendar endTime = null;
        if (sJson.has(END)) {
            endTime = Calendar.getInstance();
            endTime.setTime(now);
            try {
                calendar.setTime(sdf.parse(sJson.getString(END)));
                endTime.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                endTime.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
            } catch (Throwable ignored) {
                endTime = null;
            }
        }

        Calendar lunch_1 = null;
        if (sJson.has(LUNCH_START)) {
            lunch_1 = Calendar.getInstance();
            lunch_1.setTime(now);
            try {
                calendar.setTime(sdf.parse(sJson.getString(LUNCH_START)));
                lunch_1.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                lunch_1.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
            } catch (Throwable ignored) {
                lunch_1 = null;
            }
        }

        Calendar lunch_2 = null;
        if (sJson.has(LUNCH_END)) {
            lunch_2 = Calendar.getInstance();
            lunch_2.setTime(now);
            try {
                calendar.setTime(sdf.parse(sJson.getString(LUNCH_END)));
                lunch_2.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                lunch_2.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
            } catch (Throwable ignored) {
                lunch_2 = null;
            }
        }

        // Seconds come from now. A start of "09:15" checked at 09:15:40 gives an equal time and
        // passes, while at 09:14:40 the start lies later and the check fails.
        if(startTime != null && startTime.getTime().compareTo(now) > 0) return false;
        if(endTime != null && endTime.getTime().compareTo(now) < 0) return false;

        if(lunch_1 != null && lunch_2 != null) {
            // The break is half-open and applies only when both ends parsed. With 13:00 to 14:00,
            // a moment at 13:00 is rejected and one at 14:00 is accepted.
            if(now.compareTo(lunch_1.getTime()) >=0 && now.compareTo(lunch_2.getTime()) < 0) return false;
        }

        return true;
    }
}

/*
 * Schedules the two alarms of a tracking cycle. startTracking takes the last tracking time plus
 * the configured interval and fits it into the allowed windows and weekdays with getValidCalendar.
 * It arms a LocationWorker alarm ahead of a TrackWorker alarm, then stores the chosen time so the
 * next call skips until that time passes. uploadTrack only queues an UploadTrackingsJob, and Utils
 * turns a Fix into a text line.
 */
package ge.contele.contelege._refactor.modules.Monitoring;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.lib.DateUtils;
import ge.contele.contelege._refactor.job.tracking.UploadTrackingsJob;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;
import ge.contele.contelege._refactor.modules.Monitoring.workers.LocationWorker;
import ge.contele.contelege._refactor.modules.Monitoring.workers.TrackWorker;
import ge.contele.contelege._refactor.vo.Fix;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Monitoring {

	/**
	 * Distinct request codes keep the two PendingIntents apart, so FLAG_UPDATE_CURRENT and cancel
	 * each touch only their own alarm.
	 */
	public static final int REQUEST_LOCATION_CODE = 101;
	public static final int REQUEST_TRACKING_CODE = 102;
	public static final int NO_OF_POSITIONS = 4;
	/**
	 * In milliseconds; this is doubled when no valid fix exists, giving locating 180 s ahead of
	 * tracking.
	 */
	public static final int LOCATING_DURATION = 90000;     // how long to try locating, 90 sec.

    public static void startTracking(Context context, boolean stopLocation) throws JSONException {

        Calendar currentTime = Calendar.getInstance();
        Timber.i("startTracking: Started");

        // Without a logged-in user no alarm is armed and the stored next time stays unchanged.
        if(UserModel.getCurrentUser() == null)
          return;


		ConteleGEApplication app = (ConteleGEApplication) context.getApplicationContext();
		TrackingModel trackingModel = new TrackingModel(app);

		Calendar nextTrackingTime = trackingModel.getNextTracking();
		// Proceeds only when no next time is stored, that time has been reached, or stopLocation
		// forces a reschedule. For example, a stored 10:05 with now at 10:02 returns here.
		if (!(nextTrackingTime == null || currentTime.compareTo(nextTrackingTime)>=0 || stopLocation)) {
			Timber.d("Tracking alarm ignored next %s", nextTrackingTime.getTime().toString());
			return;
		}

		Calendar locationFix = (Calendar) currentTime.clone();
		// The base is the last tracking plus the interval in seconds; with no last tracking it
		// stays at now.
		if(trackingModel.getLastTracking() != null) {
			locationFix = trackingModel.getLastTracking();
			Timber.d("startTracking: last tracking Time fix %s", locationFix.getTime().toString());
			locationFix.add(Calendar.SECOND,  TrackingModel.getTrackingInterval());
		}

		// calculate when will be time restart tracking
		Calendar validCalendar						= getValidCalendar(locationFix, TrackingModel.getJSONConfig(context));
		FixModel fixModel							= new FixModel(app);
		// Example: now 10:00:00 and a valid time of 10:05:00 give 300000 ms; with a previous fix,
		// locating goes at +210000 (10:03:30) and tracking at +300000. A valid time at or before
		// now becomes 0, so tracking goes 90 s ahead and locating starts at once. An offset
		// shorter than locatingTime makes the locating trigger negative, which puts it in the
		// past.
		long replCurrentTimeIntervalInstant 		= validCalendar.getTimeInMillis() - currentTime.getTimeInMillis();
		long nextIntervalInstant					= 0;
        if(replCurrentTimeIntervalInstant < 0)
            replCurrentTimeIntervalInstant = 0;

		long locatingTime;
        if(fixModel.getLastValidFix() == null) {
			locatingTime 								= (LOCATING_DURATION * 2);
		}
        else {
			locatingTime 								= LOCATING_DURATION;
		}
		// with a previous fix, locating can start later

        if(replCurrentTimeIntervalInstant == 0L)
            replCurrentTimeIntervalInstant = LOCATING_DURATION;
        else
            nextIntervalInstant = replCurrentTimeIntervalInstant - locatingTime;                    // start locating before the tracking, in ms

		// These two calendars only feed the debug logs; the alarms are armed from the millisecond
		// offsets added to System.currentTimeMillis().
		locationFix = (Calendar) currentTime.clone();
		locationFix.add(Calendar.MILLISECOND, (int) replCurrentTimeIntervalInstant);
		Timber.d("startTracking: Next Tracking %s", locationFix.getTime().toString());
		currentTime.add(Calendar.MILLISECOND, (int) nextIntervalInstant);
        Timber.d("startTracking: Next Locating %s", currentTime.getTime().toString());

		Intent locationWorker = new Intent(context, LocationWorker.class);
		PendingIntent locationAlarmIntent = PendingIntent.getService(context, REQUEST_LOCATION_CODE, locationWorker, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// With stopLocation the pending alarm is cancelled first, so the new one replaces it.
		if(stopLocation) {
			Timber.d("startTracking: Canceling Location Alarm");
			manager.cancel(locationAlarmIntent);
		}

		// From M, setExactAndAllowWhileIdle fires during Doze; from KitKat, set is inexact, so
		// setExact is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextIntervalInstant + System.currentTimeMillis(), locationAlarmIntent);
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			manager.setExact(AlarmManager.RTC_WAKEUP, nextIntervalInstant + System.currentTimeMillis(), locationAlarmIntent);
		else
			manager.set(AlarmManager.RTC_WAKEUP, nextIntervalInstant + System.currentTimeMillis(), locationAlarmIntent);

		//set tracking
		Intent trackWorker = new Intent(context, TrackWorker.class);
		PendingIntent trackingAlarmIntent = PendingIntent.getService(context, REQUEST_TRACKING_CODE, trackWorker, PendingIntent.FLAG_UPDATE_CURRENT);

		if(stopLocation) {
			Timber.d("startTracking: Canceling Tracking Alarm");
			manager.cancel(trackingAlarmIntent);
		}

		// The tracking alarm uses the full offset, later than locating. Afterwards validCalendar
		// itself, not the clamped offset, is stored for the skip check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + replCurrentTimeIntervalInstant, trackingAlarmIntent);
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			manager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + replCurrentTimeIntervalInstant, trackingAlarmIntent);
		else
			manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + replCurrentTimeIntervalInstant, trackingAlarmIntent);

		//set to next tracking time
		trackingModel.setNextTracking(validCalendar);

	}

	/**
	 * Returns at once; the upload runs later through the application's job manager.
	 */
	public static void uploadTrack(Context context){
		((ConteleGEApplication)context.getApplicationContext()).getJobManager().addJobInBackground(new UploadTrackingsJob());
    }

    /**
     * Works on a clone, so the caller's calendar is not changed, and a null base means now. The
     * config may hold horarios, the daily windows, and dias_semana, the allowed weekdays.
     */
    public static Calendar getValidCalendar(Calendar interval, JSONObject object) throws JSONException{
		Calendar rNow;

		if(interval == null) {
			rNow = Calendar.getInstance();
		} else
			rNow = (Calendar) interval.clone();

		// Saved so that a result on the same hour and minute can get its seconds back at the end.
		int originalSecond = rNow.get(Calendar.SECOND);
		int originalMillisecond = rNow.get(Calendar.MILLISECOND);
		int originalMinute = rNow.get(Calendar.MINUTE);
		// HOUR_OF_DAY is the 24-hour field; the final check compares it together with MINUTE.
		int originalHour = rNow.get(Calendar.HOUR_OF_DAY);

		// With no config the time is only truncated to the minute.
		if(object == null) {
			rNow.set(Calendar.SECOND, 0);
			rNow.set(Calendar.MILLISECOND, 0);
			return rNow;
		}

		// with time windows, skipping days keeps the chosen time
		Boolean horariosDefinidos = false;

		if(object.has("horarios")){

			horariosDefinidos = true;
			// Each entry needs inicial and final objects with hora and minuto, or JSONException is
			// thrown. The bounds use today's date and the current seconds, not rNow's date.
			JSONArray horarios = object.getJSONArray("horarios");
			List<Calendar> validList = new ArrayList<>();

			for(Integer i = 0; i < horarios.length(); i++) {
				Calendar horaInicial = Calendar.getInstance();
				Calendar horaFinal = Calendar.getInstance();

				JSONObject script = horarios.getJSONObject(i);
				JSONObject inicial = script.getJSONObject("inicial");
				JSONObject ffinal = script.getJSONObject("final");

				horaInicial.set(Calendar.HOUR_OF_DAY, inicial.getInt("hora"));
				horaInicial.set(Calendar.MINUTE, inicial.getInt("minuto"));

				horaFinal.set(Calendar.HOUR_OF_DAY, ffinal.getInt("hora"));
				horaFinal.set(Calendar.MINUTE, ffinal.getInt("minuto"));

				// Inside any window the list is cleared and rNow is kept. A window still ahead
				// adds its start today, and one already over adds its start tomorrow. Example:
				// windows 08:00–12:00 and 13:00–18:00 at 12:30 yield 13:00 today.
				if (rNow.compareTo(horaInicial) >= 0 && rNow.compareTo(horaFinal) <= 0) {
					validList.clear();
					break;
				} else {
					if (rNow.compareTo(horaInicial) < 0)
						validList.add(horaInicial);

					if (rNow.compareTo(horaFinal) > 0) {
						horaInicial.add(Calendar.DATE, 1);
						validList.add(horaInicial);
					}
				}
			}

			if(validList.size() > 0) {

				if(validList.size() == 1) {
					rNow = validList.get(0);
				} else {
					// WE HAVE LIST SORT IT
					Collections.sort(validList, new Comparator<Calendar>() {
						@Override
						public int compare(Calendar o1, Calendar o2) {
							return o1.compareTo(o2);
						}
					});

					// AFTER SORT, THE EARLIEST IS THE FIRST
					rNow = validList.get(0);
				}
			}

			//Set all seconds or milliseconds to zero
			rNow.set(Calendar.SECOND, 0);
			rNow.set(Calendar.MILLISECOND, 0);

		} else{
			rNow.set(Calendar.SECOND, 0);
			rNow.set(Calendar.MILLISECOND, 0);
		}

		// Values get 1 added to match DAY_OF_WEEK, where Sunday is 1, so [1,2,3,4,5] allows Monday
		// to Friday.
		if(object.has("dias_semana")) {
			if(object.getJSONArray("dias_semana") != null &&
					object.getJSONArray("dias_semana").length() > 0) {

				JSONArray dias_semanas = object.getJSONArray("dias_semana");

				while (true) {
					Log.i("Dia comparado", Integer.toString(rNow.get(Calendar.DAY_OF_WEEK)));

					for(Integer box = 0; box <dias_semanas.length(); box++) {

						int ifDay = dias_semanas.getInt(box) + 1;

						Log.i("Dia disponivel", Integer.toString(ifDay));

						// Returning here skips the seconds restore at the end.
						if(rNow.get(Calendar.DAY_OF_WEEK) == ifDay)
							return rNow;
					}

					// Without windows a skipped-to day starts at midnight. With windows the window
					// start is kept, so Saturday 13:00 becomes Monday 13:00.
					if(!horariosDefinidos) {
						rNow.set(Calendar.HOUR_OF_DAY, 0);
						rNow.set(Calendar.MINUTE, 0);
						rNow.set(Calendar.SECOND, 0);
						rNow.set(Calendar.MILLISECOND, 0);
					}

					// add, unlike roll, carries into the month and year.
					rNow.add(Calendar.DAY_OF_WEEK, 1);
				}
			}
		}

		// For example, 10:05:37 inside a window keeps its hour and minute, so the original 37 s
		// come back.
		if(rNow.get(Calendar.HOUR_OF_DAY) == originalHour && rNow.get(Calendar.MINUTE) == originalMinute) {
			rNow.set(Calendar.SECOND, originalSecond);
			rNow.set(Calendar.MILLISECOND, originalMillisecond);
		}


		return rNow;
	}

	static class  Utils {
		/**
		 * Latitude and longitude use six decimals in the default locale, followed by the fix time
		 * as a UTC string.
		 */
		public static String locationToString(Fix vo) {
			Calendar fixTime = Calendar.getInstance();
			fixTime.setTimeInMillis(vo.time);
			return  "\n" + String.format("%f, %f - ", vo.latitude, vo.longitude) + /* ISO 8601 format */
			       DateUtils.getDateAsUTCString(fixTime.getTime());
		}
	}


}

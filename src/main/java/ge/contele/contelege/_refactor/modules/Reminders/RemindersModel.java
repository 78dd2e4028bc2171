package ge.contele.contelege._refactor.modules.Reminders;

import android.content.SharedPreferences;

import ge.contele.contelege._refactor.di.AppComponent;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * State of the reminders: the bounds of the checkout time offered for the previous task (from its
 * check-in to the current check-in, in whole minutes) and the day up to which the reminder alarms
 * are already set.
 */
public class RemindersModel {

    private static final String ALARMS_CONFIGURED_UNTIL = "reminders_alarms_configured_until";

    @Inject
    SharedPreferences sharedPreferences;

    private Date lastCheckoutTime;
    private Date currentCheckinTime;

    public RemindersModel(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public void setLastCheckoutTime(Date lastCheckoutTime) {
        this.lastCheckoutTime = lastCheckoutTime;
    }

    public void setCurrentCheckinTime(Date currentCheckinTime) {
        this.currentCheckinTime = currentCheckinTime;
    }

    /**
     * Minutes from the previous task's check-in to the current check-in; 0 when they are reversed.
     */
    public int getMaxCheckoutTimeSeek() {
        long minutes = (currentCheckinTime.getTime() - lastCheckoutTime.getTime()) / (60 * 1000);
        return (int) Math.max(minutes, 0);
    }

    /**
     * The previous task's check-in plus progress minutes.
     */
    public Date getCheckoutTimeByProgress(int progress) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lastCheckoutTime);
        calendar.add(Calendar.MINUTE, progress);
        return calendar.getTime();
    }

    /**
     * Halfway between the previous task's check-in and the current check-in, where the slider
     * starts.
     */
    public Date getCheckoutTimeSuggestion() {
        return getCheckoutTimeByProgress(getMaxCheckoutTimeSeek() / 2);
    }

    /**
     * True until the end of the day on which alarmIsConfiguredUntilNextDay was last called.
     */
    public boolean isAlarmsConfigured() {
        return System.currentTimeMillis() < sharedPreferences.getLong(ALARMS_CONFIGURED_UNTIL, 0);
    }

    public void alarmIsConfiguredUntilNextDay() {
        Calendar nextDay = Calendar.getInstance();
        nextDay.add(Calendar.DAY_OF_YEAR, 1);
        nextDay.set(Calendar.HOUR_OF_DAY, 0);
        nextDay.set(Calendar.MINUTE, 0);
        nextDay.set(Calendar.SECOND, 0);
        nextDay.set(Calendar.MILLISECOND, 0);
        sharedPreferences.edit().putLong(ALARMS_CONFIGURED_UNTIL, nextDay.getTimeInMillis()).apply();
    }
}

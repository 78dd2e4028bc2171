/*
 * Broadcast receiver that turns reminder alarms and notification actions into calls on
 * RemindersController or the GPS navigator. Each action method is bound to an intent action string
 * through @ReceiverAction, and the generated subclass RemindersBroadcast_ matches the action and
 * calls the method. onReceive here only injects dependencies. The subclass calls it before
 * dispatching, so the injected fields are set before any action method runs.
 */
package ge.contele.contelege._refactor.modules.Reminders;

import android.content.Context;
import android.content.Intent;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;
import ge.contele.contelege._refactor.modules.GPSNavigator.GPSNavigatorController;

import javax.inject.Inject;

import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.ReceiverAction;
import org.androidannotations.api.support.content.AbstractBroadcastReceiver;

import timber.log.Timber;

@EReceiver
public class RemindersBroadcast extends AbstractBroadcastReceiver {

    @Inject
    RemindersController remindersController;
    @Inject
    GPSNavigatorController GPSNavigatorController;
    @Inject
    TaskModel taskModel;
    @Inject
    Analytcs analytcs;
    @Inject
    TaskController taskController;

    /**
     * Extra keys read only by goToLocation; the checkin-notification and delay actions read the
     * literal keys "LOCAL_NAME" and "TASK_ID" instead.
     */
    public static final String EXTRA_TASK_ID = "extra_task_id";
    public static final String EXTRA_LOCAL_NAME = "extra_local_name";
    public static final String EXTRA_LOCAL_LAT = "extra_local_lat";
    public static final String EXTRA_LOCAL_LNG = "extra_local_lng";
    public static final String EXTRA_IS_CHECKOUT = "extra_is_checkout";

    /**
     * Senders must use exactly these action strings; the generated subclass repeats them as its
     * own switch constants.
     */
    public static final String ACTION_DAILY_SETUP = "br.com.contelege.DAILY_ALARM";
    public static final String ACTION_DELETE_CHECKIN_REMINDER = "br.com.contelege.DELETE_CHECKIN_ALARM";
    public static final String ACTION_DAILY_REMINDER_SETUP = "br.com.contelege.DAILY_REMINDER";
    public static final String ACTION_DELAY_REMINDER = "br.com.contelege.DELAY_REMINDER";
    public static final String GO_TO_LOCATION = "br.com.contelege.GO_TO_LOCATION";


    /**
     * Either extra may arrive as null when the sender leaves it out, and it is passed on
     * unchanged.
     */
    @ReceiverAction(actions = "br.com.contelege.NOTIFY_CHECKIN")
    void defaultAction(
            @ReceiverAction.Extra("LOCAL_NAME") String extraLocalName,
            @ReceiverAction.Extra("TASK_ID") String extraTaskId,
            Context context) {
        Timber.i("defaultAction");

        remindersController.showCheckinNotification(extraTaskId, extraLocalName);
    }

    @ReceiverAction(actions = GO_TO_LOCATION)
    void goToLocation(
            @ReceiverAction.Extra(EXTRA_LOCAL_NAME) String extraLocalName,
            @ReceiverAction.Extra(EXTRA_LOCAL_LAT) double extraLocalLat,
            @ReceiverAction.Extra(EXTRA_LOCAL_LNG) double extraLocalLng,
            @ReceiverAction.Extra(EXTRA_TASK_ID) String extraTaskId,
            Context context) {
        // The task's notification is closed before navigation starts.
        remindersController.closeNotification(extraTaskId);
        // The field has the same name as its type; Java resolves the simple name to the field, so
        // this is an instance call on the injected object.
        GPSNavigatorController.navigateFromCheckinReminder(extraLocalLat, extraLocalLng, extraLocalName);
    }

    @ReceiverAction(actions = ACTION_DAILY_SETUP)
    void dailySetup(Context context) {
        Timber.d("dailySetup");
        remindersController.setupRemindersForTodayAndTomorrow(false);
    }

    @ReceiverAction(actions = ACTION_DELETE_CHECKIN_REMINDER)
    void deleteCheckinReminder() {
        remindersController.deleteCheckinReminder();
    }

    @ReceiverAction(actions = ACTION_DAILY_REMINDER_SETUP)
    void dailyReminder() {
        Timber.i(">>> dailyReminder");
        remindersController.showDailyReminder();
        Timber.i("<<< dailyReminder");
    }

    @ReceiverAction(actions = ACTION_DELAY_REMINDER)
    void delayReminder(
            @ReceiverAction.Extra("LOCAL_NAME") String extraLocalName,
            @ReceiverAction.Extra("TASK_ID") String extraTaskId,
            Context context) {
        remindersController.showDelayTaskNotification(extraTaskId, extraLocalName);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injects on every delivery, so each receiver object has its fields before its action
        // method runs.
        inject(context);
    }

    /**
     * The application context must be a ConteleGEApplication, otherwise the cast throws
     * ClassCastException.
     */
    private void inject(Context context) {
        ((ConteleGEApplication) context.getApplicationContext()).getComponent().inject(this);
    }

}

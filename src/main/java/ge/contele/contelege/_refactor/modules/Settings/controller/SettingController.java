package ge.contele.contelege._refactor.modules.Settings.controller;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;

import javax.inject.Inject;

/**
 * Reacts to a change on the settings screen: reports it, and sets the reminder alarms again when a
 * reminder is switched on (a reminder switched off is already skipped when its alarm fires).
 */
public class SettingController {

    @Inject
    Analytcs analytcs;

    @Inject
    RemindersController remindersController;

    public SettingController(ConteleGEApplication application) {
        application.getComponent().inject(this);
    }

    public void settingsChanged(String key, String value) {
        analytcs.changeSettings(key, value);

        if (!Boolean.parseBoolean(value)) return;

        if ("daily_reminder".equals(key)) {
            remindersController.setupMorningDailyReminder();
        } else if ("checkin_reminder".equals(key) || "delay_reminder".equals(key)) {
            remindersController.setupRemindersForTodayAndTomorrow(true);
        }
    }
}

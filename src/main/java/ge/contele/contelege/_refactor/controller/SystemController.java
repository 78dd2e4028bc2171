/*
 * Tracks whether GPS is enabled and posts a sticky GPSProviderDisabledEvent when a report shows it
 * turning off.
 */
package ge.contele.contelege._refactor.controller;

import android.content.Context;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.events.GPSProviderDisabledEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SystemController {
    /**
     * Static, so the last known GPS state is shared by all instances; it starts true, so the first
     * report of a disabled GPS posts the event.
     */
    private static boolean isGpsEnabled = true;
    @Inject
    EventBus eventBus;

    public SystemController(Context context) {
        ConteleGEApplication app = (ConteleGEApplication) context.getApplicationContext();
        app.getComponent().inject(this);
    }

    public void setStateOfProviders(boolean gpsEnabled, boolean otherProviderEnabled) {
        // Posts only on a true-to-false change and only when no such sticky event is already held;
        // reports of false then false post once.
        if (isGpsEnabled && !gpsEnabled) {
            if (eventBus.getStickyEvent(GPSProviderDisabledEvent.class) == null) {
                eventBus.postSticky(new GPSProviderDisabledEvent());
            }
        }
        isGpsEnabled = gpsEnabled;
    }
}

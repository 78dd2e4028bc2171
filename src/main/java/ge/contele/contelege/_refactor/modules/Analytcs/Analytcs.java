/*
 * Sends custom events to Crashlytics Answers for settings changes and for check-in and check-out
 * notifications. Each event method first asks isActive and returns without logging when it is
 * false; as written isActive returns true, so every call logs.
 */
package ge.contele.contelege._refactor.modules.Analytcs;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class Analytcs {
    /**
     * Event name constants exposed for callers; the methods below build their own event names.
     */
    public static final String PICKER = "picker";
    public static final String DELETE = "delete";
    public static final String SEEK = "seek";
    public static final String CLICK = "click";
    public static final String SHOW = "show";
    public static final String DO_CHECKOUT = "do_checkout";
    public static final String NAVIGATE = "navigate_to";

    /**
     * Single gate shared by all three event methods; returning false turns each of them into a
     * no-op.
     */
    private boolean isActive() {
            return true;
    }

    /**
     * Logs the setting name alone and again joined to its value, so the value attribute can be
     * grouped per setting.
     */
    public void changeSettings(String name, String value) {
        if(!isActive())
            return;
        // With name "sound" and value "on", the value attribute becomes "sound_on"; a null value
        // yields "sound_null".
        Answers.getInstance().logCustom(new CustomEvent("settings_changed")
                .putCustomAttribute("name", name)
                .putCustomAttribute("value", name + "_" + value));
    }

    public void checkinNotification(String type) {
        if(!isActive())
            return;
        Answers.getInstance().logCustom(new CustomEvent("checkin_notification")
                .putCustomAttribute("type", type));
    }

    public void checkoutNotification(String type) {
        if(!isActive())
            return;
        Answers.getInstance().logCustom(new CustomEvent("checkout_notification")
                .putCustomAttribute("type", type));
    }


}

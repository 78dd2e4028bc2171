/*
 * Generated subclass that routes each incoming intent to the matching action method of
 * RemindersBroadcast by comparing the intent's action string. It injects first through
 * super.onReceive, then reads any needed extras and calls the method. An intent with a null or
 * unmatched action gets injection only.
 */
package ge.contele.contelege._refactor.modules.Reminders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class RemindersBroadcast_
    extends RemindersBroadcast
{

    /**
     * Copies of the annotation action and extra strings; dispatch works only while they stay equal
     * to those values.
     */
    public static final String ACTIONS_DAILY_REMINDER = "br.com.contelege.DAILY_REMINDER";
    public static final String ACTIONS_DELAY_REMINDER = "br.com.contelege.DELAY_REMINDER";
    public static final String ACTIONS_DEFAULT_ACTION = "br.com.contelege.NOTIFY_CHECKIN";
    public static final String ACTIONS_DAILY_SETUP = "br.com.contelege.DAILY_ALARM";
    public static final String ACTIONS_DELETE_CHECKIN_REMINDER = "br.com.contelege.DELETE_CHECKIN_ALARM";
    public static final String ACTIONS_GO_TO_LOCATION = "br.com.contelege.GO_TO_LOCATION";
    public static final String EXTRA_TASK_ID_EXTRA = "extra_task_id";
    public static final String EXTRA_LOCAL_NAME_EXTRA = "extra_local_name";
    public static final String EXTRA_LOCAL_LAT_EXTRA = "extra_local_lat";
    public static final String EXTRA_LOCAL_LNG_EXTRA = "extra_local_lng";
    public static final String LOCALNAME_EXTRA = "LOCAL_NAME";
    public static final String TASKID_EXTRA = "TASK_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive performs injection, so it must run before the switch calls any action
        // method.
        init_(context);
        super.onReceive(context, intent);
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case ACTIONS_DEFAULT_ACTION:
                {
                    // A missing extras bundle is replaced by an empty one, so absent strings
                    // arrive as null instead of causing a NullPointerException.
                    final Bundle extras_ = (intent.getExtras()!= null)?intent.getExtras():(new Bundle());
                    defaultAction(extras_.getString(LOCALNAME_EXTRA), extras_.getString(TASKID_EXTRA), context);
                }
                break;
            case ACTIONS_GO_TO_LOCATION:
                {
                    final Bundle extras_ = (intent.getExtras()!= null)?intent.getExtras():(new Bundle());
                    // A missing latitude or longitude is passed on as 0.0, the getDouble default.
                    goToLocation(extras_.getString(EXTRA_LOCAL_NAME_EXTRA), extras_.getDouble(EXTRA_LOCAL_LAT_EXTRA), extras_.getDouble(EXTRA_LOCAL_LNG_EXTRA), extras_.getString(EXTRA_TASK_ID_EXTRA), context);
                }
                break;
            case ACTIONS_DAILY_SETUP:
                dailySetup(context);
                break;
            case ACTIONS_DELETE_CHECKIN_REMINDER:
                deleteCheckinReminder();
                break;
            case ACTIONS_DAILY_REMINDER:
                dailyReminder();
                break;
            case ACTIONS_DELAY_REMINDER:
                {
                    final Bundle extras_ = (intent.getExtras()!= null)?intent.getExtras():(new Bundle());
                    delayReminder(extras_.getString(LOCALNAME_EXTRA), extras_.getString(TASKID_EXTRA), context);
                }
                break;
        }
    }

    /**
     * Empty hook run at the start of every onReceive.
     */
    private void init_(Context context) {
    }

}

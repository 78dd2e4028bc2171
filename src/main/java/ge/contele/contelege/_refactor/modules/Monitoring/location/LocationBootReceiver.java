/*
 * On any broadcast it is registered for, it calls LocationService.startAlarm with the receiving
 * context.
 */
package ge.contele.contelege._refactor.modules.Monitoring.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocationBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationService.startAlarm(context);
    }
}

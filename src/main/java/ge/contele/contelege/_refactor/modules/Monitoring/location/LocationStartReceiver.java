/*
 * On any received broadcast, it builds an explicit intent for LocationService and starts it
 * through WakefulBroadcastReceiver.startWakefulService, which holds a partial wake lock while the
 * service starts.
 */
package ge.contele.contelege._refactor.modules.Monitoring.location;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class LocationStartReceiver extends WakefulBroadcastReceiver {

    private static final String TAG = LocationStartReceiver.class.getSimpleName();

    public static final int REQUEST_CODE = 1231;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(TAG, "onReceive");

        Intent i = new Intent(context, LocationService.class);
        startWakefulService(context, i);
    }


}

/*
 * Reverse-geocodes a latitude and longitude with the platform Geocoder on an IntentService worker
 * thread. The resulting address list is posted to the default EventBus as an
 * AddressLocationActivity.AddressGeocodedEvent.
 */
package ge.contele.contelege.pois;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.EIntentService;
import org.androidannotations.annotations.ServiceAction;
import org.greenrobot.eventbus.EventBus;

@EIntentService
public class AddressGeocoderService extends
        IntentService {

    public AddressGeocoderService() {
        // The simple class name becomes the name of the service's worker thread.
        super(AddressGeocoderService.class.getSimpleName());
    }

    /**
     * Left empty; AddressGeocoderService_ overrides it and dispatches to geocodeLocation.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    @ServiceAction
    void geocodeLocation(double lat, double lon) {
        try {
            Geocoder geocoder = new Geocoder(this);
            // Asks for at most one result; on IOException no event is posted, so subscribers
            // receive nothing for that request.
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            EventBus.getDefault().post(new AddressLocationActivity.AddressGeocodedEvent(addresses));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}

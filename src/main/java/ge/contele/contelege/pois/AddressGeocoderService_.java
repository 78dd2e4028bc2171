/*
 * Routes intents to AddressGeocoderService.geocodeLocation. IntentBuilder_.geocodeLocation stamps
 * the action and both coordinates onto the intent. onHandleIntent, running on the service's worker
 * thread, matches that action and reads the same keys back.
 */
package ge.contele.contelege.pois;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class AddressGeocoderService_
    extends AddressGeocoderService
{

    public final static String LON_EXTRA = "lon";
    public final static String LAT_EXTRA = "lat";
    public final static String ACTION_GEOCODE_LOCATION = "geocodeLocation";

    @SuppressWarnings("unused")
    public static AddressGeocoderService_.IntentBuilder_ intent(Context context) {
        return new AddressGeocoderService_.IntentBuilder_(context);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // A null intent, a different action or a missing extras bundle all end the call without
        // geocoding.
        if (intent == null) {
            return ;
        }
        final String action_ = intent.getAction();
        if (ACTION_GEOCODE_LOCATION .equals(action_)) {
            final Bundle extras_ = intent.getExtras();
            if (extras_!= null) {
                // A missing lat or lon key reads as 0.0, so the lookup still runs at that
                // coordinate.
                final double lat = extras_.getDouble(LAT_EXTRA);
                final double lon = extras_.getDouble(LON_EXTRA);
                super.geocodeLocation(lat, lon);
            }
        }
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<AddressGeocoderService_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, AddressGeocoderService_.class);
        }

        public AddressGeocoderService_.IntentBuilder_ geocodeLocation(double lat, double lon) {
            action(ACTION_GEOCODE_LOCATION);
            super.extra(LAT_EXTRA, lat);
            super.extra(LON_EXTRA, lon);
            return this;
        }

    }

}

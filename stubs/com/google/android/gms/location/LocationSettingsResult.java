// Stand-in for play-services-location's LocationSettingsResult: the status of a location settings check.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * The states it carries hold no settings flags here, unlike the library's result.
 */
public final class LocationSettingsResult implements Result {

    private final Status status;
    private final LocationSettingsStates locationSettingsStates;

    public LocationSettingsResult(Status status, LocationSettingsStates locationSettingsStates) {
        this.status = status;
        this.locationSettingsStates = locationSettingsStates;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return locationSettingsStates;
    }
}

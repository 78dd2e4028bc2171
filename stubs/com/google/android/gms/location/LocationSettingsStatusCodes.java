// Stand-in for play-services-location's LocationSettingsStatusCodes: the common status codes (SUCCESS, RESOLUTION_REQUIRED).
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    private LocationSettingsStatusCodes() {
    }
}

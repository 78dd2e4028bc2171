// Stand-in for play-services-places' GeoDataApi (not served): the Places service can't be had, so every lookup answers an empty buffer with an unsuccessful status and callers fall back to the backend.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

public class GeoDataApi {

    private static final Status UNAVAILABLE = new Status(CommonStatusCodes.API_NOT_CONNECTED, "Places API not available");

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                                  LatLngBounds bounds, AutocompleteFilter filter) {
        return new PendingResult<>(new AutocompletePredictionBuffer(UNAVAILABLE));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        return new PendingResult<>(new PlaceBuffer(UNAVAILABLE));
    }
}

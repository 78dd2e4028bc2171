// Stand-in for play-services-places' Place (not served): a place found by id.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    String getId();

    LatLng getLatLng();

    CharSequence getAddress();
}

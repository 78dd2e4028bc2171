// Stand-in for play-services-maps' Marker: a marker kept by the map until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final LatLng position;
    private final List<Marker> markers;

    /** Adds itself to the map's markers. */
    public Marker(LatLng position, List<Marker> markers) {
        this.position = position;
        this.markers = markers;
        markers.add(this);
    }

    public void remove() {
        markers.remove(this);
    }

    @Override
    public String toString() {
        return "Marker at " + position;
    }
}

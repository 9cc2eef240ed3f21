// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps). The real map needs
// Google Play services, which Robolectric lacks. Written for this project: a marker on the map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}

// Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps). The real map
// needs Google Play services, which Robolectric lacks. Written for this project with only the
// members the app calls.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng latlng) {
        position = latlng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        // The icon is dropped here; the real options keep it.
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}

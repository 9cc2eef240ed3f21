// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps). The real map needs
// Google Play services, which Robolectric lacks, so it never becomes ready. Written for this
// project with only the members the app calls: it keeps the camera and the markers; nothing is
// drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);

    GoogleMap() {
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    public final Marker addMarker(MarkerOptions options) {
        // A marker without a position is kept here; the real map throws.
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public final void clear() {
        markers.clear();
    }

    /** The user's own position is not drawn here. */
    public final void setMyLocationEnabled(boolean enabled) {
    }

    /** Not in the real API: the markers now on the map, as a user would see them. */
    public final List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }
}

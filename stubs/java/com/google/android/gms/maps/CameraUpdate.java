// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps). The real map needs
// Google Play services, which Robolectric lacks. Written for this project: the camera to move to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}

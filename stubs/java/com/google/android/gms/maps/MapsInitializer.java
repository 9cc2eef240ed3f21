// Stand-in for com.google.android.gms.maps.MapsInitializer (play-services-maps). The real one needs
// Google Play services, which Robolectric lacks. Written for this project with only the members the
// app calls: there is nothing to load, so it reports success (ConnectionResult.SUCCESS, 0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}

// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps). The
// real map needs Google Play services, which Robolectric lacks. Written for this project with only
// the members the app calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}

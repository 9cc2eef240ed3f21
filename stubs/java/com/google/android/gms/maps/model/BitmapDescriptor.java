// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps). The real map
// needs Google Play services, which Robolectric lacks. Written for this project: it holds the image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

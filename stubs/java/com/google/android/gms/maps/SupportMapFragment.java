// Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps). The real map
// needs Google Play services, which Robolectric lacks, so it never becomes ready. Written for this
// project with only the members the app calls: a blank view whose map is ready at once.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    /** Hands the map to the callback on the main thread, as the real fragment does once ready. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // Callable from any thread here; the real fragment requires the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}

package ir.galrarix.nazif;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

/**
 * The user's position from Android's LocationManager, using the GPS and network providers. Each
 * getLocation() call (the constructor makes the first) takes the last known location, GPS first,
 * and asks both enabled providers for updates, which then keep the position current. Until a fix
 * is known, getLatitude() and getLongitude() return 0.
 */
public class GPSTracker implements LocationListener {

    // at most one update a minute, and only after a move of 10 meters
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context mContext;
    private LocationManager locationManager;
    private Location location;
    private double latitude;
    private double longitude;
    /**
     * This stays false until a getLocation() call finds an enabled provider.
     */
    private boolean canGetLocation = false;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    /**
     * Refreshes the position and canGetLocation. Safe to call from any thread: updates are
     * delivered on the main looper. Without the location permission it only logs and keeps the
     * last position.
     */
    public Location getLocation() {
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // It is set before any request, so it reflects the providers even when the permission
            // is missing.
            canGetLocation = isGPSEnabled || isNetworkEnabled;
            if (!canGetLocation) {
                // With both providers off, the last known location and coordinates are returned
                // unchanged.
                return location;
            }

            Location networkLocation = null;
            Location gpsLocation = null;
            if (isNetworkEnabled) {
                // Updates come on the main looper, so this can be called from a thread that has no
                // looper.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (isGPSEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // GPS wins when both providers have a last fix. With neither, the old position stays.
            if (gpsLocation != null) {
                setLocation(gpsLocation);
            } else if (networkLocation != null) {
                setLocation(networkLocation);
            }
        } catch (SecurityException e) {
            // A missing permission stops the call partway. Any request made before the throw stays
            // registered and keeps sending updates.
            Log.w("GPSTracker", "no location permission", e);
        }
        return location;
    }

    /**
     * location, latitude and longitude are always set together, here only.
     */
    private void setLocation(Location newLocation) {
        location = newLocation;
        latitude = newLocation.getLatitude();
        longitude = newLocation.getLongitude();
    }

    /**
     * Whether the GPS or the network provider was enabled at the last getLocation() call.
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks the user to turn location on; "settings" opens the system's location settings.
     */
    public void showSettingsAlert() {
        // Showing the dialog needs a context with a window, such as an activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("تنظیمات موقعیت مکانی");
        alertDialog.setMessage("موقعیت یاب (GPS) فعال نیست. آیا می خواهید به تنظیمات بروید؟");
        alertDialog.setPositiveButton("تنظیمات", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // A null fix is ignored, so the last position stays.
        if (newLocation != null) {
            setLocation(newLocation);
        }
    }

    /**
     * Provider changes are ignored here. canGetLocation changes only on getLocation().
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

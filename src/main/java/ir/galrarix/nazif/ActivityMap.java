/*
 * Shows a map that tracks a contractor's position for the current order. When the map is ready, it
 * reads the device location through GPSTracker into GlobalData.user_latlong, then polls a server
 * every six seconds and draws the returned position as a marker. Control runs onCreate →
 * getMapAsync → onMapReady → setupMap, which either waits on a background thread for the location
 * service or goes straight to findContractor. Request threads and the main thread share mMap, find
 * and findLoc, and every map change is posted back to the main thread.
 */
package ir.galrarix.nazif;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMap extends FragmentActivity implements OnMapReadyCallback {
/**
 * Looked up in includeViews; onCreate needs it set before it calls getMapAsync.
 */
SupportMapFragment mapFragment ;
    /**
     * Assigned in onMapReady before setupMap runs, so the marker updates posted later by the
     * polling threads find a map.
     */
    private GoogleMap mMap;
    /**
     * Created by includeData at the start of setupMap; checkGps and the wait thread both read it.
     */
    private GPSTracker gps;
    private Drawable myDrawable;
    /**
     * Stays true until the wait thread in setupMap stores a location, which ends that thread's
     * loop.
     */
    private boolean  findLoc=true;
    /**
     * True until the first contractor position arrives, so the camera is moved to the contractor
     * only once. Later updates move only the marker.
     */
    private boolean find=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Must run before getMapAsync below, because that call goes through mapFragment.
        includeViews();
        click();
        // The map arrives later through onMapReady, and all map setup starts there.
        mapFragment.getMapAsync(this);
    }
    private void click() {

    }
    private void includeViews() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first because setupMap and the polling it starts draw on this map.
        mMap = googleMap;
        setupMap();
    }
    private void goToUserLocation(){
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(GlobalData.user_latlong, 15.3f));

        mMap.clear();
        myDrawable = getResources().getDrawable(R.drawable.home_place_holder);
        Bitmap myBitmap = ((BitmapDrawable)myDrawable).getBitmap();
        MarkerOptions om = new MarkerOptions().position(GlobalData.user_latlong);
        om.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(myBitmap, 100, 100, false)));
        mMap.addMarker(om);
        // The "my location" layer is shown only when both location permissions are granted.
        if (ActivityCompat.checkSelfPermission(ActivityMap.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(ActivityMap.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        } else {
            mMap.setMyLocationEnabled(true);

        }
    }

    private boolean checkGps(){
        // getLocation refreshes canGetLocation, so the wait in setupMap sees the location service
        // once it is turned on.
        gps.getLocation();
        if (gps.canGetLocation()) {
            return true;
        }
        return false;
    }

     /**
      * An outer thread loops until the screen is destroyed. Each pass starts an inner thread that
      * makes a blocking GET request, parses the reply and posts a marker update to the main
      * thread.
      */
     private void findContractor(){
      Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
             // Polling continues every six seconds until the screen is destroyed. Each pass
             // starts a fresh request thread without waiting for the previous one, so slow
             // responses can overlap.
             while (!isDestroyed()){

                 new Thread(new Runnable() {
                     @Override
                     public void run() {

                         final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                         OkHttpClient client = new OkHttpClient();

                         // The order id comes from preferences and defaults to 0 when none is
                         // stored. For example, order_id 42 gives BaseURL +
                         // "api/contractor/getLocation.php?order_id=42".
                         Request request = new Request.Builder()
                                 .url(GlobalData.BaseURL+"api/contractor/getLocation.php?order_id="+App.preferences.getInt("order_id",0)).get()
                                 .build();
                         try {
                             Response response = null;
                             // execute blocks until the reply arrives, which is why the request
                             // runs on its own thread and not the main thread.
                             response = client.newCall(request).execute();
                             final String  Res  = response.body().string();
                             Log.i("AppInfo", "Response : " + Res);
                             try {
                                 final JSONObject res =  new JSONObject(Res);
                                 // Only a response whose Status is true and whose Data holds a
                                 // position moves the marker; any other response leaves the map
                                 // as it was.
                                 if(res.getBoolean("Status")==true){
                                     // Declared final so the main-thread runnable below can read
                                     // it.
                                     final JSONArray arr = res.getJSONArray("Data");
                                     // Map calls must run on the main thread, so the update is
                                     // posted there.
                                     ActivityMap.this.runOnUiThread(new Runnable() {
                                         @Override
                                         public void run() {
                                             myDrawable = getResources().getDrawable(R.drawable.workers_place_holder);
                                             Bitmap myBitmap = ((BitmapDrawable)myDrawable).getBitmap();
                                             LatLng latLng = null;
                                             try {
                                                 // Reads only the first element of Data. For example,
                                                 // Data [{"lat":35.7,"long":51.4}] gives LatLng(35.7,
                                                 // 51.4).
                                                 latLng = new LatLng(arr.getJSONObject(0).getDouble("lat"),arr.getJSONObject(0).getDouble("long"));
                                                 if(find == true){
                                                     mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
                                                     find =false;
                                                 }
                                             } catch (JSONException e) {
                                                 e.printStackTrace();
                                                 // When lat or long is missing, the method returns
                                                 // before clearing, so the previous marker stays on
                                                 // the map.
                                                 return;
                                             }
                                             // Clearing first keeps a single contractor marker on
                                             // the map, not a trail of old ones.
                                             mMap.clear();
                                             MarkerOptions om = new MarkerOptions().position(latLng);
                                             // The icon is scaled to 100 by 100 pixels without
                                             // filtering.
                                             om.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(myBitmap, 100, 100, false)));
                                             mMap.addMarker(om);
                                         }
                                     });

                                 }
                             } catch (JSONException e) {
                                 // A reply that is not a JSON object, or that lacks Status, is
                                 // logged here. The loop still tries again on the next pass.
                                 e.printStackTrace();
                             }

                             try {
                                 JSONArray response1 = new JSONArray(Res);
                                 JSONObject co = response1.getJSONObject(0);
                             } catch (JSONException e) {
                                 e.printStackTrace();
                             }
                         } catch (IOException e) {
                             // A network failure is logged only; the next pass, six seconds later,
                             // retries.
                             e.printStackTrace();
                         }
                     }
                 }).start();
                 try {
                     // 1000*6 is 6000 ms between the starts of successive requests.
                     Thread.sleep(1000*6);
                 } catch (InterruptedException e) {
                     e.printStackTrace();
                 }
             }
            }
        });
      t.start();
    }
    private void includeData() {
        // Must run before checkGps, which calls into gps.
        gps = new GPSTracker(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void setupMap() {

        includeData();

        // When the location service is off, the settings dialog is shown and a background thread
        // waits for it.
        if (!checkGps()) {
            // Asks the user to turn on the location service; the thread below picks up the change.
            gps.showSettingsAlert();

            // A separate thread is used so the one-second sleeps do not block the main thread.
            Thread executionOperator = new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Checks once per second. findLoc is cleared once a location is
                                // stored, which ends the wait; destroying the screen ends it too.
                                while (findLoc && !isDestroyed()) {
                                    Thread.sleep(1000);
                                    Log.i("RES", "Hello Thread");
                                    if (checkGps()) {
                                        gps.getLocation();
                                        // Latitude and longitude are read right after the refresh
                                        // in checkGps and getLocation, then stored as one LatLng.
                                        GlobalData.user_latlong = new LatLng(gps.getLatitude(), gps.getLongitude());
                                        findLoc = false;
                                    }
                                }
                                // Also reached when the loop ended because the screen was
                                // destroyed. In that case the polling loop's own isDestroyed check
                                // stops it before any request is made.
                                findContractor();
                            } catch (InterruptedException e1) {
                                // An interrupt ends the wait without starting polling.
                                e1.printStackTrace();
                            }
                        }
                    });
            executionOperator.start();

        } else {
            // Here the location service is on at once, so the location is stored and polling starts
            // immediately without the wait thread.
            gps.getLocation();
            // Stored before polling starts, just as in the wait thread.
            GlobalData.user_latlong = new LatLng(gps.getLatitude(), gps.getLongitude());

            findContractor();
        }
    }
}

/*
 * Lets the user enter a named address with details, phone and nearby station, place it on an
 * osmdroid map, and send it to the server either as a new address or as an update of the address
 * whose data sits in GlobalData. onCreate binds the views and wires the listeners, then checks
 * location permissions, which leads to setupMap and setupPage. setupPage reads
 * GlobalData.AddressEditMode and either clears the form at a fixed default point or fills it and
 * centres the map on the stored location. Scroll and zoom events keep the field center at the map
 * centre. The place-holder button copies center into selectedPlace if it lies inside a fixed
 * region, and submit validates the fields and posts them with the area number from findArea. After
 * a successful save, and on back, it opens AddressActivity and closes itself.
 */
package ir.galrarix.nazif;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.golovin.fluentstackbar.FluentSnackbar;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;

import ir.galrarix.nazif.Model.baseModel;
import ir.galrarix.nazif.network.APIClient;
import ir.galrarix.nazif.network.APIService;

import java.util.ArrayList;
import java.util.Locale;

import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewAddress extends FragmentActivity {
    /**
     * Keeps the wait loop started in setupMap running; the loop sets it to false once checkGps
     * reports the location service on.
     */
    private boolean findLoc = true;
    private GPSTracker gps;
    /**
     * Stays null until the place-holder button accepts the map centre, or gotoSelectedLocation
     * copies the stored location; submit refuses to send while it is null.
     */
    LatLng selectedPlace;
    /**
     * Latest map centre, written by getCenterLocation on each scroll or zoom; the place-holder
     * button takes it as the candidate location.
     */
    LatLng center;
    /**
     * The single marker on the map; each new placement clears the overlays before adding a fresh
     * one.
     */
    Marker marker;
    private MapView mMapOsm;
    private Drawable myDrawable;
    private Button btn_place_holder;
    private Button btn_submit;
    private EditText input_address_name;
    private EditText input_address_detail;
    private EditText input_address_phone;
    private EditText nearby_station;
    private ImageView infoguide;
    private ProgressDialog pDialog2;
    private APIService serviceapi;
    private ImageView myLocation;
    MyLocationNewOverlay mLocationOverlay;
    /**
     * Text read from the three inputs on each press of submit; these start empty.
     */
    private String address_name = "";
    private String address_detail = "";
    private String address_phone = "";
    /**
     * Static so that the static showSnack can reach it; includeViews assigns it, so it holds the
     * snackbar of the most recently created instance.
     */
    private static FluentSnackbar mFluentSnackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // osmdroid sends this user agent with its tile requests, so it is set before
        // setContentView inflates the map view.
        org.osmdroid.config.Configuration.getInstance().setUserAgentValue(BuildConfig.APPLICATION_ID);
        Locale locale = new Locale("fa_IR");
        Locale.setDefault(locale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = locale;
        setContentView(R.layout.add_new_address);
        // Runs after setContentView, because it walks the decor view, which only holds the
        // layout's views once it is set.
        persianizer();
        // Must come before click and checkPermissions, which use the fields it fills;
        // checkPermissions comes last because it can lead straight into setupPage.
        includeViews();
        includeData();
        click();
        checkPermissions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads osmdroid settings from the default shared preferences before the map resumes;
        // onPause saves them back the same way.
        Configuration.getInstance().load(getApplicationContext(), PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));
        if (mMapOsm != null) {
            mMapOsm.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Configuration.getInstance().save(getApplicationContext(), PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));
        if (mMapOsm != null) {
            mMapOsm.onPause();
        }
    }

    private void setupPage() {
        // Mode 0 starts a new address, mode 1 edits the stored one; any other value leaves the
        // fields as laid out and the map unmoved. Mode 0 does not clear nearby_station.
        switch (GlobalData.AddressEditMode) {
            case 0:
                input_address_name.setText("");
                input_address_detail.setText("");
                input_address_phone.setText("");
                goToDefaultLocation();
                break;
            case 1:
                input_address_name.setText(GlobalData.selectedAddressName);
                input_address_detail.setText(GlobalData.selectedAddress);
                input_address_phone.setText(GlobalData.selectedAddressPhone);
                nearby_station.setText(GlobalData.selectednearby_station);
                // In edit mode the submit button gets a different label; the submit handler also
                // branches on the same mode.
                btn_submit.setText("ویرایش آدرس");
                gotoSelectedLocation();
                break;

        }
    }

    private void gotoSelectedLocation() {
        ((MapController) mMapOsm.getController()).setZoom(16.3f);
        mMapOsm.getController().animateTo(new GeoPoint(GlobalData.selectedAddressLocation.latitude, GlobalData.selectedAddressLocation.longitude));
        // Reads the map centre as it is at the time of the call; onMapMove then keeps center
        // updated on later scrolls and zooms.
        getCenterLocation();
        onMapMove();
        // Only with both location permissions granted is the stored location copied into
        // selectedPlace and marked. Otherwise selectedPlace stays null, and the user must press
        // the place-holder button before submit will send.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Removes earlier overlays so the new marker is the only one; this step runs only
                // on API 18 and later.
                mMapOsm.getOverlay().clear();
            }
            selectedPlace = GlobalData.selectedAddressLocation;
            myDrawable = getResources().getDrawable(R.drawable.home_place_holder);
            ((BitmapDrawable) myDrawable).getBitmap();
            marker = new Marker(mMapOsm);
            marker.setPosition(new GeoPoint(selectedPlace.latitude, selectedPlace.longitude));
            // Anchoring at bottom centre puts the tip of the pin on the chosen point.
            marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
            marker.setIcon(myDrawable);
            // This icon is the one shown, since it is set after the first.
            marker.setIcon(App.context.getResources().getDrawable(R.drawable.home_place_holder_alt));
            mMapOsm.getOverlays().add(marker);

        }
    }

    private void click() {
        // Keeps center in step with every scroll or zoom, so the place-holder button always uses
        // what the user sees in the middle of the map.
        mMapOsm.setMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                getCenterLocation();
                return true;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                getCenterLocation();
                return true;
            }
        });
        btn_place_holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Region in which a location may be picked
                ArrayList<LatLng> points = new ArrayList<LatLng>();
                // The four corners, taken in this order, form the polygon; containsLocation with
                // geodesic false joins them with straight rhumb edges. Example: a centre of (35.0,
                // 51.0) lies south of every corner, the lowest being 35.550393, so it is outside
                // and the snack is shown.
                points.add(new LatLng(35.80291767127581, 51.1029052734375));
                points.add(new LatLng(35.870887, 51.643284));
                points.add(new LatLng(35.563269, 51.692577));
                points.add(new LatLng(35.550393, 51.049419));
                if (PolyUtil.containsLocation(center,points,false)){
                    // Clearing all overlays drops the previous marker, so at most one marker is
                    // shown and it always matches selectedPlace.
                    mMapOsm.getOverlayManager().clear();
                    selectedPlace = center;
                    myDrawable = getResources().getDrawable(R.drawable.home_place_holder);
                    ((BitmapDrawable) myDrawable).getBitmap();
                    marker = new Marker(mMapOsm);
                    marker.setPosition(new GeoPoint(selectedPlace.latitude, selectedPlace.longitude));
                    marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
                    marker.setIcon(myDrawable);
                    marker.setIcon(App.context.getResources().getDrawable(R.drawable.home_place_holder_alt));
                    mMapOsm.getOverlays().add(marker);
                }
                else {
                    showSnack("خارج از محدوده مجاز برای انتخاب موقعیت");
                }

            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                address_name = input_address_name.getText().toString();
                address_detail = input_address_detail.getText().toString();
                address_phone = input_address_phone.getText().toString();
                // Checks run in this order, and only the message for the first failing check is
                // shown; the map location is checked last. Only emptiness is tested, so a
                // one-character name passes.
                if (address_name.length() == 0)
                    showSnack("نام آدرس را وارد کنید");
                else if (address_detail.length() == 0)
                    showSnack("جزئیات آدر را وارد کنید");
                else if (address_phone.length() == 0)
                    showSnack("شماره تلفن را وارد کنید");
                else if (selectedPlace == null)
                    showSnack("موقعیت خودرا از روی نقشه انتخاب نمایید");
                else if (GlobalData.AddressEditMode == 1) {
                    // The mode is reset only once the update succeeds, so after a failed update
                    // the next submit updates the same address again.
                    pDialog2 = new ProgressDialog(AddNewAddress.this);
                    pDialog2.setMessage("در حال ارتباط با سرور ...");
                    pDialog2.show();
                    JsonObject obj = new JsonObject();
                    // An update identifies the address by GlobalData.selectedAddressID, while the
                    // new-address branch sends user_id instead; the other keys are the same in
                    // both.
                    obj.addProperty("address_id", GlobalData.selectedAddressID);
                    obj.addProperty("part_name", address_name);
                    obj.addProperty("lat", selectedPlace.latitude);
                    obj.addProperty("long", selectedPlace.longitude);
                    obj.addProperty("phone", input_address_phone.getText().toString().trim());
                    obj.addProperty("address", address_detail);
                    obj.addProperty("nearby_station", nearby_station.getText().toString());
                    // findArea returns 0 when selectedPlace lies in none of its nine areas; the
                    // request is still sent, with area 0.
                    obj.addProperty("area", findArea(new LatLng(selectedPlace.latitude, selectedPlace.longitude)));
                    Call<baseModel> mService = serviceapi.updateAdress(obj);
                    mService.enqueue(new Callback<baseModel>() {
                        @Override
                        public void onResponse(Call<baseModel> call, Response<baseModel> response) {
                            // Success needs both a body and a true status; Retrofit gives a null
                            // body for a non-2xx response, so that case shows the snack as well.
                            if (response.body() != null && response.body().getStatus()) {
                                // Resetting to 0 makes the next opening of this screen start a new
                                // address.
                                GlobalData.AddressEditMode = 0;
                                Intent Address = new Intent(App.context, AddressActivity.class);
                                startActivity(Address);
                                finish();
                            } else
                                showSnack("ثبت آدرس نا موفق بود دوباره تلاش کنید");

                            pDialog2.dismiss();
                        }

                        @Override
                        public void onFailure(Call<baseModel> call, Throwable t) {
                            // On a network failure the dialog closes with no message, and the form
                            // stays filled so the user can press submit again.
                            t.printStackTrace();
                            pDialog2.dismiss();

                        }

                    });
                } else {

                    pDialog2 = new ProgressDialog(AddNewAddress.this);
                    pDialog2.setMessage("در حال ارتباط با سرور ...");
                    pDialog2.show();
                    JsonObject obj = new JsonObject();
                    // The user id comes from App.preferences under the key "id", with 0 when it is
                    // absent.
                    obj.addProperty("user_id", App.preferences.getInt("id", 0));
                    obj.addProperty("part_name", address_name);
                    obj.addProperty("lat", selectedPlace.latitude);
                    obj.addProperty("long", selectedPlace.longitude);
                    obj.addProperty("phone", input_address_phone.getText().toString().trim());
                    obj.addProperty("address", address_detail);
                    obj.addProperty("nearby_station",nearby_station.getText().toString());
                    obj.addProperty("area", findArea(new LatLng(selectedPlace.latitude, selectedPlace.longitude)));
                    Call<baseModel> mService = serviceapi.registerAdress(obj);
                    mService.enqueue(new Callback<baseModel>() {
                        @Override
                        public void onResponse(Call<baseModel> call, Response<baseModel> response) {
                            // Same handling as the update branch, except that the edit mode is
                            // left as it is.
                            if (response.body() != null && response.body().getStatus()) {
                                Intent Address = new Intent(App.context, AddressActivity.class);
                                startActivity(Address);
                                finish();
                            } else
                                showSnack("ثبت آدرس نا موفق بود دوباره تلاش کنید");

                            pDialog2.dismiss();
                        }

                        @Override
                        public void onFailure(Call<baseModel> call, Throwable t) {
                            t.printStackTrace();
                            pDialog2.dismiss();

                        }

                    });
                }
            }
        });
        infoguide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide can only be closed from inside, since touches outside it do not cancel
                // it.
                guideDialog guide_Dialog = new guideDialog(AddNewAddress.this);
                guide_Dialog.setCanceledOnTouchOutside(false);
                guide_Dialog.status = 7;
                guide_Dialog.show();
            }
        });
        myLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToUserLocation();
            }
        });

    }

    private void setupMap() {

        // Builds a fresh GPSTracker, which replaces the one onCreate created through includeData.
        includeData();

        // When the location service is on, the user's position is stored in
        // GlobalData.user_latlong before the form is set up.
        if (checkGps()) {
            gps.getLocation();
            GlobalData.user_latlong = new LatLng(gps.getLatitude(), gps.getLongitude());
            setupPage();
        } else {
            // The settings alert is shown and a background thread waits for the service to come
            // on; the form does not wait for it.
            gps.showSettingsAlert();
            Thread runOperator = new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // findLoc is only read and written from this thread. The loop
                                // checks once per second until the location service is on, or
                                // until the screen is destroyed.
                                while (findLoc && !isDestroyed()) {
                                    Thread.sleep(1000);
                                    Log.i("RES", "Hello Thread");
                                    if (checkGps()) {
                                        gps.getLocation();
                                        GlobalData.user_latlong = new LatLng(gps.getLatitude(), gps.getLongitude());
                                        findLoc = false;
                                    }
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    });
            runOperator.start();
            // The form needs no location of the user, so it is set up at once, on the UI thread.
            setupPage();

        }
    }

    private void checkPermissions() {
        // Asks only when both permissions are missing; if either one is granted it goes straight
        // to setupMap. Request code 1 is the code that onRequestPermissionsResult handles.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, 1);
        } else {
            setupMap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with any request code other than 1 are ignored.
        switch (requestCode) {
            case 1:
                // Only the first result, fine location, is checked. On a denial the permission is
                // not asked for again: the form is set up without the user's location.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupMap();
                } else {
                    setupMap();
                }
        }
    }

    private void goToUserLocation() {
        // Following the device position needs both permissions; without them the map falls back to
        // the same fixed point that goToDefaultLocation uses.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (gps.canGetLocation()) {
                gps.getLocation();
                mMapOsm.getController().setZoom(16.0);
                mMapOsm.getController().animateTo(new GeoPoint(gps.getLatitude(), gps.getLongitude()));
            } else {
                // With the location service off, only the settings alert is shown and the map
                // stays where it is.
                gps.showSettingsAlert();
            }

        } else {
            mMapOsm.getController().setZoom(16.0);
            mMapOsm.getController().animateTo(new GeoPoint(35.69703758268826, 51.3775634765625));
            // As in goToDefaultLocation, center is read at once and the move listener is set
            // again.
            getCenterLocation();
            onMapMove();
        }
    }

    private void goToDefaultLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

        }
        // The map moves to this fixed point at zoom 16 whatever the permission check above
        // returns.
        mMapOsm.getController().setZoom(16.0);
        mMapOsm.getController().animateTo(new GeoPoint(35.69703758268826, 51.3775634765625));
        getCenterLocation();
        onMapMove();
    }

    private boolean checkGps() {
        // getLocation refreshes canGetLocation, so the wait in setupMap sees the location service
        // once it is turned on; callers take their "GPS ready" branch only while it is on.
        boolean finded = false;

        gps.getLocation();
        if (gps.canGetLocation()) {
            finded = true;
        }
        return finded;
    }

    private void includeData() {
        // Builds a new tracker on each call; onCreate and setupMap both call this, and the later
        // tracker replaces the earlier one.
        gps = new GPSTracker(AddNewAddress.this);
    }

    private void includeViews() {
        // Must run before any showSnack call, since showSnack uses this static field.
        mFluentSnackbar = FluentSnackbar.create(this);
        btn_place_holder = findViewById(R.id.add_new_address_btn_place_holder);
        btn_submit = findViewById(R.id.add_new_address_btn_submit);
        input_address_name = findViewById(R.id.add_new_address_input_address_name);
        input_address_detail = findViewById(R.id.add_new_address_input_address_detail);
        input_address_phone = findViewById(R.id.add_new_address_input_address_phone);
        infoguide = findViewById(R.id.infoguide);
        nearby_station = findViewById(R.id.nearby_station);
        mMapOsm = findViewById(R.id.mMapOsm);
        // Lets the map receive touches, so the user can pan it to choose the centre point.
        mMapOsm.setClickable(true);
        mMapOsm.setFocusable(true);
        myLocation = findViewById(R.id.myLocation);
        // serviceapi is used by both submit branches, for registerAdress and updateAdress.
        serviceapi = APIClient.getClient(this).create(APIService.class);

    }

    private void persianizer() {
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }

    private void onMapMove() {
        // Replaces the listener set in click with one that behaves the same; it is called after
        // each move the code makes.
        mMapOsm.setMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                getCenterLocation();
                return true;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                getCenterLocation();
                return true;
            }
        });
    }

    private void getCenterLocation() {
        // Converts osmdroid's centre to a Google LatLng, because PolyUtil and selectedPlace both
        // use that type.
        center = new LatLng(mMapOsm.getMapCenter().getLatitude(), mMapOsm.getMapCenter().getLongitude());
        Log.i("Center", "Lat : " + center.latitude + "  Lon : " + center.longitude);
        Log.i("Center", "" + selectedPlace);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the edit mode so the next opening starts a new address, then opens the address
        // list and closes this screen.
        GlobalData.AddressEditMode = 0;
        Intent Address = new Intent(App.context, AddressActivity.class);
        startActivity(Address);
        finish();
    }

    public static void showSnack(String message) {
        // Builds the message on the static snackbar as a red bar of at most two lines with white
        // text.
        mFluentSnackbar.create(message)
                .maxLines(2)
                .backgroundColorRes(R.color.alarm_red)
                .textColorRes(R.color.white)
                .duration(0)
                .actionText("Action text")

                .actionTextColorRes(R.color.colorAccent)
                .important()
                .show();
    }

    // Returns the number of the service area containing the point, or 0 if none
    public static int findArea(LatLng latlang) {
        // Each area is a four-corner polygon, and neighbouring areas share corners; for example,
        // areas 1 and 2 share the edge from (35.826041, 51.342833) to (35.750846, 51.348381).
        ArrayList<LatLng> area1 = new ArrayList<LatLng>();
        area1.add(new LatLng(35.754225, 51.126968));
        area1.add(new LatLng(35.826041, 51.342833));
        area1.add(new LatLng(35.750846, 51.348381));
        area1.add(new LatLng(35.743078, 51.124515));

        ArrayList<LatLng> area2 = new ArrayList<LatLng>();
        area2.add(new LatLng(35.826041, 51.342833));
        area2.add(new LatLng(35.826598, 51.504366));
        area2.add(new LatLng(35.756815, 51.465368));
        area2.add(new LatLng(35.750846, 51.348381));

        ArrayList<LatLng> area3 = new ArrayList<LatLng>();
        area3.add(new LatLng(35.826598, 51.504366));
        area3.add(new LatLng(35.743872, 51.606118));
        area3.add(new LatLng(35.736067, 51.603507));
        area3.add(new LatLng(35.756815, 51.465368));

        ArrayList<LatLng> area4 = new ArrayList<LatLng>();
        area4.add(new LatLng(35.743078, 51.124515));
        area4.add(new LatLng(35.750846, 51.348381));
        area4.add(new LatLng(35.685533, 51.346747));
        area4.add(new LatLng(35.683788, 51.233343));

        ArrayList<LatLng> area5 = new ArrayList<LatLng>();
        area5.add(new LatLng(35.750846, 51.348381));
        area5.add(new LatLng(35.756815, 51.465368));
        area5.add(new LatLng(35.690222, 51.457042));
        area5.add(new LatLng(35.685533, 51.346747));

        ArrayList<LatLng> area6 = new ArrayList<LatLng>();
        area6.add(new LatLng(35.756815, 51.465368));
        area6.add(new LatLng(35.736067, 51.603507));
        area6.add(new LatLng(35.692476, 51.542825));
        area6.add(new LatLng(35.690222, 51.457042));

        ArrayList<LatLng> area7 = new ArrayList<LatLng>();
        area7.add(new LatLng(35.683788, 51.233343));
        area7.add(new LatLng(35.685533, 51.346747));
        area7.add(new LatLng(35.612212, 51.366140));
        area7.add(new LatLng(35.614086, 51.331252));

        ArrayList<LatLng> area8 = new ArrayList<LatLng>();
        area8.add(new LatLng(35.685533, 51.346747));
        area8.add(new LatLng(35.690222, 51.457042));
        area8.add(new LatLng(35.581489, 51.460256));
        area8.add(new LatLng(35.612212, 51.366140));

        ArrayList<LatLng> area9 = new ArrayList<LatLng>();
        area9.add(new LatLng(35.690222, 51.457042));
        area9.add(new LatLng(35.692476, 51.542825));
        area9.add(new LatLng(35.610039, 51.505746));
        area9.add(new LatLng(35.581489, 51.460256));

        // Areas are tested in order from 1 to 9, so a point that counts as inside two areas gets
        // the lower number. Example: (35.76, 51.30) lies above area 1's bottom edge, about 35.749
        // at that longitude, below its top edge, about 35.812, and west of its east edge near
        // 51.348, so the result is 1.
        if (PolyUtil.containsLocation(latlang, area1, false))
            return 1;
        else if (PolyUtil.containsLocation(latlang, area2, false))
            return 2;
        else if (PolyUtil.containsLocation(latlang, area3, false))
            return 3;
        else if (PolyUtil.containsLocation(latlang, area4, false))
            return 4;
        else if (PolyUtil.containsLocation(latlang, area5, false))
            return 5;
        else if (PolyUtil.containsLocation(latlang, area6, false))
            return 6;
        else if (PolyUtil.containsLocation(latlang, area7, false))
            return 7;
        else if (PolyUtil.containsLocation(latlang, area8, false))
            return 8;
        else if (PolyUtil.containsLocation(latlang, area9, false))
            return 9;
        // Reached when no area contains the point. For example, (35.0, 51.0) lies south of every
        // corner, the lowest of which is 35.581489, so the result is 0.
        return 0;
    }
}

/*
 * Shows the user's saved addresses in a list, lets the user delete one after confirmation or go
 * add a new one, and adjusts the selected service cost by location. On creation it binds views and
 * the Retrofit service, then fires two asynchronous Retrofit requests, one for a surcharge rule
 * and one for a service-area polygon, and starts a worker thread that fetches the address list
 * with OkHttp. Addresses land in parallel lists on GlobalData, are extended by a second request
 * for additional addresses, and are then copied into the static addressList that the RecyclerView
 * adapter displays. calcPriceForLocation reads the polygon and the rule, so it changes the cost
 * only after both requests have answered.
 */
package ir.galrarix.nazif;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.tooltip.OnClickListener;
import com.tooltip.Tooltip;

import ir.galrarix.nazif.Model.LocationPercentModel;
import ir.galrarix.nazif.Model.SquareLocationsModel;
import ir.galrarix.nazif.Model.additionalAddressModel;
import ir.galrarix.nazif.helper.CommonHelper;
import ir.galrarix.nazif.network.APIClient;
import ir.galrarix.nazif.network.APIService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.config.Configuration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressActivity extends AppCompatActivity {

    /**
     * Assigned the current instance in onCreate, so it refers to the most recently created
     * AddressActivity.
     */
    public static Activity activity;
    private Button btn_new_address;
    private static LinearLayout lyt_no_address;
    private static LinearLayout lyt_help;
    /**
     * Surcharge rule (percent, minimum and maximum amount); stays null until getLocationPercent
     * receives a non-empty answer.
     */
    private LocationPercentModel.LocationPercentDetail percentDetail;
    private APIService serviceapi;
    private static RecyclerView recyclerView;
    private static AddressListAdapter aAdapter;
    private ImageView infoguide;
    private static AlertDialog.Builder alertDialog;
    /**
     * Shared by reference with the adapter, so prepareAddressData can refill it in place and just
     * notify the adapter instead of rebuilding it.
     */
    private static List<AddressListModel> addressList = new ArrayList<>();
    /**
     * Vertices of the service-area polygon in server order; null until getSquareLocations
     * succeeds.
     */
    ArrayList<LatLng> area;
    /**
     * Dialog used only by additionalAddress; checkAddressList and delData each create their own
     * local dialog with the same name.
     */
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addresses_activity);
        Configuration.getInstance().setUserAgentValue(BuildConfig.APPLICATION_ID);
        persianizer();
        checkPermissions();
        activity = this;
        // Must run before click, setuptooltip, the two requests and checkAddressList, because it
        // binds the views they touch and creates serviceapi, which would otherwise be null.
        includeViews();
        click();
        setuptooltip();
        // Both requests are asynchronous and their callbacks only fill percentDetail and area, so
        // nothing waits on them here.
        getLocationPercent();
        getSquareLocations();
        checkAddressList();
    }

    /**
     * Leaves GlobalData.selectedCost untouched until the polygon and rule have both loaded.
     * Outside the area the surcharge is clamped to the rule's range. For example, an original cost
     * of 200000 at 10 percent gives 20000: with a minimum of 30000 the cost becomes 230000, with a
     * maximum of 15000 it becomes 215000, and otherwise it becomes 220000.
     */
    public void calcPriceForLocation() {
        if (area != null && area.size() > 0 && percentDetail != null) {
            //بررسی می شود که موقعیت انتخاب شده در محدوده ارائه خدمات باشد؛ در غیر این صورت درصد تعیین شده (بین حداقل و حداکثر) به هزینه خدمات اضافه می شود
            if (PolyUtil.containsLocation(GlobalData.selectedAddressLocation, area, false)) {
                GlobalData.selectedCost = GlobalData.selectedCost_Original;
            } else {
                // Integer arithmetic truncates the fraction, so 199999 at 10 percent yields 19999,
                // not 19999.9.
                int price = (GlobalData.selectedCost_Original * percentDetail.getPercent()) / 100;

                if (price < percentDetail.getMin_amount()) {
                    GlobalData.selectedCost = GlobalData.selectedCost_Original + percentDetail.getMin_amount();
                } else if (price > percentDetail.getMax_amount()) {
                    GlobalData.selectedCost = GlobalData.selectedCost_Original + percentDetail.getMax_amount();
                } else {
                    GlobalData.selectedCost = GlobalData.selectedCost_Original + price;
                }
            }
        }
    }

    private void getLocationPercent() {
        Call<LocationPercentModel> call = serviceapi.getLocationPercent();
        call.enqueue(new Callback<LocationPercentModel>() {
            @Override
            public void onResponse(Call<LocationPercentModel> call, Response<LocationPercentModel> response) {
                // Only the first rule in the answer is used; an empty or missing list keeps any
                // earlier value.
                if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                    percentDetail = response.body().getData().get(0);
                }
            }

            @Override
            public void onFailure(Call<LocationPercentModel> call, Throwable t) {
                Log.d("getLocationPercent", t.getLocalizedMessage());
            }
        });

    }

    private void getSquareLocations() {
        Call<SquareLocationsModel> call = serviceapi.getSquareLocations();
        call.enqueue(new Callback<SquareLocationsModel>() {
            @Override
            public void onResponse(Call<SquareLocationsModel> call, Response<SquareLocationsModel> response) {
                if (response.body() == null || response.body().getData() == null) return;
                // Replaces the polygon rather than appending, so a repeated call never mixes old
                // and new vertices.
                area = new ArrayList<>();
                for (SquareLocationsModel.SquareLocationsList squre : response.body().getData()) {
                    area.add(new LatLng(Double.parseDouble(squre.getLatitude()), Double.parseDouble(squre.getLongitude())));
                }
            }

            @Override
            public void onFailure(Call<SquareLocationsModel> call, Throwable t) {

            }
        });
    }

    /**
     * Called from the worker thread in checkAddressList, which is why the progress dialog is shown
     * through runOnUiThread.
     */
    private void additionalAddress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pDialog.setMessage("در حال ارتباط با سرور ...");
                pDialog.show();
            }
        });
        // The user id comes from preferences and falls back to 0 when none is stored.
        Call<additionalAddressModel> call = serviceapi.getAdditionalAddress(App.preferences.getInt("id", 0));
        call.enqueue(new Callback<additionalAddressModel>() {
            @Override
            public void onResponse(Call<additionalAddressModel> call, Response<additionalAddressModel> response) {
                CommonHelper.log(response.message());
                if (response.body() != null) {
                    if (response.body().getAddressDetailList() != null) {
                        // Appends after the entries checkAddressList just loaded, so the list
                        // shows the main addresses first and then the additional ones, with all
                        // six GlobalData lists kept the same length.
                        for (additionalAddressModel.additionalAddressDetail model : response.body().getAddressDetailList()) {
                            GlobalData.AddressID.add(model.getId());
                            GlobalData.AddressName.add(model.getShort_address());
                            GlobalData.AddressDetial.add(model.getFull_address());
                            GlobalData.AddressPhone.add(model.getTelephone());
                            GlobalData.AddressLocation.add(new LatLng(Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude())));
                            GlobalData.AddressNearby_station.add(model.getNearby_station());
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sets aAdapter before prepareAddressData runs, which needs it to be
                        // non-null for its notify call.
                        aAdapter = new AddressListAdapter(addressList, AddressActivity.this);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(aAdapter);
                        prepareAddressData();
                        pDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(Call<additionalAddressModel> call, Throwable t) {
                CommonHelper.log(t.getLocalizedMessage());
                pDialog.dismiss();
            }
        });
    }

    private void setuptooltip() {
        // The "addre" flag is 0 until the tooltip has been shown once and is then stored as 1, so
        // the hint appears only on the first visit.
        int help = App.preferences.getInt("addre", 0);
        if (help == 0) {
            Tooltip tooltip =
                    new Tooltip.Builder(lyt_help)
                            .setText("در این قسمت با کلیک بر روی گزینه آدرس جدید اطلاعات آدرس و شماره تماس را وارد کرده و موقعیت جغرافیایی خود را انتخاب و بر روی گزینه ثبت آدرس کلیک نمایید تا اطلاعات آدرس ثبت شوند ؛ آدرس ثبت شده را انتخاب کنید")
                            .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                            .setCornerRadius(getResources().getDimension(R.dimen.rad))
                            .setTextColor(getResources().getColor(R.color.white))
                            .show();

            tooltip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(Tooltip tooltip) {
                    tooltip.dismiss();
                }
            });

            App.editor.putInt("addre", 1);
            // commit writes synchronously, so the flag is saved before this method returns.
            App.editor.commit();
        }
    }

    public void checkAddressList() {
        int loginState = App.preferences.getInt("login", 0);
        // Only login states 0 and 1 trigger a load; any other value leaves the list empty.
        if (loginState == 0 || loginState == 1) {
            final ProgressDialog pDialog = new ProgressDialog(AddressActivity.this);
            pDialog.setMessage("در حال ارتباط با سرور ...");
            pDialog.show();

            // The OkHttp call uses the blocking execute, so it runs off the main thread; Android
            // disallows network access on the main thread.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    try {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .cacheControl(new CacheControl.Builder().noCache().build())
                                .url(GlobalData.BaseURL + "api/addressList.php?user_id=" + App.preferences.getInt("id", 0))
                                .get()
                                .build();
                        okhttp3.Response response = client.newCall(request).execute();
                        String jsonData = response.body().string();
                        Log.i("AppInfo", "Response : " + jsonData);

                        // Expects an object whose "Data" array holds entries with address_id,
                        // address_name, address, phone, lat, long and nearby_station, with lat and
                        // long as numeric strings; a missing key throws JSONException and skips
                        // both the list update and additionalAddress.
                        JSONObject serverAnswer = new JSONObject(jsonData);
                        JSONArray Addresses = serverAnswer.getJSONArray("Data");

                        // All six lists are cleared before refilling, so repeated calls (for
                        // example after a delete) do not duplicate entries.
                        GlobalData.AddressID.clear();
                        GlobalData.AddressName.clear();
                        GlobalData.AddressDetial.clear();
                        GlobalData.AddressPhone.clear();
                        GlobalData.AddressLocation.clear();
                        GlobalData.AddressNearby_station.clear();

                        if (Addresses.length() > 0) {
                            for (int index = 0; index < Addresses.length(); index++) {
                                JSONObject Address = Addresses.getJSONObject(index);
                                GlobalData.AddressID.add(Address.getInt("address_id"));
                                GlobalData.AddressName.add(Address.getString("address_name"));
                                GlobalData.AddressDetial.add(Address.getString("address"));
                                GlobalData.AddressPhone.add(Address.getString("phone"));
                                GlobalData.AddressLocation.add(new LatLng(Double.parseDouble(Address.getString("lat")), Double.parseDouble(Address.getString("long"))));
                                GlobalData.AddressNearby_station.add(Address.getString("nearby_station"));
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A non-empty addressList means prepareAddressData has run
                                    // before with an adapter set, so it is safe to call here; this
                                    // empties the visible list when the last address was removed.
                                    if (addressList.size() > 0) {
                                        prepareAddressData();
                                    }
                                    lyt_no_address.setVisibility(View.VISIBLE);
                                }
                            });

                        }
                        // The additional-address request runs even when the main list is empty,
                        // and it is what finally builds the adapter and fills the RecyclerView.
                        additionalAddress();
                        pDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pDialog.dismiss();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        pDialog.dismiss();
                    }
                }
            });
            thread.start();
        }
    }

    private static void prepareAddressData() {
        // Resets GlobalData.map_index to 0 on every rebuild.
        GlobalData.map_index = 0;
        addressList.clear();

        AddressListModel address;
        for (int i = 0; i < GlobalData.AddressName.size(); i++) {

            // Reads index i from all six GlobalData lists, so they must be the same length; the
            // loop bound comes from AddressName.
            address = new AddressListModel(GlobalData.AddressID.get(i), GlobalData.AddressName.get(i), GlobalData.AddressDetial.get(i), GlobalData.AddressPhone.get(i), GlobalData.AddressLocation.get(i), GlobalData.AddressNearby_station.get(i));
            addressList.add(address);
        }
        aAdapter.notifyDataSetChanged();
    }

    public void delAddress(final String id) {
        // API level 21 is where the Material dialog theme became available; older devices get the
        // default theme.
        if (Build.VERSION.SDK_INT >= 21) {
            alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(this);
        }
        alertDialog.setMessage("آیا می خواهید این آدرس حذف شود");
        alertDialog.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button deletes; the id is passed through as the server expects
                // it.
                delData(id);
            }
        });
        alertDialog.setNegativeButton("فعلا نه", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    void delData(final String id) {
        final ProgressDialog pDialog = new ProgressDialog(AddressActivity.this);
        pDialog.setMessage("در حال ارتباط با سرور ...");
        pDialog.show();

        Thread thread = new Thread(new Runnable() {
            public void run() {
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .cacheControl(new CacheControl.Builder().noCache().build())
                            .url(GlobalData.BaseURL + "api/delAddress.php?address_id=" + id)
                            .get()
                            .build();
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);

                    JSONObject serverAnswer = new JSONObject(jsonData);
                    Boolean Status = serverAnswer.getBoolean("Status");

                    // On success the list is reloaded through checkAddressList on the UI thread,
                    // since that method creates and shows a dialog; a false Status leaves the list
                    // as it is.
                    if (Status) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkAddressList();
                            }
                        });
                    }
                    pDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.dismiss();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    pDialog.dismiss();
                }
            }
        });
        thread.start();
    }


    private void click() {
        btn_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newAddress = new Intent(App.context, AddNewAddress.class);
                startActivity(newAddress);
                // This screen is finished when the add screen opens.
                finish();
            }
        });

        infoguide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog guide_Dialog = new guideDialog(AddressActivity.this);
                guide_Dialog.setCanceledOnTouchOutside(false);
                // The status field is set before show so the dialog is configured when it appears.
                guide_Dialog.status = 6;
                guide_Dialog.show();
            }
        });
    }


    private void includeViews() {
        // Also binds recyclerView, which is static and shared with prepareAddressData and
        // additionalAddress.
        btn_new_address = (Button) findViewById(R.id.address_activity_btn_add_new_address);
        lyt_no_address = (LinearLayout) findViewById(R.id.address_activity_lyt_no_address);
        lyt_help = (LinearLayout) findViewById(R.id.lyt_help);
        recyclerView = (RecyclerView) findViewById(R.id.addresse_rcy_address_list);

        infoguide = (ImageView) findViewById(R.id.infoguide);
        //retrofit api
        serviceapi = APIClient.getClient(this).create(APIService.class);
        pDialog = new ProgressDialog(AddressActivity.this);
        // Empties five of the GlobalData address lists so a fresh visit does not show entries left
        // from an earlier one.
        GlobalData.AddressID.clear();
        GlobalData.AddressName.clear();
        GlobalData.AddressDetial.clear();
        GlobalData.AddressPhone.clear();
        GlobalData.AddressLocation.clear();
    }


    private void checkPermissions() {
        // Requests both location permissions only when neither fine nor coarse access is granted;
        // request code 1 identifies this request.
        if (ActivityCompat.checkSelfPermission(AddressActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(AddressActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AddressActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    private void persianizer() {
        // Applies UIHelper.persianizer to the whole view tree starting at the window's decor view.
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isDestroyed()) {
                    try {
                        Thread.sleep(5000);
                        Log.i("Connection", "Connection Fail");
                        Log.i("Connection", "Connection TimeOut");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // GlobalData.Act set to 1 sends the user back to OrderParamOne; any other value returns to
        // MainActivity.
        if (GlobalData.Act == 1) {
            Intent Params = new Intent(App.context, OrderParamOne.class);
            startActivity(Params);
            finish();
        } else {
            Intent Params = new Intent(App.context, MainActivity.class);
            startActivity(Params);
            finish();
        }
    }
}

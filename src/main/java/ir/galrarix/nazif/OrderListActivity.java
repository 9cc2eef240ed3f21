/*
 * Shows the signed-in user's order history in a list. onCreate binds the RecyclerView, attaches an
 * adapter over the activity's own orderList, then fetches the history on a worker thread. Parsed
 * orders are appended to that same list on the UI thread, and the adapter is told to redraw. A
 * progress dialog covers the fetch and is dismissed on success, on a false Status and on a parse
 * or network error. Back always leads to MainActivity.
 */
package ir.galrarix.nazif;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Shared with OrderListAdapter by reference: rows appear only after this list is filled and
     * the adapter is notified, both on the UI thread.
     */
    private List<OrdersListModel> orderList = new ArrayList<>();
    private OrderListAdapter oAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_list_activity);

        // Must run before setupPage, which uses recyclerView. setupPage in turn starts the fetch,
        // so the adapter is attached before any data can arrive.
        includeViews();
        setupPage();
        click();

        // Resets the shared flags OrderParamOne.contratRepeat and GlobalData.selectedtaraz every
        // time this screen is created.
        OrderParamOne.contratRepeat = false;
        GlobalData.selectedtaraz = -1;
    }

    private void click() {

    }

    private void setupPage() {

        oAdapter = new OrderListAdapter(orderList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(oAdapter);

        prepareOrdersData();

    }

    private void prepareOrdersData() {

        final ProgressDialog pDialog = new ProgressDialog(OrderListActivity.this);
        pDialog.setMessage("در حال ارتباط با سرور ...");
        pDialog.show();

        // The blocking OkHttp execute call runs off the main thread, since Android rejects network
        // access there; results come back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {


                OkHttpClient client = new OkHttpClient();

                // noCache makes the request revalidate with the server rather than reuse a stored
                // response. The user id comes from preferences and falls back to 0 when none is
                // saved.
                Request request = new Request.Builder()
                        .cacheControl(new CacheControl.Builder().noCache().build())
                        .url(GlobalData.BaseURL + "api/user_order_history.php?user_id=" + App.preferences.getInt("id", 0))
                        .get()
                        .build();

                // Orders are collected here first and published only after the whole array parses.
                // A missing or mistyped field in any entry throws JSONException, and then no rows
                // are added.
                final List<OrdersListModel> orders = new ArrayList<>();
                try {
                    Response response = client.newCall(request).execute();
                    final String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);

                    try {
                        JSONObject Jobject = new JSONObject(jsonData);
                        boolean status = Jobject.getBoolean("Status");
                        if (status) {
                            JSONArray Jarray = Jobject.getJSONArray("Data");

                            // newest orders first
                            for (int i = 0; i < Jarray.length(); i++) {

                                // Reads the array back to front: with 3 entries, i = 0, 1, 2 reads
                                // indices 2, 1, 0, so the last server entry becomes the first row.
                                JSONObject object = Jarray.getJSONObject(Jarray.length() - i - 1);

                                OrdersListModel order = new OrdersListModel(
                                        object.getInt("order_id"),
                                        object.getString("status"),
                                        object.getString("service_name"),
                                        HelperCalendar.g2j(object.getString("service_date")),
                                        object.getString("work_shift"),
                                        object.getString("address"),
                                        object.getString("price"),
                                        object.getString("work_time"),
                                        object.getString("pay_type"),
                                        object.getString("pay_status")
                                );

                                orders.add(order);

                            }


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    orderList.addAll(orders);
                                    oAdapter.notifyDataSetChanged();
                                    pDialog.dismiss();

                                }
                            });

                        } else {
                            pDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                }

            }
        }).start();


    }

    private void includeViews() {
        recyclerView = (RecyclerView) findViewById(R.id.order_list_rcy_orders);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this screen, MainActivity is started
        // explicitly, so leaving goes to the main screen whatever the back stack holds.
        Intent Home = new Intent(App.context, MainActivity.class);
        startActivity(Home);
        finish();
    }
}

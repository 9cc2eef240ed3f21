/*
 * Shows one order's details and fills them in from the server. onCreate reads the stat extra,
 * binds the views and writes the name and address from GlobalData. setupParametersList then
 * attaches an adapter over orderParamsList, and fillParameters fetches the order on a worker
 * thread. The worker stores several order fields in App.editor preferences, then posts three
 * runnables to the UI thread in sequence: text and button states, then parameter rows chosen by
 * service_id, then dialog dismissal and list refresh. The resid view opens the resid screen for
 * the selected order id.
 */
package ir.galrarix.nazif;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailNewActivity extends AppCompatActivity {

    /**
     * Public static reference set to the current instance in onCreate; it keeps pointing at the
     * most recently created instance until another onCreate replaces it.
     */
    public static Activity activity;

    private TextView viewer_name;
    private TextView viewer_address;
    private TextView viewer_date_time;
    private TextView viewer_price;
    private TextView resid;

    private Button btn_show_on_map;
    /**
     * These three buttons are only configured in this class: enabled or disabled, dimmed to 0.7
     * alpha and made unclickable, depending on stat and on the status field of the fetched order.
     */
    private Button order_detail_btn_goJob;
    private Button order_detail_btn_inWork;
    private Button order_detail_btn_wait;

    private TextView order_detail_viewer_price_status;
    private TextView viewer_name_customer;

    private TextView order_map_viewer_new_Add;
    private TextView order_map_viewer_payStatus;
    private TextView order_map_viewer_comment;



    private RecyclerView recyclerView;

    private OrdesParametersAdapter oAdapter;
    /**
     * Rows are appended to this list on the UI thread, the same thread the adapter reads from, and
     * notifyDataSetChanged is called after the appending runnable finishes.
     */
    private List<OrderParametersModel> orderParamsList = new ArrayList<>();

    /**
     * Numeric order status parsed from the response's status field; it keeps its previous value
     * when that field is null or an empty string.
     */
    private int work_status = 0;

    /**
     * Taken from the stat intent extra, 0 when absent. A value of 1 locks all three buttons
     * regardless of the server status, and 0 lets the server status decide. Any other value leaves
     * the buttons as the layout defines them.
     */
    private int stat = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        stat = getIntent().getIntExtra("stat", 0);
        // persianizer works from the window's decor view, so it has to run after setContentView
        // has inflated the layout into it.
        persianizer();
        // includeViews must come before setupPage and click, which write to the looked-up fields
        // and would hit null otherwise.
        includeViews();
        activity = this;
        setupPage();

        click();
    }

    private void click() {
        resid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes GlobalData.selectedOrderId under the order_id key to the resid screen,
                // the same id used in the details request.
                Intent intent = new Intent(OrderDetailNewActivity.this, resid.class);
                intent.putExtra("order_id", GlobalData.selectedOrderId);
                startActivity(intent);
            }
        });
    }

    private void setupPage() {
        // onCreate already runs on the UI thread, so runOnUiThread executes this body immediately
        // rather than queuing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewer_name.setText(GlobalData.orderName);
                order_map_viewer_new_Add.setText("آدرس : " + GlobalData.orderAddress);

                order_detail_viewer_price_status.setTypeface(App.ISans_Light);
                viewer_name_customer.setTypeface(App.ISans_Light);

                // Because the list setup is called here, the network fetch starts only after the
                // name and address text has been set.
                setupParametersList();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setupParametersList() {
        // Created over orderParamsList, which is still empty at this point; fillParameters appends
        // to it later and then calls notifyDataSetChanged.
        oAdapter = new OrdesParametersAdapter(orderParamsList);
        // A grid with span count 1 lays the items out as a single column, one parameter row per
        // line.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(App.context, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(oAdapter);

        fillParameters();
    }

    private void fillParameters() {
        // OkHttp's execute() blocks until the response arrives, and Android rejects network calls
        // on the main thread, so the request and parsing run on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One-element array so the anonymous runnables can assign the dialog and later
                // read it; a captured local must be effectively final and could not be set inside
                // a runnable.
                final ProgressDialog[] pDialog = {null};
                // This show runnable is posted before any of the dismiss runnables below, and the
                // UI thread runs posted work in order, so pDialog[0] is already set when a dismiss
                // executes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pDialog[0] = new ProgressDialog(OrderDetailNewActivity.this);
                        pDialog[0].setMessage("در حال ارتباط با سرور ...");
                        pDialog[0].show();
                    }
                });
                OkHttpClient client = new OkHttpClient();
                // Example: with selectedOrderId 57 the request is a GET to BaseURL followed by
                // api/contractor/order_details.php?order_id=57; the id is concatenated into the
                // query as it is.
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/contractor/order_details.php?order_id=" + GlobalData.selectedOrderId)
                        .get()
                        .build();
                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    // The HTTP status code is not inspected; whatever body comes back goes to the
                    // JSON parser, and a body that does not parse lands in the JSONException
                    // branch below.
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        final JSONObject jsonObject = new JSONObject(jsonData);
                        // Expected shape: an object with a boolean Status and, when it is true, a
                        // Data array. Only Data[0] is read, and an empty array throws into the
                        // catch that dismisses the dialog.
                        boolean status = jsonObject.getBoolean("Status");
                        if (status) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");

                            JSONObject obj = jsonArray.getJSONObject(0);

                            // A missing key throws JSONException before commit is reached, so
                            // nothing from this response is committed in that case.
                            App.editor.putString("order_lat", obj.getString("lat"));
                            App.editor.putString("order_lon", obj.getString("long"));
                            App.editor.putString("order_address", obj.getString("address"));
                            App.editor.putString("order_price", obj.getString("price"));
                            App.editor.putString("order_phone", obj.getString("customer_phone"));
                            App.editor.putString("order_customer_name", obj.getString("customer_name"));
                            App.editor.putBoolean("confirm_order_by_company", obj.getBoolean("confirm_order_by_company"));
                            // commit writes synchronously, so the order_price value read back
                            // later in the first UI runnable is the one from this response.
                            App.editor.commit();

                            // Example: a status of "3" gives work_status 3, while JSON null or an
                            // empty string leaves the earlier value in place.
                            if (!obj.isNull("status") && !obj.get("status").toString().equals("")) {
                                work_status = Integer.valueOf(obj.get("status").toString());
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        order_map_viewer_comment.setText("توضیحات: "+obj.getString("comment"));

                                        // The payment method text comes from GlobalData, not from
                                        // this response.
                                        String pay_type = GlobalData.pay_type;
                                        viewer_name_customer.setText(" روش پرداخت: " + pay_type);
                                        // The price is read back from preferences with a default
                                        // of "0" rather than taken from obj, so it relies on the
                                        // commit above.
                                        viewer_date_time.setText(" هزینه خدمات : " + FormatHelper.slicePrice(App.preferences.getString("order_price", "0")) + " تومان");
                                        // When pay_status is true, the paid label is shown in blue
                                        // and resid is made visible. Otherwise the unpaid label is
                                        // red and resid keeps the visibility the layout gave it.
                                        if (obj.getBoolean("pay_status")) {
                                            order_map_viewer_payStatus.setText("وضعیت پرداخت: پرداخت شده");
                                            order_map_viewer_payStatus.setTextColor(Color.BLUE);
                                            resid.setVisibility(View.VISIBLE);
                                        } else {
                                            order_map_viewer_payStatus.setText("وضعیت پرداخت: پرداخت نشده");
                                            order_map_viewer_payStatus.setTextColor(Color.RED);
                                        }

                                        // stat 1 dims all three buttons and makes them
                                        // unclickable. inWork stays enabled but still cannot be
                                        // clicked, the same result as server status 4.
                                        if (stat == 1) {
                                            order_detail_btn_inWork.setEnabled(true);
                                            order_detail_btn_inWork.setAlpha(0.7f);
                                            order_detail_btn_inWork.setClickable(false);
                                            order_detail_btn_goJob.setEnabled(false);
                                            order_detail_btn_goJob.setAlpha(0.7f);
                                            order_detail_btn_goJob.setClickable(false);
                                            order_detail_btn_wait.setEnabled(false);
                                            order_detail_btn_wait.setAlpha(0.7f);
                                            order_detail_btn_wait.setClickable(false);
                                        } else if (stat == 0) {
                                            // getInt throws for a null or non-numeric status,
                                            // which skips the button setup and dismisses the
                                            // dialog through the catch below. Values outside 1 to
                                            // 4 leave the buttons untouched.
                                            int status = obj.getInt("status");
                                            switch (status) {
                                                // Status 1 dims inWork and goJob, leaving only wait
                                                // enabled and at full opacity.
                                                case 1:
                                                    order_detail_btn_inWork.setEnabled(false);
                                                    order_detail_btn_inWork.setAlpha(0.7f);
                                                    order_detail_btn_inWork.setClickable(false);
                                                    order_detail_btn_goJob.setEnabled(false);
                                                    order_detail_btn_goJob.setAlpha(0.7f);
                                                    order_detail_btn_goJob.setClickable(false);
                                                    order_detail_btn_wait.setEnabled(true);
                                                    break;
                                                // Status 2 leaves only goJob enabled and at full
                                                // opacity; inWork and wait are dimmed and made
                                                // unclickable.
                                                case 2:
                                                    order_detail_btn_inWork.setEnabled(false);
                                                    order_detail_btn_inWork.setAlpha(0.7f);
                                                    order_detail_btn_inWork.setClickable(false);
                                                    order_detail_btn_goJob.setEnabled(true);
                                                    order_detail_btn_wait.setEnabled(false);
                                                    order_detail_btn_wait.setAlpha(0.7f);
                                                    order_detail_btn_wait.setClickable(false);
                                                    break;
                                                // Status 3 leaves only inWork enabled and at full
                                                // opacity; goJob and wait are dimmed.
                                                case 3:
                                                    order_detail_btn_inWork.setEnabled(true);
                                                    order_detail_btn_goJob.setEnabled(false);
                                                    order_detail_btn_goJob.setAlpha(0.7f);
                                                    order_detail_btn_goJob.setClickable(false);
                                                    order_detail_btn_wait.setEnabled(false);
                                                    order_detail_btn_wait.setAlpha(0.7f);
                                                    order_detail_btn_wait.setClickable(false);
                                                    break;
                                                case 4:
                                                    order_detail_btn_inWork.setEnabled(true);
                                                    order_detail_btn_inWork.setAlpha(0.7f);
                                                    order_detail_btn_inWork.setClickable(false);
                                                    order_detail_btn_goJob.setEnabled(false);
                                                    order_detail_btn_goJob.setAlpha(0.7f);
                                                    order_detail_btn_goJob.setClickable(false);
                                                    order_detail_btn_wait.setEnabled(false);
                                                    order_detail_btn_wait.setAlpha(0.7f);
                                                    order_detail_btn_wait.setClickable(false);
                                                    break;
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // Fields set before the failing key keep their new values;
                                        // the third runnable still dismisses the dialog and
                                        // refreshes the list afterwards.
                                        pDialog[0].dismiss();
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Appends parameter rows according to service_id; an id outside 1 to 4
                            // adds none, so the list stays empty.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        switch (obj.getInt("service_id")) {
                                            case 1: {
                                                // Services 1 and 4 each add a single work time row
                                                // built from work_time.
                                                OrderParametersModel orderParams = new OrderParametersModel("مدت زمان کار" + obj.get("work_time").toString() + " ساعت");
                                                orderParamsList.add(orderParams);
                                                break;
                                            }
                                            // Service 2 adds floor count, units per floor and work
                                            // time rows, then one fixed-text row for each extra
                                            // flag that is true. Example: glasses true and the
                                            // five other flags false gives four rows. A missing
                                            // flag throws and leaves the rows added so far in the
                                            // list.
                                            case 2: {
                                                OrderParametersModel orderParams = new OrderParametersModel(" تعداد طبقات " + obj.get("floor_count").toString());
                                                orderParamsList.add(orderParams);
                                                orderParams = new OrderParametersModel(obj.get("unit_in_each_floor").toString() + " واحدی");
                                                orderParamsList.add(orderParams);
                                                OrderParametersModel orderParams0 = new OrderParametersModel("مدت زمان کار" + obj.get("work_time").toString() + " ساعت");
                                                orderParamsList.add(orderParams0);
                                                if (obj.getBoolean("glasses")) {
                                                    OrderParametersModel orderParams1 = new OrderParametersModel("نظافت شیشه های داخلی");
                                                    orderParamsList.add(orderParams1);
                                                }
                                                if (obj.getBoolean("elevator")) {
                                                    OrderParametersModel orderParams2 = new OrderParametersModel("نظافت آسانسور");
                                                    orderParamsList.add(orderParams2);
                                                }
                                                if (obj.getBoolean("yard")) {
                                                    OrderParametersModel orderParams3 = new OrderParametersModel("نظافت حیاط");
                                                    orderParamsList.add(orderParams3);
                                                }
                                                if (obj.getBoolean("parking")) {
                                                    OrderParametersModel orderParams4 = new OrderParametersModel("نظافت پارکینگ");
                                                    orderParamsList.add(orderParams4);
                                                }
                                                if (obj.getBoolean("dusting_wall")) {
                                                    OrderParametersModel orderParams5 = new OrderParametersModel("گردگیری دیوار ها");
                                                    orderParamsList.add(orderParams5);
                                                }
                                                if (obj.getBoolean("roof")) {
                                                    OrderParametersModel orderParams6 = new OrderParametersModel("نظافت پشت بام");
                                                    orderParamsList.add(orderParams6);
                                                }
                                                break;
                                            }
                                            // Service 3 uses counts and areas instead of flags.
                                            // After the floors and units rows, each field adds a
                                            // row only when its text is not empty. Example:
                                            // parking_meter "120" adds a parking area row showing
                                            // 120, while "" adds nothing. A JSON null prints as
                                            // "null", which is not empty, so it still adds a row.
                                            case 3: {
                                                OrderParametersModel orderParams = new OrderParametersModel(" تعداد طبقات " + obj.get("floor_count").toString());
                                                orderParamsList.add(orderParams);
                                                orderParams = new OrderParametersModel(obj.get("unit_in_each_floor").toString() + " واحدی");
                                                orderParamsList.add(orderParams);
                                                if (!obj.get("parking_meter").toString().equals("")) {
                                                    orderParams = new OrderParametersModel("متراژ پارکینگ" + obj.get("parking_meter").toString() + " متر");
                                                    orderParamsList.add(orderParams);
                                                }
                                                if (!obj.get("yard_meter").toString().equals("")) {
                                                    orderParams = new OrderParametersModel(" متراژ حیاط" + obj.get("yard_meter").toString() + " متر");
                                                    orderParamsList.add(orderParams);
                                                }
                                                if (!obj.get("roof_meter").toString().equals("")) {
                                                    orderParams = new OrderParametersModel("متراژ پشت بام" + obj.get("roof_meter").toString() + " متر");
                                                    orderParamsList.add(orderParams);
                                                }
                                                if (!obj.get("have_elevator").toString().equals("")) {
                                                    orderParams = new OrderParametersModel("تعداد آسانسور" + obj.get("have_elevator").toString() + " عدد");
                                                    orderParamsList.add(orderParams);
                                                }
                                                if (!obj.get("window_count").toString().equals("")) {
                                                    orderParams = new OrderParametersModel("تعداد پنجره" + obj.get("window_count").toString() + " عدد");
                                                    orderParamsList.add(orderParams);
                                                }
                                                if (!obj.get("entrance_door").toString().equals("")) {
                                                    orderParams = new OrderParametersModel("درب ورودی" + obj.get("entrance_door").toString() + " عدد");
                                                    orderParamsList.add(orderParams);
                                                }
                                                if (!obj.get("unit_door_unguard").toString().equals("")) {
                                                    orderParams = new OrderParametersModel("در واحد معمولی" + obj.get("unit_door_unguard").toString() + " عدد");
                                                    orderParamsList.add(orderParams);
                                                }
                                                if (!obj.get("unit_door_guard").toString().equals("")) {
                                                    orderParams = new OrderParametersModel("در واحد با حفاظ" + obj.get("unit_door_guard").toString() + " عدد");
                                                    orderParamsList.add(orderParams);
                                                }
                                                if (!obj.get("secoorit").toString().equals("")) {
                                                    orderParams = new OrderParametersModel("شیشه سکوریت" + obj.get("secoorit").toString() + " عدد");
                                                    orderParamsList.add(orderParams);
                                                }
                                                if (!obj.get("priest_count").toString().equals("")) {
                                                    orderParams = new OrderParametersModel("پادری" + obj.get("priest_count").toString() + " عدد");
                                                    orderParamsList.add(orderParams);
                                                }
                                                if (!obj.get("other_meter1").toString().equals("")) {
                                                    orderParams = new OrderParametersModel("متراژ سایر موارد" + obj.get("other_meter1").toString() + " متر");
                                                    orderParamsList.add(orderParams);
                                                }
                                                break;
                                            }
                                            case 4: {
                                                OrderParametersModel orderParams = new OrderParametersModel("مدت زمان کار" + obj.get("work_time").toString() + " ساعت");
                                                orderParamsList.add(orderParams);
                                                break;
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // The list may hold only some of the rows at this point;
                                        // the runnable posted next still shows them.
                                        pDialog[0].dismiss();
                                        e.printStackTrace();

                                    }
                                }
                            });
                            // Runs after both runnables above, so a single notifyDataSetChanged
                            // shows every row they appended.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pDialog[0].dismiss();
                                    oAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            // A false Status only closes the dialog; the list stays empty and the
                            // buttons keep their layout state.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pDialog[0].dismiss();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // Malformed JSON, or a missing Status, Data or Data[0] field, ends here;
                        // only the dialog is closed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pDialog[0].dismiss();
                            }
                        });
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    // A network failure is not retried; the dialog is closed and the screen shows
                    // only the name and address from GlobalData.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog[0].dismiss();
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private void includeViews() {
        // viewer_date_time is later given the price text and viewer_name_customer, bound to
        // order_map_viewer_name, the payment method text.
        viewer_name = (TextView) findViewById(R.id.order_detail_viewer_name);
        viewer_address = (TextView) findViewById(R.id.order_detail_viewer_address);
        viewer_date_time = (TextView) findViewById(R.id.order_detail_viewer_date_time);
        viewer_price = (TextView) findViewById(R.id.order_detail_viewer_price);

        recyclerView = (RecyclerView) findViewById(R.id.order_details_rcy_order_options);
        btn_show_on_map = (Button) findViewById(R.id.detail_btn_show_on_map);

        order_detail_viewer_price_status = (TextView) findViewById(R.id.order_detail_viewer_price_status);
        viewer_name_customer = (TextView) findViewById(R.id.order_map_viewer_name);

        order_detail_btn_inWork = (Button) findViewById(R.id.order_detail_btn_inWork);
        order_detail_btn_goJob = (Button) findViewById(R.id.order_detail_btn_goJob);
        order_detail_btn_wait = (Button) findViewById(R.id.order_detail_btn_wait);

        order_map_viewer_new_Add = (TextView) findViewById(R.id.order_map_viewer_new_Add);
        // The typeface is set here after persianizer has already run, so this font is the one
        // these views end up with.
        order_map_viewer_new_Add.setTypeface(App.ISans_Light);
        order_map_viewer_payStatus= (TextView) findViewById(R.id.order_map_viewer_payStatus);
        order_map_viewer_payStatus.setTypeface(App.ISans_Light);

        // resid is shown when the fetched order's pay_status is true and opens the resid screen on
        // click.
        resid = (TextView) findViewById(R.id.resid);
        resid.setTypeface(App.ISans_Light);
        order_map_viewer_comment = (TextView) findViewById(R.id.order_map_viewer_comment);
        order_map_viewer_comment.setTypeface(App.ISans_Light);
    }

    private void persianizer() {
        // The decor view is the window's top view, so the helper receives the whole inflated tree,
        // including the content set in onCreate.
        ViewGroup root = (ViewGroup) this.getWindow().getDecorView();
        UIHelper.persianizer(root);
    }
}

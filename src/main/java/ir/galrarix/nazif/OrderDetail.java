/*
 * Shows one order's details, where the order is the one whose id is stored in the "selected_order"
 * preference, and offers the actions a customer can take on it. onCreate runs the setup steps in a
 * fixed order: styler, includeViews (binds views and creates the snackbar and Retrofit service),
 * setup (loads the order), click (wires buttons), then getSuggestContracted. setup fetches the
 * order on a worker thread, stores it in main_obj, fills the views on the UI thread, and records
 * the server status in orderState and sendComment. It then chains getContractorId and getWorkTime,
 * which fill contractor_id and commentList. The button handlers read that shared state: repeat
 * order copies main_obj into GlobalData and opens OrderParamOne, cancel and change-contractor send
 * GET requests, and comments passes commentList on. Orders with status 4 or 5 get their action
 * buttons disabled, both from the intent extra and from the server's status.
 */
package ir.galrarix.nazif;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.golovin.fluentstackbar.FluentSnackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.galrarix.nazif.Model.suggestContractorInfo;
import ir.galrarix.nazif.Model.suggestedContractorModel;
import ir.galrarix.nazif.network.APIClient;
import ir.galrarix.nazif.network.APIService;
import ir.galrarix.nazif.ui.SuggestedContractorActivity;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetail extends AppCompatActivity {

    /**
     * Static so that the static showSnackError and showSnackSuccess helpers can reach it;
     * includeViews replaces it on every onCreate, so snackbars appear on the OrderDetail instance
     * that ran includeViews most recently.
     */
    private static FluentSnackbar mFluentSnackbar;
    private TextView viewer_name;
    private TextView viewer_phone;
    private TextView viewer_job;
    private TextView viewer_status;
    private TextView viewer_date;
    private Button btn_show_on_map;
    private Button btn_cancel_order;
    private Button btn_call;
    private Button repeat_order;
    private Button btn_pay;
    private Button detail_btn_change_contractor;
    private MaterialRatingBar rate;
    private CircleImageView img_pro;
    private TextView dcontractor_work_time;
    private Button customer_comments;
    private Button suggest_contractor;
    /**
     * Status reported by the server for this order, parsed in setup; it stays 0 until the details
     * response arrives, and the map button only works when it is 2.
     */
    private int orderState = 0;
    /**
     * Filled on the UI thread by getWorkTime and handed to the Comments screen on click; if the
     * button is tapped before that request finishes, the screen receives an empty or partial list.
     */
    List<CommentModelodel> commentList = new ArrayList<CommentModelodel>();
    /**
     * Written from the worker thread in getContractorId; it stays null if the lookup fails or has
     * not finished, and is passed as is to the Comments screen.
     */
    private String contractor_id;
    /**
     * First element of the "Data" array from the order details response; null until setup
     * succeeds, which is why the repeat-order handler returns early when it is null.
     */
    private JSONObject main_obj;
    /**
     * Set by setup's status switch and true only for status 4; it is forwarded to the Comments
     * screen.
     */
    private boolean sendComment = false;
    /**
     * Status taken from the launching intent, separate from orderState; the change-contractor
     * dialog and the early button disabling in onCreate read this value, not the server's.
     */
    public Integer orderStatus;
    /**
     * Retrofit service built in includeViews from APIClient; getSuggestContracted depends on it,
     * so includeViews must run first.
     */
    private APIService serviceapi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail);
        // Order matters: styler walks the decor view, so setContentView must come first;
        // includeViews fills the fields that setup, click and getSuggestContracted all
        // dereference, so it must precede them.
        styler();
        includeViews();
        setup();
        click();
        getSuggestContracted();

        // Read after the listeners are registered, which is still fine because handlers only look
        // at orderStatus when clicked; a missing extra yields 0.
        orderStatus = getIntent().getIntExtra("EXTRA_ORDER_STATUS", 0);

        // For example, an extra of 5 disables pay, map, cancel and change-contractor at once,
        // before the network response; setup disables the same buttons again if the server also
        // reports 4 or 5, and nothing here re-enables them.
        if(orderStatus == 4 || orderStatus == 5){
            btn_pay.setEnabled(false);
            btn_show_on_map.setEnabled(false);
            btn_cancel_order.setEnabled(false);
            detail_btn_change_contractor.setEnabled(false);
        }
    }

    /**
     * Asks the server, via Retrofit, for suggested contractors for the user id in the "id"
     * preference (default 0), and shows the suggest_contractor button if any entry belongs to the
     * currently selected order. The call is asynchronous and the callback runs on the main thread,
     * so views can be touched directly. The button is only ever made visible here, never hidden,
     * so its starting visibility comes from the layout; onFailure does nothing, leaving it as it
     * was.
     */
    private void getSuggestContracted() {
        Call<suggestedContractorModel> call = serviceapi.getSuggestedContractor(App.preferences.getInt("id", 0));
        call.enqueue(new Callback<suggestedContractorModel>() {
            @Override
            public void onResponse(Call<suggestedContractorModel> call, Response<suggestedContractorModel> response) {
                if (response.isSuccessful()) {
                    // The body is dereferenced without a null check, on the assumption that a
                    // successful response always carries a parsed body.
                    if (response.body().getStatus()) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            for (suggestContractorInfo s : response.body().getData()) {
                                // Example: with "selected_order" = 57 and entries whose order ids
                                // are 12 and 57, the second entry matches and the button becomes
                                // visible; the loop keeps going, but further matches change
                                // nothing.
                                if (App.preferences.getInt("selected_order", 0) == s.getOrderId()) {
                                    suggest_contractor.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<suggestedContractorModel> call, Throwable t) {

            }
        });
    }

    /**
     * Wires every button except btn_call and btn_pay, which setup binds later because their
     * handlers need main_obj.
     */
    private void click() {
        suggest_contractor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the selected order id to SuggestedContractorActivity under the key
                // "Order_Id", again with 0 as the default when the preference is missing.
                Intent intent = new Intent(getBaseContext(), SuggestedContractorActivity.class);
                intent.putExtra("Order_Id", App.preferences.getInt("selected_order", 0));
                startActivity(intent);
            }
        });
        customer_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Comments = new Intent(OrderDetail.this, ir.galrarix.nazif.Comments.class);
                // The list goes across as a Serializable extra; when the intent is parceled its
                // elements are serialized too, so CommentModelodel must stay serializable.
                Comments.putExtra("messageList", (Serializable) commentList);
                Comments.putExtra("contractor_id", contractor_id);
                // Lets the Comments screen know whether sending is allowed; setup sets this to
                // true only for finished orders (status 4).
                Comments.putExtra("sendComment", sendComment);
                startActivity(Comments);
            }
        });
        detail_btn_change_contractor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                // Uses the Material alert theme on API 21 and above; older devices get the
                // builder's default theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(OrderDetail.this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(OrderDetail.this);
                }
                builder.setTitle("تغییر پیمانکار")
                        .setMessage("آیا میخواهید پیمانکار این سفارش را تغییر دهید.")
                        .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Chooses the branch by the intent's orderStatus: 1 sends the
                                // change request; any other non-null, non-zero value (2 to 5)
                                // shows the "in progress or finished" error; 0 shows the "not yet
                                // accepted" error. The null checks matter only if orderStatus is
                                // read before onCreate assigns it.
                                if (orderStatus != null && orderStatus == 1) {
                                    final ProgressDialog pDialog = new ProgressDialog(OrderDetail.this);
                                    pDialog.setMessage("در حال انجام عملیات تغییر پیمانکار..");
                                    pDialog.setCanceledOnTouchOutside(false);
                                    pDialog.show();
                                    // OkHttp's execute() blocks and Android refuses network calls
                                    // on the main thread, so the request runs on its own thread
                                    // and every view update goes back through runOnUiThread.
                                    final Thread thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            OkHttpClient client = new OkHttpClient();
                                            Request request = new Request.Builder()
                                                    .url(GlobalData.BaseURL + "api/change_contractor.php?order_id=" + App.preferences.getInt("selected_order", 0))
                                                    .get()
                                                    .build();
                                            try {
                                                okhttp3.Response response = client.newCall(request).execute();
                                                // The body is read in full before the progress
                                                // dialog is dismissed, so the dialog stays up for
                                                // the whole round trip.
                                                String jsonData = response.body().string();
                                                OrderDetail.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pDialog.dismiss();
                                                    }
                                                });
                                                Log.i("AppInfo", "Response : " + jsonData);
                                                OrderDetail.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            // Parsing happens on the UI thread so the snackbars
                                                            // can be shown directly: Status false shows the
                                                            // server's "Message", Status true shows a fixed
                                                            // success text, and a malformed reply is only
                                                            // printed, with no message shown to the user.
                                                            JSONObject tempObj = new JSONObject(jsonData);
                                                            if (!tempObj.getBoolean("Status")) {
                                                                showSnackError(tempObj.getString("Message"));
                                                            } else {
                                                                showSnackSuccess("درخواست شما با موفقیت ثبت شد.");
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            } catch (IOException e) {
                                                // A network failure also has to dismiss the dialog,
                                                // or it would stay on screen; the user then sees a
                                                // generic error snackbar.
                                                OrderDetail.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pDialog.dismiss();
                                                        showSnackError("خطا در ثبت درخواست");
                                                    }
                                                });
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    thread.start();

                                } else if (orderStatus != null && orderStatus != 0) {
                                    showSnackError("سفارش شما در حال انجام یا پایان یافته است.");
                                } else {
                                    showSnackError("سفارش شما هنوز توسط هیچ پیمانکاری پذیرفته نشده است.");
                                }

                            }
                        })
                        .setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
        btn_show_on_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gated on the server-reported orderState, not the intent's orderStatus; only
                // status 2 opens ActivityMap, which is started with no extras.
                if (orderState == 2) {
                    Intent Map = new Intent(App.context, ActivityMap.class);
                    startActivity(Map);
                } else {
                    showSnackError("شما مجوز لازم را برای اینکار ندارید");
                }
            }
        });
        btn_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transparent window background lets the dialog's own layout set its visible
                // shape instead of the default dialog frame.
                CancelDialog cancel = new CancelDialog(OrderDetail.this);
                cancel.getWindow().setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                cancel.show();
                // The cancel request is sent only if the "cancel" preference equals 1 when the
                // dialog closes; this class never writes that key itself, so any other dismissal
                // just closes the dialog.
                cancel.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (App.preferences.getInt("cancel", 0) == 1) {
                            final ProgressDialog pDialog = new ProgressDialog(OrderDetail.this);
                            pDialog.setMessage("در حال انجام عملیات لغو");
                            pDialog.setCanceledOnTouchOutside(false);
                            pDialog.show();
                            final Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    OkHttpClient client = new OkHttpClient();
                                    Request request = new Request.Builder()
                                            .url(GlobalData.BaseURL + "api/cancel_order.php?order_id=" + App.preferences.getInt("selected_order", 0))
                                            .get()
                                            .build();
                                    try {
                                        // The request is sent with the id of the selected order;
                                        // apart from dismissing the dialog, the response is parsed
                                        // on this worker thread, not the UI thread.
                                        okhttp3.Response response = client.newCall(request).execute();
                                        String jsonData = response.body().string();
                                        OrderDetail.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                pDialog.dismiss();
                                            }
                                        });
                                        Log.i("AppInfo", "Response : " + jsonData);
                                        try {
                                            JSONObject tempObj = new JSONObject(jsonData);
                                            // On Status true the screen returns to MainActivity
                                            // and finishes; on Status false or bad JSON the dialog
                                            // is already dismissed and nothing else is shown.
                                            if (tempObj.getBoolean("Status")) {
                                                Intent Main = new Intent(App.context, MainActivity.class);
                                                startActivity(Main);
                                                finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } catch (IOException e) {
                                        // Only a network failure produces a visible error here,
                                        // through the generic "error registering request"
                                        // snackbar.
                                        OrderDetail.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                pDialog.dismiss();
                                                showSnackError("خطا در ثبت درخواست");
                                            }
                                        });
                                        e.printStackTrace();
                                    }
                                }
                            });
                            thread.start();
                        }
                    }
                });
            }
        });
        repeat_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setup has stored the order details, tapping repeat order does nothing.
                if (main_obj == null) return;
                try {
                    // service ids from the server map to different local job ids
                    switch (main_obj.getString("service_id")) {
                        // Server service id to local selected_job_id mapping, as the cases set it:
                        // "1"→1, "2"→2, "3"→5, "4"→3, "5"→4. A service_id outside "1" to "5"
                        // matches no case, but the code below still opens OrderParamOne with
                        // whatever GlobalData already held.
                        case "1":
                            GlobalData.selected_job_id = 1;
                            // Multiplying by 1.0 widens the int work time to a double, so a
                            // work_time of 3 becomes 3.0.
                            GlobalData.OrderSuggestedTime = main_obj.getInt("work_time") * 1.0;
                            GlobalData.h_window = main_obj.getBoolean("glasses");
                            GlobalData.h_kitchen = main_obj.getBoolean("kitchen");
                            GlobalData.h_wall = main_obj.getBoolean("washing_wall");
                            GlobalData.h_furnitures = main_obj.getBoolean("carpet_sofa");
                            GlobalData.selectedCost = main_obj.getInt("price");
                            // Every case resets contratRepeat to false except service "3", which
                            // sets it to true.
                            OrderParamOne.contratRepeat = false;
                            break;
                        case "2":
                            GlobalData.selected_job_id = 2;
                            // getInt throws JSONException if the key is missing or not numeric;
                            // the catch below then skips navigation entirely.
                            GlobalData.selectedStair = main_obj.getInt("floor_count");
                            GlobalData.selectedNeighbors = main_obj.getInt("unit_in_each_floor");
                            GlobalData.OrderSuggestedTime = main_obj.getInt("work_time") * 1.0;
                            GlobalData.s_elevator = main_obj.getBoolean("elevator");
                            GlobalData.s_window = main_obj.getBoolean("glasses");
                            GlobalData.s_yard = main_obj.getBoolean("yard");
                            GlobalData.s_parking = main_obj.getBoolean("parking");
                            GlobalData.s_wall = main_obj.getBoolean("dusting_wall");
                            GlobalData.s_roof = main_obj.getBoolean("roof");
                            GlobalData.selectedCost = main_obj.getInt("price");
                            OrderParamOne.contratRepeat = false;
                            break;
                        case "3":
                            GlobalData.selected_job_id = 5;
                            GlobalData.selectedStair = main_obj.getInt("floor_count");
                            GlobalData.selectedNeighbors = main_obj.getInt("unit_in_each_floor");
                            // Service "3" sends its counts as strings, so each one goes through
                            // getdata, which turns "" or "null" into 0. For example, a
                            // parking_meter of "25" becomes 25.
                            GlobalData.selectedParkings = getdata(main_obj.getString("parking_meter"));
                            GlobalData.selectedYard = getdata(main_obj.getString("yard_meter"));
                            GlobalData.selectedRoof = getdata(main_obj.getString("roof_meter"));
                            GlobalData.selectedElevators = getdata(main_obj.getString("have_elevator"));
                            GlobalData.selectedWindows = getdata(main_obj.getString("window_count"));
                            GlobalData.selectedDoors = getdata(main_obj.getString("entrance_door"));
                            GlobalData.selectedHouseDoors = getdata(main_obj.getString("unit_door_unguard"));
                            GlobalData.selectedHouseGuardDoors = getdata(main_obj.getString("unit_door_guard"));
                            GlobalData.selectedSecoritWindows = getdata(main_obj.getString("secoorit"));
                            GlobalData.selectedpat = getdata(main_obj.getString("priest_count"));
                            GlobalData.selectedOthers = getdata(main_obj.getString("other_meter1"));
                            // Goes through toString and then Integer.valueOf, so either a JSON
                            // number or a numeric string works: 4 or "4" both give 4.0. A
                            // non-numeric value throws NumberFormatException, which the
                            // JSONException handler below does not catch. This case copies no
                            // price, so GlobalData.selectedCost keeps its previous value.
                            GlobalData.OrderSuggestedTime = Integer.valueOf(main_obj.get("work_time").toString()) * 1.0;
                            OrderParamOne.contratRepeat = true;
                            break;
                        case "4":
                            GlobalData.selected_job_id = 3;
                            GlobalData.OrderSuggestedTime = main_obj.getInt("work_time") * 1.0;
                            GlobalData.o_window = main_obj.getBoolean("glasses");
                            GlobalData.o_wall = main_obj.getBoolean("dusting_wall");
                            GlobalData.selectedCost = main_obj.getInt("price");
                            OrderParamOne.contratRepeat = false;
                            break;
                        case "5":
                            GlobalData.selected_job_id = 4;
                            // An empty string takes the default of 3 meters; a JSON null also
                            // reaches the default, because getString returns the text "null",
                            // which is not empty, and the isNull test then fails. For example,
                            // "40" gives 40, while "" or null gives 3.
                            if (!main_obj.getString("work_meter").equals("")
                                    && !main_obj.isNull("work_meter")
                                    && !main_obj.isNull("work_meter")) {
                                GlobalData.selectedMeters = Integer.valueOf(main_obj.getString("work_meter"));
                            } else {
                                GlobalData.selectedMeters = 3;
                            }
                            // Work time and price arrive as strings for this service and are
                            // parsed with Integer.valueOf; a value with decimals would throw
                            // NumberFormatException.
                            GlobalData.OrderSuggestedTime = Integer.valueOf(main_obj.getString("work_time")) * 1.0;
                            GlobalData.selectedCost = Integer.valueOf(main_obj.getString("price"));
                            OrderParamOne.contratRepeat = false;
                            break;
                    }
                    // Opens the order flow, which reads the GlobalData values set above, and then
                    // closes this screen.
                    Intent Order = new Intent(App.context, OrderParamOne.class);
                    startActivity(Order);
                    finish();
                    // finish() does not end this method, so the flag is still set and the log line
                    // still runs after navigation has been requested.
                    GlobalData.r = true;
                    Log.i("Repee", GlobalData.selected_job_id + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns a numeric string into an int and treats "" or the text "null" as 0: "12" gives 12,
     * "null" gives 0. Any other non-integer text, such as "2.5", throws NumberFormatException.
     */
    private int getdata(String obj) {
        return obj.length() == 0 || obj.equals("null") ? 0 : Integer.parseInt(obj);
    }

    /**
     * Shows a two-line snackbar on the red alarm color with a white "Action text" action label; it
     * depends on mFluentSnackbar, so it must not be called before includeViews has run.
     */
    public static void showSnackError(String mess) {
        mFluentSnackbar
                .create(mess)
                .maxLines(2)
                .backgroundColorRes(R.color.alarm_red)
                .textColorRes(R.color.white)
                .duration(0)
                .actionText("Action text")
                .actionTextColorRes(R.color.white)
                .important()
                .show();
    }

    /**
     * Same layout as showSnackError, differing only in the add_address_normal background color
     * used for success messages.
     */
    public static void showSnackSuccess(String mess) {
        mFluentSnackbar
                .create(mess)
                .maxLines(2)
                .backgroundColorRes(R.color.add_address_normal)
                .textColorRes(R.color.white)
                .duration(0)
                .actionText("Action text")
                .actionTextColorRes(R.color.white)
                .important()
                .show();
    }

    /**
     * Loads the selected order's details on a worker thread and binds them to the views on the UI
     * thread. Any IO or JSON failure, or a false Status, is only logged, so the screen keeps its
     * layout defaults and main_obj stays null.
     */
    private void setup() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .cacheControl(new CacheControl.Builder().noCache().build())
                        .url(GlobalData.BaseURL + "api/contractor/order_details.php?order_id=" + App.preferences.getInt("selected_order", 0))
                        .get()
                        .build();
                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject tempObj = new JSONObject(jsonData);
                        if (tempObj.getBoolean("Status")) {
                            JSONArray array = tempObj.getJSONArray("Data");
                            // Only the first element is used; an empty "Data" array throws
                            // JSONException, which the outer catch logs.
                            final JSONObject main_obj = array.getJSONObject(0);
                            // Stored from the worker thread, while the repeat-order handler reads
                            // it on the main thread; the local final copy is what the UI runnable
                            // and the button listeners capture.
                            OrderDetail.this.main_obj = main_obj;
                            OrderDetail.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Builds the image URL by joining "contractor_img_baseUrl"
                                        // and "contractor_img" with a slash.
                                        Glide
                                                .with(App.context)
                                                .load(main_obj.getString("contractor_img_baseUrl")
                                                        + "/" + main_obj.getString("contractor_img"))
                                                .into(OrderDetail.this.img_pro)
                                        ;

                                        // Shows the contractor's name followed by a label and the
                                        // "nazif_code"; for status 0, the switch below replaces
                                        // this text.
                                        OrderDetail.this.viewer_name.setText(main_obj.getString("contractor_name")+" - کد نظیف کار : "+main_obj.getString("nazif_code"));

                                        // When "confirm_order_by_company" is false, the phone
                                        // shown is the "sphone" preference, with a fixed fallback;
                                        // when it is true, it is the contractor's mobile. The call
                                        // button below makes the same choice.
                                        if(!main_obj.getBoolean("confirm_order_by_company")){
                                            OrderDetail.this.viewer_phone.setText(App.preferences.getString("sphone","02100000000"));
                                        }else {
                                            OrderDetail.this.viewer_phone.setText(main_obj.getString("contractor_mobile"));
                                        }

                                        OrderDetail.this.viewer_job.setText(main_obj.getString("service_name"));
                                        // MyCalender.GtoJ converts "order_date" with mode 2 before
                                        // the work shift is appended after a time label.
                                        OrderDetail.this.viewer_date.setText(MyCalender.GtoJ(main_obj.getString("order_date"), 2) + " - ساعت : " +
                                                main_obj.getString("work_shift"));

                                        // orderState is updated only when "status" is neither
                                        // empty nor "null"; otherwise it keeps its default of 0,
                                        // which blocks the map button.
                                        if (!main_obj.get("status").toString().equals("") && !main_obj.get("status").toString().equals("null")) {
                                            OrderDetail.this.orderState = Integer.valueOf(main_obj.get("status").toString());
                                        }
                                        // Example: null gives progress 0, 0 gives rating 0, 7.3 is
                                        // clamped to 5, and 4.2 is shown as 4.2.
                                        if (main_obj.isNull("contractor_rate")) {
                                            OrderDetail.this.rate.setProgress(0);
                                        } else if (main_obj.getDouble("contractor_rate") == 0) {
                                            OrderDetail.this.rate.setRating(0);
                                        } else {
                                            float temprate = (float) main_obj.getDouble("contractor_rate");
                                            if (temprate > 5) {
                                                temprate = 5;
                                            }
                                            OrderDetail.this.rate.setRating(temprate);
                                        }
                                        // Marks the rating bar as not clickable, since it only
                                        // displays the contractor's rating.
                                        OrderDetail.this.rate.setClickable(false);
                                        // Bound only once details exist, so the call button has no
                                        // listener before the response arrives. ACTION_DIAL opens
                                        // the dialer with the number filled in and does not place
                                        // the call.
                                        OrderDetail.this.btn_call.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    Intent i;

                                                    if (!main_obj.getBoolean("confirm_order_by_company")){
                                                        i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + App.preferences.getString("sphone","02100000000")));
                                                    }else {
                                                        i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + main_obj.getString("contractor_mobile")));
                                                    }

                                                    startActivity(i);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        OrderDetail.this.btn_pay.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    // Example: with price 150000, "id" 9 and
                                                    // "selected_order" 57, the browser opens
                                                    // pay.php?amount=150000&user_id=9&order_id=57&pay_type=1
                                                    // under BaseURL.
                                                    Uri uri = Uri.parse(GlobalData.BaseURL + "api/pay.php?amount=" + main_obj.getInt("price") + "&user_id=" + App.preferences.getInt("id", 0) + "&order_id=" + App.preferences.getInt("selected_order", 0) + "&pay_type=1");
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    startActivity(intent);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        // getInt throws if "status" is null or not numeric, which
                                        // also skips the contractor lookup below. Values outside 0
                                        // to 5 leave the status text as it is in the layout.
                                        switch (main_obj.getInt("status")) {
                                            case 0:
                                                OrderDetail.this.viewer_status.setText(" وضعیت سفارش : در انتظار پذیرش");
                                                OrderDetail.this.customer_comments.setVisibility(View.GONE);
                                                OrderDetail.this.sendComment = false;
                                                // Status 0 has no contractor yet, so the name and
                                                // phone set above are overwritten with the waiting
                                                // text and the comments button is hidden.
                                                OrderDetail.this.viewer_name.setText("در انتظار پذیرش");
                                                OrderDetail.this.viewer_phone.setText("در انتظار پذیرش");
                                                break;
                                            case 1:
                                                OrderDetail.this.viewer_status.setText("  وضعیت سفارش : پذیرفته شده");
                                                OrderDetail.this.sendComment = false;
                                                OrderDetail.this.customer_comments.setVisibility(View.VISIBLE);
                                                break;
                                            case 2:
                                                OrderDetail.this.viewer_status.setText(" وضعیت سفارش : حرکت به سمت محل کار");
                                                OrderDetail.this.sendComment = false;
                                                OrderDetail.this.customer_comments.setVisibility(View.VISIBLE);
                                                break;
                                            case 3:
                                                OrderDetail.this.viewer_status.setText(" وضعیت سفارش : در حال انجام کار");
                                                OrderDetail.this.sendComment = false;
                                                OrderDetail.this.customer_comments.setVisibility(View.VISIBLE);
                                                break;
                                            case 4:
                                                OrderDetail.this.viewer_status.setText(" وضعیت سفارش : پایان یافته");
                                                OrderDetail.this.customer_comments.setVisibility(View.VISIBLE);
                                                // A finished order is the only state that sets
                                                // sendComment to true, and it disables the same four
                                                // buttons that onCreate disables from the intent.
                                                OrderDetail.this.sendComment = true;
                                                OrderDetail.this.btn_pay.setEnabled(false);
                                                OrderDetail.this.btn_show_on_map.setEnabled(false);
                                                OrderDetail.this.btn_cancel_order.setEnabled(false);
                                                OrderDetail.this.detail_btn_change_contractor.setEnabled(false);
                                                break;
                                            case 5:
                                                OrderDetail.this.viewer_status.setText(" وضعیت سفارش : لغو گردیده");
                                                // A cancelled order hides the comments button and
                                                // disables the four action buttons.
                                                OrderDetail.this.customer_comments.setVisibility(View.GONE);
                                                OrderDetail.this.sendComment = false;
                                                OrderDetail.this.btn_pay.setEnabled(false);
                                                OrderDetail.this.btn_show_on_map.setEnabled(false);
                                                OrderDetail.this.btn_cancel_order.setEnabled(false);
                                                OrderDetail.this.detail_btn_change_contractor.setEnabled(false);
                                                break;
                                        }
                                        // A non-null nazif_code starts the getContractorId →
                                        // getWorkTime chain that fills contractor_id, the
                                        // work-time text and commentList; without a code, the
                                        // work-time view is hidden.
                                        if(!main_obj.isNull("nazif_code")){
                                            getContractorId(main_obj.getString("nazif_code"));
                                        }else {
                                            OrderDetail.this.dcontractor_work_time.setVisibility(View.GONE);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Asks set_online_transactions_errors about the selected order, behind a blocking progress
     * dialog. On Status true it opens the pay.php page in a browser for the given price; on false
     * it shows the server's "Message". A JSON error is only printed, and an IOException dismisses
     * the dialog without showing a message.
     */
    private void checkPayStatus(final int price) {
        final ProgressDialog pDialog = new ProgressDialog(OrderDetail.this);
        pDialog.setMessage("در حال بررسی اطلاعات حساب");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/set_online_transactions_errors.php?order_id=" + App.preferences.getInt("selected_order", 0))
                        .get()
                        .build();
                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    // Dismisses the dialog through the UI thread once the body has been read.
                    OrderDetail.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                        }
                    });
                    Log.i("AppInfo", "Response : " + jsonData);
                    pDialog.dismiss();
                    try {
                        JSONObject tempObj = new JSONObject(jsonData);
                        if (tempObj.getBoolean("Status")) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW)
                                    .setData(Uri.parse(GlobalData.BaseURL + "api/pay.php?amount=" + price + "&user_id=" + App.preferences.getInt("id", 0) + "&order_id=" + 0 + "&pay_type=1"));
                            startActivity(browserIntent);
                        } else {
                            final String message = tempObj.getString("Message");
                            OrderDetail.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showSnackError(message);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Resolves a nazif_code to the contractor's "nazifkar_id" from the first "Data" entry, stores
     * it in contractor_id, and then calls getWorkTime from this same worker thread, which starts
     * yet another thread. Failures are only logged, leaving contractor_id null and commentList
     * empty without telling the user.
     */
    private void getContractorId(final String nazif_code) {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/contractor/getContractorId.php?nazif_code=" + nazif_code)
                        .get()
                        .build();
                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject tempObj = new JSONObject(jsonData);
                        if (tempObj.getBoolean("Status")) {
                            JSONArray data = tempObj.getJSONArray("Data");
                            JSONObject obj = data.getJSONObject(0);
                            String nazifkar_id = obj.getString("nazifkar_id");
                            contractor_id = nazifkar_id;
                            getWorkTime(nazifkar_id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
    /**
     * Fetches the contractor's archive info and, on Status true, shows "workTime" as hours and
     * appends each entry of "comments" to commentList on the UI thread. On Status false it shows
     * the server's "Message". The list is appended to, never cleared, so each call adds to what
     * earlier calls put there; setup starts this chain once per onCreate.
     */
    private void getWorkTime(final String contractorId) {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/contractorArchiveInfo?contractorid=" + contractorId)
                        .get()
                        .build();
                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject tempObj = new JSONObject(jsonData);
                        if (tempObj.getBoolean("Status")) {
                            final JSONObject data = tempObj.getJSONObject("Data");
                            OrderDetail.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        OrderDetail.this.dcontractor_work_time.setText("فعالیت در نظیف "+data.getInt("workTime")+" ساعت");
                                        final JSONArray comments = data.getJSONArray("comments");
                                        for (int i = 0; i < comments.length(); i++) {
                                            final JSONObject item = comments.getJSONObject(i);
                                            // Only the comment text is filled in; the other two
                                            // constructor arguments are empty strings.
                                            CommentModelodel comment = new CommentModelodel(
                                                    item.getString("comment"),
                                                    "",
                                                    ""
                                            );
                                            commentList.add(comment);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            final String message = tempObj.getString("Message");
                            OrderDetail.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showSnackError(message);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private void includeViews() {
        // The snackbar is bound to this activity and shared through the static field, and the
        // Retrofit service is created here. Both must exist before setup, click or
        // getSuggestContracted run.
        mFluentSnackbar = FluentSnackbar.create(this);
        this.img_pro = (CircleImageView) findViewById(R.id.details_img_pro);
        this.viewer_name = (TextView) findViewById(R.id.detail_viewer_pro_name);
        this.viewer_phone = (TextView) findViewById(R.id.detail_viewer_pro_phone);
        this.viewer_job = (TextView) findViewById(R.id.detail_viewer_job);
        this.viewer_status = (TextView) findViewById(R.id.detail_viewer_state);
        this.viewer_date = (TextView) findViewById(R.id.detail_viewer_time);
        this.btn_call = (Button) findViewById(R.id.detail_btn_call);
        this.btn_cancel_order = (Button) findViewById(R.id.detail_btn_cancel_order);
        this.btn_show_on_map = (Button) findViewById(R.id.detail_btn_show_on_map);
        this.repeat_order = (Button) findViewById(R.id.detail_btn_repeat_order);
        this.btn_pay = (Button) findViewById(R.id.detail_btn_pay);
        this.rate = (MaterialRatingBar) findViewById(R.id.rate_bar);
        this.detail_btn_change_contractor = (Button) findViewById(R.id.detail_btn_change_contractor);
        this.dcontractor_work_time = (TextView) findViewById(R.id.dcontractor_work_time);
        this.customer_comments = (Button) findViewById(R.id.customer_comments);
        // No cast is needed here because findViewById is generic on current API levels, unlike the
        // casts above.
        this.suggest_contractor = findViewById(R.id.suggest_contractor);
        serviceapi = APIClient.getClient(this).create(APIService.class);
    }

    private void styler() {
        // Hands the whole window's view tree to UIHelper.persianizer; it runs after setContentView
        // so the inflated layout's views are included.
        final ViewGroup mContainer = (ViewGroup) getWindow().getDecorView();
        UIHelper.persianizer(mContainer);
    }

    /**
     * Keeps the default back behavior, which finishes this activity and returns to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {

            super.onBackPressed();

    }
}

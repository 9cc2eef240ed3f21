/*
 * Collects a stair-cleaning order: the floor count and units per floor, plus a choice between an
 * hourly mode (job id 2) and a contract mode (job id 5). On creation, background threads fetch
 * contract time ranges and pricing rates into static fields and GlobalData, while the UI lets the
 * user adjust the counts. Each change reruns calcTime in hourly mode or calcCost in contract mode,
 * and the estimate is shown in viewer_preview. Choosing a mode rebuilds its RecyclerView and
 * fetches its parameter rows; the parsed rows are turned into models on the UI thread. The next
 * button turns the estimate into a whole number of hours, stores it and the counts in GlobalData,
 * then opens OrderParamOne; a right-side drawer links to the account screens.
 */
package ir.galrarix.nazif;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.golovin.fluentstackbar.FluentSnackbar;
import com.tooltip.OnClickListener;
import com.tooltip.Tooltip;

import ir.galrarix.nazif.Model.ContratListTimeModel;
import ir.galrarix.nazif.Util.GeneralUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StairJobActivity extends AppCompatActivity {
    Button btn_neighbor_down, btn_neighbor_up , btn_stair_up , btn_stair_down , btn_contrat , btn_hour , btn_next;
    /**
     * Static so the static calcCost, calcTime and countOf callers can read the current floor count
     * without an activity reference; it points at the latest created activity's view.
     */
    public static     EditText        input_stair;
    static EditText input_neighbor;
    /**
     * Starting values written into the two count fields by setup: four floors and one unit per
     * floor.
     */
    int base_stair = 4, base_neighbor = 1;
    public static TextView viewer_preview;
    private static Button btn_menu;
    DrawerLayout drawerLayout;
    private TextView viewer_credit, viewer_name;
    private LinearLayout lyt_edit_profile, lyt_history, lyt_address, lyt_credit, lyt_tranasctions, lyt_message,lyt_nazzif, lyt_invite, lyt_ticket, lyt_call, lyt_comment;
    private LinearLayout lyt_edit_law;
    private ImageView infoguide;
    /**
     * Backing list for sAdapter; prepareHourParams refills it in place and then notifies the
     * adapter, so the list object itself must stay the same one the adapter was given.
     */
    public static List<StairHourJobsParameteresModel> paramsList = new ArrayList<>();

    public static StairHourParametersAdapter sAdapter;
    public static StairContratParametersAdapter sAdapter2;

    public static List<StairContratJobsParameteresModel> paramsList2 = new ArrayList<>();
    /**
     * Becomes true on the first tap of either mode button; btn_next refuses to continue until
     * then.
     */
    private Boolean clickStatus = false;


    /**
     * Set in includeViews; showSnack dereferences it, so showSnack must not run before
     * includeViews.
     */
    private static FluentSnackbar mFluentSnackbar;
    RecyclerView rcy_jobs, rcy_contjobs;

    /**
     * Shows a red, important two-line snackbar through the shared FluentSnackbar; used for every
     * validation message on this screen.
     */
    public static void showSnack(String txt){
        mFluentSnackbar.create(txt)
                .maxLines(2)
                .backgroundColorRes(R.color.light_red)
                .textColorRes(R.color.colorAccent)
                .duration(0)
                .actionText("Action text")
                .actionTextColorRes(R.color.colorAccent)
                .important()
                .show();
    }
    /**
     * Parts of the contract price: first holds the per-floor charge plus base_price and is rebuilt
     * by calcCost, while second accumulates extras (the contract rows' base prices and the 800
     * steps from the stair buttons) and is only reset when contract mode is entered.
     */
    public static int first = 0;
    public static int second = 0;

    /**
     * Pricing values filled by getPrice from the server. They keep zero, or whatever an earlier
     * load stored, until that response is parsed; v1 to v6 are the per-floor rate for one to six
     * units.
     */
    public static Integer min_price = 0,base_price = 0,v1 = 0,v2 = 0, v3 = 0, v4 = 0, v5 = 0, v6 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stair_job_root);
        // GlobalData selections are reset before anything else so values left by a previous order
        // cannot leak into this one's estimates.
        GlobalData.selectedCost = 0;
        first = 0;
        second = 0;
        GlobalData.minPrice = 0;
        GlobalData.selectedElevators = 0;
        GlobalData.elevator_keeper = 0;
        GlobalData.OrderSuggestedTime = 0.0;
        // Both fetches start their own threads and return at once; neither touches views, so they
        // may run before includeViews.
        getContratTimeList();
        getPrice();
        styler();

        // A job id matching neither mode, so the first tap on either mode button passes its "not
        // already selected" check.
        GlobalData.selected_job_id = 1;

        // includeViews must come before visibility, setup, click and setuptooltip, which all
        // dereference the views it looks up.
        includeViews();
        visibility();
        setup();
        click();
        setuptooltip();
        GlobalData.selectedtaraz = -1;
        OrderParamOne.gender = 1;
    }

    /**
     * Fetches contract time ranges on a background thread and appends one ContratListTimeModel per
     * Data row to GlobalData.contratListTimeList. The list is not cleared here, and nothing is
     * appended when Status is false or the request or parse fails.
     */
    private void getContratTimeList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json; charset=utf-8");
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(GlobalData.BaseURL + "api/contrat/time/list")
                        .get().build();
                try {
                    Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject globalObj = new JSONObject(jsonData);
                        // A false Status leaves the shared list untouched, with no message shown.
                        if (globalObj.getBoolean("Status")) {
                            JSONArray dataArr = globalObj.getJSONArray("Data");
                            for (int i = 0; i < dataArr.length(); ++i) {
                                JSONObject obj = dataArr.getJSONObject(i);
                                GlobalData.contratListTimeList.add(new ContratListTimeModel(obj.getInt("id"), obj.getInt("levelid"),
                                        obj.getString("price_from"), obj.getString("price_to"), obj.getString("hour")));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Fetches the contract pricing rates on a background thread and stores them in the static
     * price fields and GlobalData.minPrice. The server sends them as strings, so each is parsed
     * with Integer.valueOf.
     */
    private void getPrice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json; charset=utf-8");
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(GlobalData.BaseURL + "api/contrat_params_new.php")
                        .get().build();
                try {
                    Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject globalObj = new JSONObject(jsonData);
                        if (globalObj.getBoolean("Status")) {
                            JSONObject obj = globalObj.getJSONObject("Data");
                            min_price =Integer.valueOf(obj.getString("min_price"));
                            GlobalData.minPrice = min_price;
                            base_price = Integer.valueOf(obj.getString("base_price"));
                            // The first key is spelled with a lower-case v and the rest with an
                            // upper-case V; these must match the server's field names exactly.
                            v1 = Integer.valueOf(obj.getString("1_v"));
                            v2 = Integer.valueOf(obj.getString("2_V"));
                            v3 = Integer.valueOf(obj.getString("3_V"));
                            v4 = Integer.valueOf(obj.getString("4_V"));
                            v5 = Integer.valueOf(obj.getString("5_V"));
                            v6 = Integer.valueOf(obj.getString("6_V"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Shows a chain of three tooltips, on the floor field, then the hourly button, then the
     * contract button, only while the "stair" preference is 0. Each tap dismisses the current
     * tooltip and opens the next one.
     */
    private void setuptooltip() {
        if(App.preferences.getInt("stair",0) == 0){
            Tooltip tooltip = new Tooltip.Builder(input_stair)
                    .setText("تعداد طبقات ساختمان و تعداد واحد در هر طبقه را مشخص نمایید و یکی از گزینه های کنتراتی یا ساعتی را انتخاب نمایید")
                    .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                    .setCornerRadius(getResources().getDimension(R.dimen.rad))
                    .setTextColor(getResources().getColor(R.color.white))
                    .show();


            tooltip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(Tooltip view) {
                    view.dismiss();
                    Tooltip tooltip2 = new Tooltip.Builder(btn_hour)
                            .setText("با انتخاب راه پله ساعتی ، با مشخص کردن سایر موارد خدمات ، زمان موردنیاز جهت انجام کار به شما پیشنهاد داده می شود و شما میتوانید در مرحله بعد ساعت پیشنهادی ما را کاهش و افزایش دهید و هزینه سفارش به ازای ساعت موردنیاز محاسبه می گردد")
                            .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                            .setCornerRadius(getResources().getDimension(R.dimen.rad))
                            .setTextColor(getResources().getColor(R.color.white))
                            .show();
                    tooltip2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(Tooltip view) {
                            tooltip2.dismiss();
                            Tooltip tooltip4 = new Tooltip.Builder(btn_contrat)
                                    .setText("با انتخاب راه پله کنتراتی ، جزییات موارد درخواستی را وارد نمایید تا هزینه سفارش محاسبه گردد ؛ توجه فرمایید که  اطلاعات واردشده ، شرح وظایف پیمانکار می باشد و زمان انجام کار ملاک قرار نمی گیرد")
                                    .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                                    .setCornerRadius(getResources().getDimension(R.dimen.rad))
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .show();
                            tooltip4.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(Tooltip view) {
                                    tooltip4.dismiss();
                                }
                            });
                        }
                    });
                }
            });
            // The flag is written right after the first tooltip is shown, not after the chain is
            // finished, so leaving the screen mid-chain still counts as having seen it.
            App.editor.putInt("stair",1);
            App.editor.commit();
        }
    }
    /**
     * Wires every button and drawer entry, and fills the drawer header with the stored name and
     * credit.
     */
    private void click() {
        btn_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the elevator selections and the suggested time on every tap, even when
                // hourly mode is already active; the rebuild below only happens on a switch.
                clickStatus = true;
                GlobalData.selectedElevators = 0;
                GlobalData.elevator_keeper = 0;
                GlobalData.OrderSuggestedTime = 0.0;
                if (GlobalData.selected_job_id != 2) {
                    GlobalData.selected_job_id = 2;
                    rcy_jobs.setVisibility(View.VISIBLE);
                    rcy_contjobs.setVisibility(View.INVISIBLE);
                    btn_hour.setBackground(getResources().getDrawable(R.drawable.action_button_click));
                    btn_contrat.setBackground(getResources().getDrawable(R.drawable.action_button));
                    // Rebuilds the adapter and refetches the hourly service rows. calcTime runs at
                    // once with the current counts, and runs again once the rows arrive in
                    // prepareHourParams.
                    setupHourParamsList();
                    calcTime();
                }
            }
        });
        LinearLayout lyt_about = findViewById(R.id.lyt_edit_about);
        lyt_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.SubURL = "website/?page_id=9";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });
        LinearLayout lyt_quest = findViewById(R.id.lyt_edit_questions);
        lyt_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.SubURL = "website/?page_id=941";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });
        btn_contrat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering contract mode zeroes the cost parts, because prepareContratParams adds
                // each row's base price onto second; without the reset, repeated switches would
                // stack those prices.
                clickStatus = true;
                if (GlobalData.selected_job_id != 5) {
                    GlobalData.selectedCost = 0;
                    first = 0;
                    second = 0;
                    GlobalData.selected_job_id = 5;
                    rcy_jobs.setVisibility(View.INVISIBLE);
                    rcy_contjobs.setVisibility(View.VISIBLE);
                    btn_hour.setBackground(getResources().getDrawable(R.drawable.action_button));
                    btn_contrat.setBackground(getResources().getDrawable(R.drawable.action_button_click));
                    setupContratParamsList();
                    calcCost();
                }
            }
        });
        // Adds one floor and refreshes the active estimate. In contract mode with elevators
        // selected, second grows by 800 and selectedElevators becomes the new floor count, so the
        // extra scales with the floors.
        btn_stair_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = countOf(input_stair);
                input_stair.setText("" + ++value);
                switch (GlobalData.selected_job_id){
                    case 2: calcTime();
                        break;
                    case 5: if(GlobalData.selectedElevators != 0){
                        second += 800;
                        GlobalData.selectedElevators = value;
                        GlobalData.elevator_keeper++; // one more floor charged for the elevator
                    }
                        calcCost();
                        break;
                    default:
                }
            }
        });
        // Removes one floor; at 1 it shows a snackbar and returns before any recalculation. In
        // contract mode, the 800 step and the elevator updates mirror the increase case.
        btn_stair_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = countOf(input_stair);
                if (value != 1) {
                    input_stair.setText("" + --value);
                } else {
                    showSnack("کمتر از این ممکن نیست");
                    return;
                }
                switch (GlobalData.selected_job_id){
                    case 2: calcTime();
                        break;
                    case 5: if(GlobalData.selectedElevators != 0){
                        second -= 800;
                        GlobalData.selectedElevators = value;
                        GlobalData.elevator_keeper--; // one floor less charged for the elevator
                    }
                        calcCost();
                        break;
                    default:
                }
            }
        });
        // Units per floor are capped at 6 by this button; at 6 the tap does nothing, which matches
        // calcCost's six per-unit rates.
        btn_neighbor_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = countOf(input_neighbor);
                if (value < 6) {
                    value++;
                    input_neighbor.setText("" + value);
                    switch (GlobalData.selected_job_id){
                        case 2: calcTime();
                            break;
                        case 5: calcCost();
                            break;
                        default:
                    }
                }
            }
        });
        // At 1 unit the count stays unchanged but the estimate below is still recomputed after the
        // snackbar.
        btn_neighbor_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = countOf(input_neighbor);
                if (value != 1) {
                    value--;
                    input_neighbor.setText("" + value);
                } else {
                    showSnack("کمتر از این ممکن نیست");
                }
                switch (GlobalData.selected_job_id){
                    case 2: calcTime();
                        break;
                    case 5: calcCost();
                        break;
                    default:
                }
            }
        });
        // Validates the mode choice, then produces GlobalData.OrderSuggestedTime. In contract mode
        // it is derived from the cost by GeneralUtil.ContoratServiceTime and anything over 10
        // hours blocks the order. In hourly mode, calcTime recomputes it and caps it at 10.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickStatus == true) {
                    if (GlobalData.selected_job_id == 5) {
                        GlobalData.OrderSuggestedTime = Double.valueOf(GeneralUtil.ContoratServiceTime(GlobalData.selectedCost,2));
                        if(GlobalData.OrderSuggestedTime > 10){
                            showSnack("شما باید برای انجام این کار بیش از یک سفارش ثبت نمایید");
                            return;
                        }
                    }else{
                        calcTime();
                    }
                    if (GlobalData.OrderSuggestedTime == null) {
                        showSnack("شما هیچ گزینه ای رو انتخاب نکردید.");
                    } else {
                        // Orders are at least three hours: a 2.0 estimate becomes 3.0, and a 7.4
                        // estimate rounds to 7.0.
                        if(GlobalData.OrderSuggestedTime < 3){
                            GlobalData.OrderSuggestedTime = 3.0;
                        }else{
                            GlobalData.OrderSuggestedTime = 1.0 * Math.round(GlobalData.OrderSuggestedTime);
                            GlobalData.OrderSuggestedTime = 1.0 * Math.round(GlobalData.OrderSuggestedTime);
                        }
                        // The counts are stored in GlobalData because this activity is finished
                        // right after OrderParamOne starts.
                        GlobalData.selectedStair = countOf(input_stair);
                        GlobalData.selectedNeighbors = countOf(input_neighbor);
                        Intent ParamOne = new Intent(App.context, OrderParamOne.class);
                        startActivity(ParamOne);
                        finish();
                    }
                } else {
                    showSnack("یکی از گزینه های کنتراتی یا ساعتی را انتخاب کنید.");
                }
            }
        });
        viewer_name.setText("سلام " + App.preferences.getString("FName", "") + " عزیز");
        viewer_credit.setText("اعتبار شما : " + FormatHelper.slicePrice("" + App.preferences.getInt("credit", 0)) + " تومان");
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer opens from the right edge, so the open and close checks use
                // Gravity.RIGHT.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
        // Profile, history, address, credit and transactions finish this screen when opened;
        // message, team list, comment, ticket and invite keep it on the back stack.
        lyt_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Pro = new Intent(App.context, ProfileActivity.class);
                startActivity(Pro);
                finish();
            }
        });
        lyt_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent History = new Intent(App.context, OrderListActivity.class);
                startActivity(History);
                finish();
            }
        });
        lyt_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GlobalData.Act is set to 2 before AddressActivity starts, since the launch
                // intent carries no extras.
                GlobalData.Act = 2;
                Intent Address = new Intent(App.context, AddressActivity.class);
                startActivity(Address);
                finish();
            }
        });
        lyt_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Credit = new Intent(App.context, CreditActivity.class);
                startActivity(Credit);
                finish();
            }
        });
        lyt_tranasctions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Trans = new Intent(App.context, TransActionActivity.class);
                startActivity(Trans);
                finish();
            }
        });
        lyt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials the support number stored under "sphone", or a built-in default when that
                // preference is absent.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + App.preferences.getString("sphone", "02100000000")));
                startActivity(intent);
            }
        });
        lyt_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Message = new Intent(App.context, Messages.class);
                startActivity(Message);
            }
        });
        lyt_nazzif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Nazif = new Intent(App.context, NazifList.class);
                startActivity(Nazif);
            }
        });
        lyt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Comment = new Intent(App.context, Comments.class);
                startActivity(Comment);
            }
        });
        lyt_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Ticket = new Intent(App.context, newTicketList.class);
                startActivity(Ticket);
            }
        });
        lyt_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent FreeCredit = new Intent(App.context, FreeCreditActivity.class);
                startActivity(FreeCredit);
            }
        });
        // Registers a second listener on the same about and questions views found earlier; the
        // later setOnClickListener replaces the earlier one, and both set the same SubURL.
        LinearLayout lyt_about1 = findViewById(R.id.lyt_edit_about);
        lyt_about1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.SubURL = "website/?page_id=9";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });
        LinearLayout lyt_quest1 = findViewById(R.id.lyt_edit_questions);
        lyt_quest1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.SubURL = "website/?page_id=941";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });
        // Each web entry writes the shared GlobalData.SubURL path before launching WebBrowser,
        // because the intent itself carries no page.
        lyt_edit_law.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.SubURL = "website/?page_id=946";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });
        infoguide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide dialog cannot be dismissed by tapping outside it, and its status field
                // is set to 2 before it is shown.
                guideDialog guide_Dialog = new guideDialog(StairJobActivity.this);
                guide_Dialog.setCanceledOnTouchOutside(false);
                guide_Dialog.status = 2;
                guide_Dialog.show();
            }
        });
    }

    /**
     * The whole number in the floor or unit field. An empty or non-integer field counts as 1, the
     * least either field takes.
     */
    static int countOf(EditText field) {
        // Integer.parseInt accepts a sign, so "12" gives 12 and "-3" gives -3, while "" or "4a"
        // fall back to 1.
        try {
            return Integer.parseInt(field.getText().toString());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Computes the contract price as floors times the per-floor rate for the unit count, plus
     * base_price and the accumulated extras in second, with min_price as a floor. For example, 4
     * floors and 2 units with v2 = 5000, base_price = 20000 and second = 3000 gives 20000 + 20000
     * + 3000 = 43000; if min_price were 50000, the result would be 50000.
     */
    private static void calcCost() {
        first = 0;
        switch (countOf(input_neighbor)) {
            case 1: first = countOf(input_stair) * v1;
                                break;
            case 2: first = countOf(input_stair) * v2;
                                break;
            case 3: first = countOf(input_stair) * v3;
                                break;
            case 4: first = countOf(input_stair) * v4;
                                break;
            case 5: first = countOf(input_stair) * v5;
                                break;
            case 6: first = countOf(input_stair) * v6;
                                break;
            // Unit counts outside 1 to 6 can only come from typing into the field. They use (units
            // + 1) * 1000 per floor, so 4 floors with 7 units gives 4 * 8000 = 32000.
            default:first = countOf(input_stair) * ((countOf(input_neighbor) + 1) * 1000);
        }
        first += base_price;
        GlobalData.selectedCost = first + second;
        if(GlobalData.selectedCost < min_price){
            GlobalData.selectedCost = min_price;
        }
        viewer_preview.setText("هزینه انجام کار " + GlobalData.selectedCost + " تومان");

    }
    /**
     * Takes the floors halved and rounded as the base hours, then adds the unit and service shares
     * and rounds again. For example, 9 floors, 3 units and 2 selected services gives base 5.0
     * (from 4.5), p = 1.25 and p2 = 0.75, so 5 + 2 * 1.25 + 2 * 0.75 = 9.0. With 21 floors and 1
     * unit, the base rounds to 11, which triggers the snackbar and the cap at 10.
     */
    private static void calcTime() {
        // half an hour per floor, plus 25% of that per extra unit and 15% per selected extra service
        GlobalData.OrderSuggestedTime = countOf(input_stair) / 2.0;
        // Math.round rounds halves up, so 3 floors give 2 hours before the shares are added.
        GlobalData.OrderSuggestedTime = Math.round(GlobalData.OrderSuggestedTime) * 1.0;
        Double n = (double) countOf(input_neighbor) -1 ,p = (25.00 * GlobalData.OrderSuggestedTime)/100 , p2 = (15.00 * GlobalData.OrderSuggestedTime)/100;
        GlobalData.OrderSuggestedTime = (GlobalData.OrderSuggestedTime + (n * p )) + (GlobalData.selected_stair_hour_job_param_l_one_id.size() * p2 );
        GlobalData.OrderSuggestedTime = Math.round(GlobalData.OrderSuggestedTime) * 1.0;
        if(GlobalData.OrderSuggestedTime > 10){
            showSnack("شما باید برای انجام این کار بیش از یک سفارش ثبت نمایید");
            GlobalData.OrderSuggestedTime = 10.00;
        }
        viewer_preview.setText("زمان مورد نیاز " + GlobalData.OrderSuggestedTime + " ساعت");
    }

    /**
     * The menu button is shown only when the "login" preference is nonzero. Both lists stay hidden
     * until a mode button reveals one of them.
     */
    private void visibility() {
        if (App.preferences.getInt("login", 0) == 0) {
            btn_menu.setVisibility(View.INVISIBLE);
        } else {
            btn_menu.setVisibility(View.VISIBLE);
        }
        rcy_jobs.setVisibility(View.INVISIBLE);
        rcy_contjobs.setVisibility(View.INVISIBLE);
    }

    private void setup() {
        input_stair.setText("" + base_stair);
        input_neighbor.setText("" + base_neighbor);
    }

    /**
     * Creates a new adapter over the static paramsList in a two-column grid, then starts the fetch
     * that fills it; this runs on each switch into hourly mode.
     */
    private void setupHourParamsList() {
        sAdapter = new StairHourParametersAdapter(paramsList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(App.context, 2);
        rcy_jobs.setLayoutManager(mLayoutManager);
        rcy_jobs.setItemAnimator(new DefaultItemAnimator());
        rcy_jobs.setAdapter(sAdapter);
        prepareHourParamsData();
    }
    /**
     * Same as the hourly setup but with a single-column list for the contract rows; the fetch it
     * starts adds to second, so it relies on the reset done by the contract button.
     */
    private void setupContratParamsList() {
        sAdapter2 = new StairContratParametersAdapter(paramsList2);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(App.context);
        rcy_contjobs.setLayoutManager(mLayoutManager);
        rcy_contjobs.setItemAnimator(new DefaultItemAnimator());
        rcy_contjobs.setAdapter(sAdapter2);
        prepareContratParamsData();
    }

    /**
     * Fetches contract parameter rows on a background thread into GlobalData's parallel lists,
     * which are cleared first. prepareContratParams is then posted to the UI thread, because it
     * touches the adapter and the preview text.
     */
    private void prepareContratParamsData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json; charset=utf-8");
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(GlobalData.BaseURL + "api/clean_stairs_contrat.php")
                        .get().build();
                try {
                    Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject globalObj = new JSONObject(jsonData);
                        if (globalObj.getBoolean("Status")) {
                            JSONArray dataObj = globalObj.getJSONArray("Data");
                            GlobalData.stair_contrat_job_param_l_one_id.clear();
                            GlobalData.stair_contrat_job_param_l_one_icon.clear();
                            GlobalData.stair_contrat_job_param_l_one_name.clear();
                            GlobalData.stair_contrat_job_param_l_one_price.clear();
                            GlobalData.stair_contrat_job_param_l_one_value.clear();
                            GlobalData.stair_contrat_job_param_l_one_price_plus.clear();
                            GlobalData.stair_contrat_job_param_l_one_part.clear();
                            // The icons are a fixed list of eleven codes paired with server rows
                            // by index. prepareContratParams reads icon.get(i) for every row, so
                            // the server is expected to send at most eleven rows.
                            GlobalData.stair_contrat_job_param_l_one_icon.add("F106");
                            GlobalData.stair_contrat_job_param_l_one_icon.add("F107");
                            GlobalData.stair_contrat_job_param_l_one_icon.add("F104");
                            GlobalData.stair_contrat_job_param_l_one_icon.add("F109");
                            GlobalData.stair_contrat_job_param_l_one_icon.add("F108");
                            GlobalData.stair_contrat_job_param_l_one_icon.add("F103");
                            GlobalData.stair_contrat_job_param_l_one_icon.add("F102");
                            GlobalData.stair_contrat_job_param_l_one_icon.add("F101");
                            GlobalData.stair_contrat_job_param_l_one_icon.add("F100");
                            GlobalData.stair_contrat_job_param_l_one_icon.add("F100");
                            GlobalData.stair_contrat_job_param_l_one_icon.add("F100");
                            // Each row adds one entry to all six data lists in the same order,
                            // keeping index i aligned across them for prepareContratParams.
                            for (int i = 0; i < dataObj.length(); i++) {
                                GlobalData.stair_contrat_job_param_l_one_id.add(dataObj.getJSONObject(i).getInt("pic_id"));
                                GlobalData.stair_contrat_job_param_l_one_name.add(dataObj.getJSONObject(i).getString("image_name"));
                                GlobalData.stair_contrat_job_param_l_one_value.add(dataObj.getJSONObject(i).getInt("input_base_value"));
                                GlobalData.stair_contrat_job_param_l_one_price.add(dataObj.getJSONObject(i).getInt("base_price"));
                                GlobalData.stair_contrat_job_param_l_one_price_plus.add(dataObj.getJSONObject(i).getInt("price_plus"));
                                GlobalData.stair_contrat_job_param_l_one_part.add(dataObj.getJSONObject(i).getInt("input_max_value"));
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    prepareContratParams();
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
        }).start();
    }
    /**
     * Fetches the hourly extra services from the first Data entry's other_services array into
     * GlobalData's parallel lists, then posts prepareHourParams to the UI thread. On a false
     * Status or a failure, the lists and adapter keep their previous contents.
     */
    public void prepareHourParamsData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json; charset=utf-8");
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(GlobalData.BaseURL + "api/clean_stairs_timing.php")
                        .get().build();
                try {
                    Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject globalObj = new JSONObject(jsonData);
                        if (globalObj.getBoolean("Status")) {
                            JSONArray dataObj = globalObj.getJSONArray("Data").getJSONObject(0).getJSONArray("other_services");
                            GlobalData.stair_hour_job_param_l_one_id.clear();
                            GlobalData.stair_hour_job_param_l_one_time.clear();
                            GlobalData.stair_hour_job_param_l_one_icon.clear();
                            GlobalData.stair_hour_job_param_l_one_name.clear();
                            GlobalData.stair_hour_job_param_l_one_price.clear();
                            // The six fixed icon codes line up by index with the service rows, so
                            // more than six rows would exceed this list in prepareHourParams.
                            GlobalData.stair_hour_job_param_l_one_icon.add("F105");
                            GlobalData.stair_hour_job_param_l_one_icon.add("F104");
                            GlobalData.stair_hour_job_param_l_one_icon.add("F103");
                            GlobalData.stair_hour_job_param_l_one_icon.add("F102");
                            GlobalData.stair_hour_job_param_l_one_icon.add("F101");
                            GlobalData.stair_hour_job_param_l_one_icon.add("F100");
                            for (int i = 0; i < dataObj.length(); i++) {
                                GlobalData.stair_hour_job_param_l_one_id.add(dataObj.getJSONObject(i).getInt("service_id"));
                                GlobalData.stair_hour_job_param_l_one_name.add(dataObj.getJSONObject(i).getString("service_name"));
                                GlobalData.stair_hour_job_param_l_one_time.add(dataObj.getJSONObject(i).getDouble("time_plus"));
                                GlobalData.stair_hour_job_param_l_one_price.add(dataObj.getJSONObject(i).getInt("price_plus"));
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    prepareHourParams();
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
        }).start();
    }
    /**
     * Creates the snackbar helper and looks up every view used by the handlers. The static view
     * fields are overwritten here, so they always refer to the most recently created instance.
     */
    private void includeViews() {
        mFluentSnackbar = FluentSnackbar.create(this);

        btn_neighbor_down = findViewById(R.id.stair_btn_neighbor_down);
        btn_neighbor_up = findViewById(R.id.stair_btn_neighbor_up);
        btn_stair_down = findViewById(R.id.stair_btn_stair_down);
        btn_stair_up = findViewById(R.id.stair_btn_stair_up);
        btn_hour = findViewById(R.id.stair_btn_hour);
        btn_next = findViewById(R.id.stair_btn_next);
        btn_contrat = findViewById(R.id.stair_btn_contrat);
        input_stair = findViewById(R.id.stair_input_stair);
        input_neighbor = findViewById(R.id.stair_input_neighbor);
        rcy_jobs = findViewById(R.id.stair_rcy_jobs);
        rcy_contjobs = findViewById(R.id.stair_rcy__contjobs);
        btn_menu = findViewById(R.id.btn_menu);
        drawerLayout = findViewById(R.id.drawer_layout);
        lyt_edit_profile = findViewById(R.id.lyt_edit_profile);
        lyt_history = findViewById(R.id.lyt_edit_history);
        lyt_tranasctions = findViewById(R.id.lyt_edit_transactions);
        lyt_comment = findViewById(R.id.lyt_edit_comment);
        lyt_ticket = findViewById(R.id.lyt_edit_ticket);
        lyt_edit_law = findViewById(R.id.lyt_edit_law);
        lyt_address = findViewById(R.id.lyt_edit_address);
        lyt_credit = findViewById(R.id.lyt_credit);
        lyt_message = findViewById(R.id.lyt_edit_message);
        lyt_invite = findViewById(R.id.lyt_edit_invite);
        lyt_nazzif = findViewById(R.id.lyt_edit_nazif);
        lyt_call = findViewById(R.id.lyt_callo);
        viewer_credit = findViewById(R.id.menu_viewer_credit);
        viewer_name = findViewById(R.id.menu_viewer_name);
        viewer_preview = findViewById(R.id.stair_viewer_preview);
        infoguide = findViewById(R.id.infoguide);
    }

    private void styler() {
        // Runs UIHelper.persianizer over the whole window's view tree; it must follow
        // setContentView so the views exist.
        UIHelper.persianizer(((ViewGroup) getWindow().getDecorView()));
    }

    /**
     * Turns the parallel GlobalData hourly lists into models by index, refreshes the adapter and
     * recomputes the time. It depends on sAdapter having been set by setupHourParamsList.
     */
    public static void prepareHourParams() {
        paramsList.clear();
        for (int i = 0; i < GlobalData.stair_hour_job_param_l_one_id.size(); i++) {
            StairHourJobsParameteresModel param = new StairHourJobsParameteresModel(
                    GlobalData.stair_hour_job_param_l_one_id.get(i),
                    GlobalData.stair_hour_job_param_l_one_price.get(i),
                    GlobalData.stair_hour_job_param_l_one_name.get(i),
                    GlobalData.stair_hour_job_param_l_one_icon.get(i),
                    GlobalData.stair_hour_job_param_l_one_time.get(i)
            );
            StairJobActivity.paramsList.add(param);
        }
        sAdapter.notifyDataSetChanged();
        calcTime();
    }

    /**
     * Turns the parallel contract lists into models, adds each row's base price to second, and
     * copies each row's starting value into a GlobalData selection chosen by row position. It then
     * reprices and refreshes the list.
     */
    public static void prepareContratParams() {
        paramsList2.clear();
        for (int i = 0; i < GlobalData.stair_contrat_job_param_l_one_id.size(); i++) {
            second += GlobalData.stair_contrat_job_param_l_one_price.get(i);
            StairContratJobsParameteresModel param = new StairContratJobsParameteresModel(
                    GlobalData.stair_contrat_job_param_l_one_id.get(i),
                    GlobalData.stair_contrat_job_param_l_one_price.get(i),
                    GlobalData.stair_contrat_job_param_l_one_name.get(i),
                    GlobalData.stair_contrat_job_param_l_one_icon.get(i),
                    GlobalData.stair_contrat_job_param_l_one_value.get(i),
                    GlobalData.stair_contrat_job_param_l_one_price_plus.get(i),
                    GlobalData.stair_contrat_job_param_l_one_part.get(i),
                    GlobalData.stair_contrat_job_param_l_one_value.get(i));
            StairJobActivity.paramsList2.add(param);
            // The mapping goes by position only: row 0 sets parkings and row 3 sets elevators, so
            // the server's row order decides which selection each value lands in. Rows past index
            // 10 set none of them.
            switch(i){
                case 0: GlobalData.selectedParkings = GlobalData.stair_contrat_job_param_l_one_value.get(i);
                    break;
                case 1: GlobalData.selectedYard = GlobalData.stair_contrat_job_param_l_one_value.get(i);
                    break;
                case 2: GlobalData.selectedRoof = GlobalData.stair_contrat_job_param_l_one_value.get(i);
                    break;
                case 3: GlobalData.selectedElevators = GlobalData.stair_contrat_job_param_l_one_value.get(i);
                    break;
                case 4: GlobalData.selectedWindows = GlobalData.stair_contrat_job_param_l_one_value.get(i);
                    break;
                case 5: GlobalData.selectedDoors = GlobalData.stair_contrat_job_param_l_one_value.get(i);
                    break;
                case 6: GlobalData.selectedHouseDoors = GlobalData.stair_contrat_job_param_l_one_value.get(i);
                    break;
                case 7: GlobalData.selectedHouseGuardDoors = GlobalData.stair_contrat_job_param_l_one_value.get(i);
                    break;
                case 8: GlobalData.selectedSecoritWindows = GlobalData.stair_contrat_job_param_l_one_value.get(i);
                    break;
                case 9: GlobalData.selectedpat = GlobalData.stair_contrat_job_param_l_one_value.get(i);
                    break;
                case 10: GlobalData.selectedOthers = GlobalData.stair_contrat_job_param_l_one_value.get(i);
                    break;
            }
        }
        // calcCost runs after the loop so the price includes the base prices just added to second.
        calcCost();
        sAdapter2.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and the home-job selections are cleared
        // before NewOrderActivty is started in its place.
        super.onBackPressed();
        GlobalData.selected_home_job_param_l_one_id.clear();
        Intent newOrd = new Intent(App.context, NewOrderActivty.class);
        startActivity(newOrd);
        finish();
    }
}

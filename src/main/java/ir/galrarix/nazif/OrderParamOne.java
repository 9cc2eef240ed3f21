/*
 * Drives the order step where the customer sets job hours, contractor gender, an optional
 * contractor from their own list, and a date and time, and sees the resulting price. On creation
 * it starts several background fetches: the women's surcharge, the tariff table or contract
 * parameters, shifts, the date surcharge window, contractor group percents and the timing list.
 * Their results land in fields and GlobalData statics without being awaited. The price comes from
 * pricing(), which uses the tariff table, or from calcCost(), which uses per-floor and per-item
 * contract prices when contratRepeat is set; both then apply the women's surcharge, the group
 * percent, rounding to 500 and a date surcharge, and write GlobalData.selectedCost. The hour
 * buttons, gender choices, contractor picks and calendar dismissal call back into one of these
 * two, and confirm copies the choices into GlobalData before opening the address step.
 */
package ir.galrarix.nazif;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.golovin.fluentstackbar.FluentSnackbar;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.tooltip.OnClickListener;
import com.tooltip.Tooltip;

import ir.galrarix.nazif.Model.datePercentModel;
import ir.galrarix.nazif.Model.timingContractModel;
import ir.galrarix.nazif.Util.GeneralUtil;
import ir.galrarix.nazif.helper.CommonHelper;
import ir.galrarix.nazif.network.APIClient;
import ir.galrarix.nazif.network.APIService;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both picker listeners so that onDateSet() can open the time picker itself with this
 * activity as its listener, and onTimeSet() receives the chosen hour and minute and writes them
 * into viewer_shift.
 */
public class OrderParamOne extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Women's surcharge flag: 1 once a female contractor is chosen, 0 otherwise. The gender
     * handlers flip it and reprice only when its value actually changes, so tapping the same
     * gender again does not apply or remove the surcharge twice.
     */
    int price_helper = 0;
    /**
     * GlobalData.selectedCost as it stood when this screen opened. For job 5, pricing() resets the
     * cost to this value before the surcharges, so repeated repricing starts from the same base
     * instead of compounding on the previous result.
     */
    private int firstPrice = 0;

    Date mDate;

    /**
     * Static, so these labels can be reached without an instance; each points at the view bound by
     * the most recently run includeViews(), and calcCost(), pricing(), shiftSetUp() and
     * onDateSet() write to them.
     */
    public static TextView viewert_date, viewer_nomather, viewer_male, viewer_female, viewer_male_icon, viewer_nomather_icon, viewer_female_icon, viewer_final_cost, viewer_final_time, viewer_shift;
    private TextView viewer_name, viewer_credit, input_code;
    /**
     * Dialog opened by openCalender(); a new instance replaces this reference on each open, and
     * its dismissal triggers a reprice.
     */
    public static  NazifDialog nazif;
    private EditText input_time;
    private Button btn_back, btn_confirm, btn_time_up, btn_time_down, btn_calender;
    private LinearLayout op_one_linear_calender;
    private static Button btn_menu;
    private ImageView infoguide;
    private LinearLayout btn_male, btn_female, btn_nomather;
    /**
     * Backing list of the contractor RecyclerView adapter. It is filled by prepareContractorList()
     * on a worker thread and read by index in the item click handler, so a click position maps
     * straight to a NazifCodeModel.
     */
    private List<NazifCodeModel> naziifList = new ArrayList<>();
    private ArrayList<String> codesx = new ArrayList<>();
    private RecyclerView rcy_nazifteam;
    private NazifCodeListListAdapter nAdapter;
    private LinearLayout lyt_nazzif_team;
    /**
     * Confirm needs both of these to be true. This class only ever assigns false to them (on
     * creation, on hour steps and when a gender change raises the hours), so the true values that
     * let confirm proceed have to come from outside it.
     */
    public static Boolean datee = false;
    public static Boolean dateeRe = false;
    /**
     * Preset gender for jobs 5 and 2: onCreate copies it into GlobalData.OrderSelectedSex, paints
     * the matching button and disables all three gender buttons.
     */
    public static int gender = 1;
    /**
     * Selects the pricing path: true means contract pricing through getPriceContrat() and
     * calcCost(), false means tariff-table pricing through getPrice() and pricing(). The gender,
     * contractor and calendar handlers branch on it when repricing.
     */
    public static Boolean contratRepeat = false;
    /**
     * Contract parameters filled by getPriceContrat(). base_price is added to every contract
     * quote, v1 to v6 are per-floor rates chosen by GlobalData.selectedNeighbors in calcCost(),
     * and min_price is the floor a quote is raised to before the surcharges.
     */
    public static Integer min_price = 0, v1 = 0, v2 = 0, v3 = 0, v4 = 0, v5 = 0, v6 = 0, base_price = 0;
    /**
     * Timing list stored by gettimingContractList() when its response arrives; openCalender()
     * hands it to each new dialog, so a dialog opened before the response arrives, or after a
     * failed call, receives null.
     */
    public timingContractModel tiCoModel;
    /**
     * First entry of the date surcharge response. While non-null, a selected date strictly inside
     * its from/to window adds its tariff percent to the quote; it stays null until the response
     * arrives, which skips the surcharge.
     */
    private datePercentModel.additional_percent_date_detail datePercent;
    /**
     * Ten percent of the cost at setup time, using integer division: a cost of 150000 gives 15000.
     */
    private int tenp;
    /**
     * Retrofit service built in includeViews(); getAdditional_Percent_Date() and
     * gettimingContractList() call through it, so includeViews() must run before them.
     */
    private APIService serviceapi;

    /**
     * Last contractor model built by the list loop; each one is also appended to naziifList.
     */
    NazifCodeModel codes = null;

    /**
     * Becomes true once a gender is set by a tap, by a contractor pick or by the job 5/2 preset;
     * confirm refuses the order while it is false and no contractor code has been entered.
     */
    private Boolean genderSelect = false;

    /////////////////////////////////////////// DRAWER /////////////////////////////////////
    private LinearLayout
            lyt_nazzif,
            lyt_invite, lyt_edit_law,
            lyt_message,
            lyt_edit_profile,
            lyt_history,
            lyt_ticket,
            lyt_comment,
            lyt_tranasctions,
            lyt_address,
            lyt_call,
            lyt_credit;
    /**
     * Side drawer that btn_menu opens and closes from the right edge.
     */
    DrawerLayout drawerLayout;
    /**
     * Static so the static showSnack() can reach it; includeViews() creates it, so no message can
     * be shown before that call.
     */
    private static FluentSnackbar mFluentSnackbar;
    /**
     * Tariff rows (service id, name, hours, price) parsed by getPrice(); getPricedetail() searches
     * it for the price of a given service and hour count.
     */
    private List<tarefeModel> tarefeModelList = new ArrayList<>();
    private Integer mainCost = 0;
    private String nazifGroup = "1";
    /**
     * Women's surcharge as a fraction loaded by getPriceForWomen(). The cost is multiplied by it
     * and the product added, so 0.1 turns 200000 into 220000. It stays 0, adding nothing, until
     * the response arrives.
     */
    private double priceWomen = 0;

    /**
     * The call order matters: includeViews() has to precede any Retrofit call and any showSnack(),
     * because it creates serviceapi and the snackbar. None of the background fetches is awaited,
     * so the first quote can be computed before priceWomen, the group percents or datePercent are
     * filled; those adjustments then add nothing or are skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.param_one_root);
        // Runs on its own thread; a response with a false Status finishes this screen.
        getPriceForWomen();
        nazifGroup = "0";

        // Cleared so a date and time chosen on an earlier visit cannot let confirm through on this
        // one.
        datee = false;
        dateeRe = false;


        styler();
        includeViews();
        // Uses serviceapi, which includeViews() created just above.
        getAdditional_Percent_Date();
        shiftSetUp();
        gettimingContractList();
        // Captured before any repricing overwrites GlobalData.selectedCost; pricing() uses it as
        // the fixed base for job 5.
        firstPrice = GlobalData.selectedCost;
        // -1 means no contractor group adjustment: pricing() and calcCost() act only on 1 (reduce)
        // and 3 (add), values a contractor pick derives from the contractor's groups.
        GlobalData.selectedtaraz = -1;
        // Cleared until contractor_group_percent() refills both strings from its own thread.
        GlobalData.reduce_percent = "";
        GlobalData.add_percent = "";

        //check contract time status
        checkContratTimeStatus();

        contractor_group_percent();

        // Only one of the two price loads runs; each finishes by computing and displaying the
        // first quote.
        if (contratRepeat) {
            getPriceContrat();
        } else {
            getPrice();
        }
        setup();
        visibility();
        click();
        setuptooltip();

        // Jobs 5 and 2 take their gender from the static preset and lock all three gender buttons.
        // Other jobs start as male (1) with the buttons free, and genderSelect stays false until
        // the user taps one.
        if (GlobalData.selected_job_id == 5 || GlobalData.selected_job_id == 2) {
            GlobalData.OrderSelectedSex = gender;
            genderSelect = true;
            selectButton();
            btn_male.setEnabled(false);
            btn_female.setEnabled(false);
            btn_nomather.setEnabled(false);
        } else {
            GlobalData.OrderSelectedSex = 1;
        }

    }

    /**
     * Loads the date surcharge window with Retrofit's enqueue, so the callback runs later. A null
     * or empty Data list leaves datePercent null, and failures are ignored, which skips the date
     * surcharge.
     */
    private void getAdditional_Percent_Date() {
        Call<datePercentModel> call = serviceapi.getAdditional_Percent_Date();
        call.enqueue(new Callback<datePercentModel>() {
            @Override
            public void onResponse(Call<datePercentModel> call, Response<datePercentModel> response) {
                if (response.body().getData()!=null&&response.body().getData().size()>0){
                    datePercent = response.body().getData().get(0);
                }
            }

            @Override
            public void onFailure(Call<datePercentModel> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the whole response body in tiCoModel for the calendar dialog; a failed call only logs
     * its message.
     */
    private void gettimingContractList() {
        Call<timingContractModel> call = serviceapi.getTimingContratList();
        call.enqueue(new Callback<timingContractModel>() {
            @Override
            public void onResponse(Call<timingContractModel> call, Response<timingContractModel> response) {
                tiCoModel = response.body();

            }

            @Override
            public void onFailure(Call<timingContractModel> call, Throwable t) {

                CommonHelper.log(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the contract parameters on a plain thread, parses each numeric string into the
     * static fields, and posts prepareContratParamsData() to the UI thread. The post happens after
     * any response that parses as JSON, even one with a false Status, in which case the fields
     * keep their previous values. A JSON or IO error stops the chain, so no contract quote is
     * shown.
     */
    public void getPriceContrat() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json; charset=utf-8");

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/contrat_params_new.php")
                        .get()
                        .build();
                try {
                    // execute() blocks until the response arrives, which is why each fetch in this
                    // class runs on its own new Thread rather than on the UI thread.
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);

                    try {
                        JSONObject Jobject = new JSONObject(jsonData);
                        if (Jobject.getBoolean("Status")) {
                            JSONObject Jobject2 = Jobject.getJSONObject("Data");
                            min_price = Integer.valueOf(Jobject2.getString("min_price"));
                            // min_price is also copied to GlobalData.minPrice.
                            GlobalData.minPrice = min_price;
                            base_price = Integer.valueOf(Jobject2.getString("base_price"));
                            v1 = Integer.valueOf(Jobject2.getString("1_v"));
                            v2 = Integer.valueOf(Jobject2.getString("2_V"));
                            v3 = Integer.valueOf(Jobject2.getString("3_V"));
                            v4 = Integer.valueOf(Jobject2.getString("4_V"));
                            v5 = Integer.valueOf(Jobject2.getString("5_V"));
                            v6 = Integer.valueOf(Jobject2.getString("6_V"));
                        }
                        // Posted to the UI thread, though prepareContratParamsData() immediately
                        // starts another thread for its own request.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                prepareContratParamsData();
                            }
                        });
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
     * Fetches the per-item contract price rows and rebuilds the parallel
     * GlobalData.stair_contrat_job_param_l_one_* lists, so index i in every list describes the
     * same row, then calls calcCost() from this worker thread. calcCost() reads price_plus indices
     * 0 through 10, so the response must supply at least eleven rows in the order those indices
     * expect.
     */
    public void prepareContratParamsData() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json; charset=utf-8");

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/clean_stairs_contrat.php")
                        .get()
                        .build();
                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);

                    try {
                        JSONObject Jobject = new JSONObject(jsonData);
                        if (Jobject.getBoolean("Status")) {
                            JSONArray Jarray = Jobject.getJSONArray("Data");

                            // Every list is cleared before it is filled, so a reload replaces rows
                            // instead of appending duplicates.
                            GlobalData.stair_contrat_job_param_l_one_id.clear();
                            GlobalData.stair_contrat_job_param_l_one_icon.clear();
                            GlobalData.stair_contrat_job_param_l_one_name.clear();
                            GlobalData.stair_contrat_job_param_l_one_price.clear();
                            GlobalData.stair_contrat_job_param_l_one_value.clear();
                            GlobalData.stair_contrat_job_param_l_one_price_plus.clear();
                            GlobalData.stair_contrat_job_param_l_one_part.clear();

                            // Icons form a fixed eleven-entry list, one per row position, rather
                            // than coming from the response; the last three positions share one
                            // icon.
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

                            // Each value is read by key from the same row object, which keeps the
                            // six lists aligned index by index.
                            for (int i = 0; i < Jarray.length(); i++) {
                                GlobalData.stair_contrat_job_param_l_one_id.add(Jarray.getJSONObject(i).getInt("pic_id"));
                                GlobalData.stair_contrat_job_param_l_one_name.add(Jarray.getJSONObject(i).getString("image_name"));
                                GlobalData.stair_contrat_job_param_l_one_value.add(Jarray.getJSONObject(i).getInt("input_base_value"));
                                GlobalData.stair_contrat_job_param_l_one_price.add(Jarray.getJSONObject(i).getInt("base_price"));
                                GlobalData.stair_contrat_job_param_l_one_price_plus.add(Jarray.getJSONObject(i).getInt("price_plus"));
                                GlobalData.stair_contrat_job_param_l_one_part.add(Jarray.getJSONObject(i).getInt("input_max_value"));
                            }
                            // Runs on this worker thread; calcCost() moves its UI work to the main
                            // thread itself.
                            calcCost();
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
     * Builds the contract quote: a per-floor charge picked by GlobalData.selectedNeighbors, plus
     * base_price, plus each item count times its price_plus rate. It then applies the minimum, the
     * women's surcharge, the group percent, rounding and the date surcharge, and writes the result
     * to GlobalData.selectedCost and the cost label. Example: with 3 neighbours, 4 floors, v3 =
     * 20000 and base_price = 50000, the quote is 4 × 20000 + 50000 = 130000 before the items.
     */
    private void calcCost() {
        int first;
        // The int cast truncates a fractional count, so 2.7 takes case 2.
        switch ((int) GlobalData.selectedNeighbors) {
            case 1:
                first = GlobalData.selectedStair * v1;
                break;
            case 2:
                first = GlobalData.selectedStair * v2;
                break;
            case 3:
                first = GlobalData.selectedStair * v3;
                break;
            case 4:
                first = GlobalData.selectedStair * v4;
                break;
            case 5:
                first = GlobalData.selectedStair * v5;
                break;
            case 6:
                first = GlobalData.selectedStair * v6;
                break;
            // For counts outside 1 to 6 the per-floor rate grows with the floor count: 4 floors
            // give 4 × (5 × 1000) = 20000.
            default:
                first = GlobalData.selectedStair * ((GlobalData.selectedStair + 1) * 1000);
        }
        first = base_price + first;

        // Copied into a final local because the anonymous Runnable below can only capture
        // effectively final variables.
        int finalFirst = first;
        // The item sum and all label updates run on the UI thread, since this method is also
        // called from a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                int sumPriceContrat = finalFirst
                        + GlobalData.stair_contrat_job_param_l_one_price_plus.get(0) * GlobalData.selectedParkings
                        + GlobalData.stair_contrat_job_param_l_one_price_plus.get(1) * GlobalData.selectedYard
                        + GlobalData.stair_contrat_job_param_l_one_price_plus.get(2) * GlobalData.selectedRoof;

                // The elevator charge is per floor (price_plus[3] × selectedStair) and applies
                // whenever the elevator count is non-zero, whatever its size.
                if (GlobalData.selectedElevators != 0)
                    sumPriceContrat += GlobalData.stair_contrat_job_param_l_one_price_plus.get(3) * GlobalData.selectedStair;

                // Indices 4 to 10 of price_plus pair with windows, doors, house doors, guard
                // doors, security windows, selectedpat and others in this fixed order, so the
                // server rows must arrive in that order for each count to get its own rate.
                sumPriceContrat = GlobalData.stair_contrat_job_param_l_one_price_plus.get(4) * GlobalData.selectedWindows
                        + sumPriceContrat
                        + GlobalData.stair_contrat_job_param_l_one_price_plus.get(5) * GlobalData.selectedDoors
                        + GlobalData.stair_contrat_job_param_l_one_price_plus.get(6) * GlobalData.selectedHouseDoors
                        + GlobalData.stair_contrat_job_param_l_one_price_plus.get(7) * GlobalData.selectedHouseGuardDoors
                        + GlobalData.stair_contrat_job_param_l_one_price_plus.get(8) * GlobalData.selectedSecoritWindows
                        + GlobalData.stair_contrat_job_param_l_one_price_plus.get(9) * GlobalData.selectedpat
                        + GlobalData.stair_contrat_job_param_l_one_price_plus.get(10) * GlobalData.selectedOthers;

                // Contract jobs have no hourly length: the time field shows "00", and the field
                // and both hour buttons are disabled.
                viewer_final_time.setText("زمان نهایی سفارش : ** کنتراتی است**");
                input_time.setText("00");
                GlobalData.selectedCost = sumPriceContrat;
                // The minimum is applied before the surcharges: with min_price 150000, a sum of
                // 120000 becomes 150000 and then receives the women's and group adjustments on
                // top.
                if (GlobalData.selectedCost < min_price) {
                    GlobalData.selectedCost = min_price;
                }

                btn_time_down.setEnabled(false);
                btn_time_up.setEnabled(false);
                input_time.setEnabled(false);

                // The compound assignment narrows the double product back to int by truncation:
                // 150000 with priceWomen 0.1 becomes 165000.
                if (price_helper == 1) {
                    GlobalData.selectedCost += (GlobalData.selectedCost * priceWomen);

                }
                // Group 1 reduces and group 3 adds, by whole percent with integer division: 165000
                // with reduce_percent "10" loses 16500 and becomes 148500.
                if (GlobalData.selectedtaraz == 1) {

                    GlobalData.selectedCost -= ((GlobalData.selectedCost * Integer.valueOf(GlobalData.reduce_percent)) / 100);
                } else if (GlobalData.selectedtaraz == 3) {

                    GlobalData.selectedCost += ((GlobalData.selectedCost * Integer.valueOf(GlobalData.add_percent)) / 100);
                }
                String pr = FormatHelper.slicePrice("" + GlobalData.selectedCost);
                // The check looks at the last comma-separated group of the formatted price, which
                // is its last three digits, and rounds them up to 500 or 1000 as pricing does.
                if (Integer.valueOf(pr.split(",")[pr.split(",").length - 1]) < 500&&Integer.valueOf(pr.split(",")[pr.split(",").length - 1]) > 0) {

                    // Examples: a formatted price ending in ,240 gains 260 and ends in ,500; one
                    // ending in ,750 gains 250 and reaches the next thousand. An ending of exactly
                    // 000 or 500 matches neither branch and stays as it is.
                    GlobalData.selectedCost += 500 - Integer.valueOf(pr.split(",")[pr.split(",").length - 1]);
                } else if (Integer.valueOf(pr.split(",")[pr.split(",").length - 1]) < 1000&&Integer.valueOf(pr.split(",")[pr.split(",").length - 1]) > 500) {

                    GlobalData.selectedCost += 1000 - Integer.valueOf(pr.split(",")[pr.split(",").length - 1]);
                }

                // The date surcharge comes after rounding, so its result is not rounded again:
                // 148500 with a 5 percent tariff becomes 148500 + 7425 = 155925.
                if (datePercent!=null)
                    try {
                        // compare_date() catches its own parse errors and returns false, so a date
                        // that is unset or malformed simply skips the surcharge.
                        if (compare_date()&& GlobalData.selected_date != null&&!GlobalData.selected_date.isEmpty())
                        GlobalData.selectedCost += ((GlobalData.selectedCost * datePercent.getTariff_additional_percent()) / 100);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                viewer_final_cost.setText("هزینه نهایی سفارش : " + FormatHelper.slicePrice("" + GlobalData.selectedCost) + " تومان");


            }
        });
    }

    /**
     * True only when the selected date lies strictly between the window's from and to dates; a
     * selected day equal to either end returns false. Any exception, including a null date string,
     * is caught and gives false, so the declared ParseException never leaves this method.
     */
    private boolean compare_date() throws ParseException {
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = myFormat.parse(datePercent.getDate_from());
            Date date2 = myFormat.parse(datePercent.getDate_to());
            Date date3 = myFormat.parse(GlobalData.selected_date);
            return date3.compareTo(date1) > 0 && date3.compareTo(date2) < 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Paints the button for GlobalData.OrderSelectedSex as selected (1 male, 0 female, 2 the
     * nomather option) and the other two as unselected. It posts to the UI thread, so it can be
     * called from any thread; any other value changes nothing.
     */
    private void selectButton() {
        if (GlobalData.OrderSelectedSex == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_male.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
                    viewer_male.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                    viewer_male_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                    btn_female.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                    viewer_female.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    viewer_female_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    btn_nomather.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                    viewer_nomather.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    viewer_nomather_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                }
            });
        } else if (GlobalData.OrderSelectedSex == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_male.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                    viewer_male.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    viewer_male_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    btn_female.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
                    viewer_female.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                    viewer_female_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                    btn_nomather.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                    viewer_nomather.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    viewer_nomather_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                }
            });
        } else if (GlobalData.OrderSelectedSex == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_male.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                    viewer_male.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    viewer_male_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    btn_female.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                    viewer_female.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    viewer_female_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    btn_nomather.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
                    viewer_nomather.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                    viewer_nomather_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                }
            });
        }
    }

    /**
     * Shows a four-step tooltip tour over the time field, the male button, the contractor code and
     * the shift label, each tap dismissing one step and opening the next. It runs only while the
     * "pone" preference is 0, and that preference is set to 1 right after the first tooltip
     * appears, so the tour is shown once even if the user never taps through it.
     */
    private void setuptooltip() {
        if (App.preferences.getInt("pone", 0) == 0) {
            Tooltip tooltip = new Tooltip.Builder(input_time)
                    .setText("دراین قسمت شما می توانید بر اساس نیاز خود ، زمان موردنیاز را انتخاب نمایید ؛ توجه فرمایید که حداقل زمان ورودی برای پیمانکار خانم ۴ساعت و برای پیمانکار آقا ۳ ساعت می باشد")
                    .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                    .setCornerRadius(getResources().getDimension(R.dimen.rad))
                    .setTextColor(getResources().getColor(R.color.white))
                    .show();
            tooltip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(Tooltip tooltip) {
                    tooltip.dismiss();
                    Tooltip tooltip2 = new Tooltip.Builder(btn_male)
                            .setText("دراین قسمت جنسیت پیمانکار مورد نیاز خود را انتخاب نمایید ؛ توجه فرمایید که با انتخاب پیمانکار خانم ، حضور حداقل یک خانم در هنگام انجام کار الزامی بوده و هزینه سفارش ۱۰ درصد افزایش می یابد")
                            .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                            .setCornerRadius(getResources().getDimension(R.dimen.rad))
                            .setTextColor(getResources().getColor(R.color.white))
                            .show();
                    tooltip2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(Tooltip tooltip) {
                            tooltip2.dismiss();
                            Tooltip tooltip3 = new Tooltip.Builder(input_code)
                                    .setText("در این قسمت اگر پیمانکار خاصی مدنظر می باشد از لیست نظیف کار انتخاب نمایید تا زمانهای قابل رزرو ایشان جهت انتخاب نمایش داده شود ؛ توجه فرمایید که پیمانکاران فعالی که قبلا به شما خدمات داده و یا شما در لیست نظیف کاران از بخش منو به صورت دستی اضافه کرده اید قابل نمایش می باشند")
                                    .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                                    .setCornerRadius(getResources().getDimension(R.dimen.rad))
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .show();
                            tooltip3.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(Tooltip tooltip) {
                                    tooltip3.dismiss();
                                    Tooltip tooltip4 = new Tooltip.Builder(viewer_shift)
                                            .setText("در این قسمت می توانید تاریخ و زمان مدنظرتان جهت حضور نظیف کار را تا ۳۰ روز آینده تعیین نمایید")
                                            .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                                            .setCornerRadius(getResources().getDimension(R.dimen.rad))
                                            .setTextColor(getResources().getColor(R.color.white))
                                            .show();
                                    tooltip4.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(Tooltip tooltip) {
                                            tooltip4.dismiss();
                                        }
                                    });
                                }
                            });

                        }
                    });
                }
            });

            // Written as soon as the tour starts rather than when it ends.
            App.editor.putInt("pone", 1);
            App.editor.commit();
        }
    }

    /**
     * Hides the menu button unless the "login" preference is non-zero, and starts with the
     * contractor picker hidden until input_code is tapped.
     */
    private void visibility() {
        if (App.preferences.getInt("login", 0) == 0)
            btn_menu.setVisibility(View.INVISIBLE);
        else
            btn_menu.setVisibility(View.VISIBLE);
        lyt_nazzif_team.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the women's surcharge fraction into priceWomen on a worker thread. A false Status
     * finishes the screen; a network or JSON error leaves priceWomen at 0, which adds no
     * surcharge.
     */
    private void getPriceForWomen() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json; charset=utf-8");

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/womanIncreasePercent")
                        .get()
                        .build();
                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);

                    try {
                        JSONObject Jobject = new JSONObject(jsonData);
                        if (Jobject.getBoolean("Status")) {
                            JSONObject Jobject2 = Jobject.getJSONObject("Data");
                            priceWomen = Jobject2.getDouble("percent");
                        } else {
                            finish();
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
     * Shows a non-cancelable progress dialog, loads the tariff table and then prices the current
     * job and hours. The dialog is dismissed as soon as the body has been read; a false Status
     * finishes the screen, and on success the list is also published as
     * GlobalData.tarefeModelList.
     */
    private void getPrice() {
        // GlobalData's list is emptied here and, on success, replaced by this screen's own list
        // object.
        GlobalData.tarefeModelList.clear();
        ProgressDialog pDialog;
        pDialog = new ProgressDialog(OrderParamOne.this);
        pDialog.setMessage("در حال دریافت اطلاعات ...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json; charset=utf-8");

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/tarefe.php")
                        .get()
                        .build();
                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    pDialog.dismiss();
                    try {
                        JSONObject Jobject = new JSONObject(jsonData);
                        if (Jobject.getBoolean("Status")) {
                            JSONArray jsonData1 = Jobject.getJSONArray("Data");
                            for (int i = 0; i < jsonData1.length(); i++) {
                                JSONObject dataObj = jsonData1.getJSONObject(i);
                                // All four values are kept as strings; getPricedetail() matches id
                                // and hours by string equality, so a row with service_time "5.0"
                                // would not match a lookup for "5".
                                tarefeModel tm = new tarefeModel(dataObj.getString("service_id"),
                                        dataObj.getString("service_name"),
                                        dataObj.getString("service_time"),
                                        dataObj.getString("service_price")
                                );
                                tarefeModelList.add(tm);
                            }
                            GlobalData.tarefeModelList = tarefeModelList;
                            // Called on this worker thread; pricing() posts its own UI work.
                            pricing(GlobalData.OrderSuggestedTime, GlobalData.selected_job_id);
                        } else {
                            finish();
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

    /**
     * Stores the price and time strings from the response into GlobalData.price and
     * GlobalData.time; a network or JSON error is only logged and leaves both unchanged.
     */
    private void checkContratTimeStatus() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json; charset=utf-8");

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/checkContratTimeStatus")
                        .get()
                        .build();
                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);

                    try {
                        JSONObject Jobject = new JSONObject(jsonData);
                        if (Jobject.getBoolean("Status")) {
                            JSONObject Jobject2 = Jobject.getJSONObject("Data");
                            GlobalData.price = Jobject2.getString("price");
                            GlobalData.time = Jobject2.getString("time");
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
     * Fills GlobalData.reduce_percent and add_percent as numeric strings; pricing() and calcCost()
     * parse them with Integer.valueOf when the selected group is 1 or 3.
     */
    private void contractor_group_percent() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json; charset=utf-8");

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/contractor_group_percent.php")
                        .get()
                        .build();
                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);

                    try {
                        JSONObject Jobject = new JSONObject(jsonData);
                        if (Jobject.getBoolean("Status")) {
                            JSONObject Jobject2 = Jobject.getJSONObject("Data");
                            GlobalData.reduce_percent = Jobject2.getString("reduce_percent");
                            GlobalData.add_percent = Jobject2.getString("add_percent");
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
     * Linear search for the first tariff row matching both service id and hours. It returns "0"
     * when no row matches, which prices the job at 0 before any adjustment. Example: ("3", "8")
     * returns the price of the row whose service_id is 3 and service_time is 8.
     */
    private String getPricedetail(String service_id, String service_time) {
        for (int i = 0; i < tarefeModelList.size(); i++) {
            if (tarefeModelList.get(i).getService_id().equals(service_id) && tarefeModelList.get(i).getService_time().equals(service_time))
                return tarefeModelList.get(i).getService_price();
        }
        return "0";
    }

    /**
     * Recomputes GlobalData.selectedCost from scratch for the current job and hours, then applies
     * the shared adjustments. The base cost and the women's and group adjustments run on the
     * calling thread; rounding, the date surcharge and the label update are posted to the UI
     * thread. Called on the UI thread, runOnUiThread runs each posted block at once, so the steps
     * happen in source order.
     */
    private void pricing(Double orderSuggestedTime, int selected_job_id) {
        // Job 5 has no hourly table: the cost resets to firstPrice, the time label shows the
        // contract wording, and the hour controls are disabled.
        if (GlobalData.selected_job_id == 5) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    viewer_final_time.setText("زمان نهایی سفارش : ** کنتراتی است**");
                    input_time.setText("00");
                    GlobalData.selectedCost = firstPrice;
                    btn_time_down.setEnabled(false);
                    btn_time_up.setEnabled(false);
                    input_time.setEnabled(false);


                }
            });

        } else {
            // Job ids map to tariff service ids as 1 to "1", 2 to "3", 3 to "2" and 4 to "4". The
            // hour values 4.5 and 7.5 are charged at the 5- and 8-hour rows. An hour with no
            // branch, such as 3.5 or 11, leaves selectedCost at whatever it held before.
            switch (selected_job_id) {
                case 1:
                    if (orderSuggestedTime == 3)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("1", "3"));
                    if (orderSuggestedTime == 4)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("1", "4"));
                    if (orderSuggestedTime == 5 || orderSuggestedTime == 4.5)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("1", "5"));
                    if (orderSuggestedTime == 6)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("1", "6"));
                    if (orderSuggestedTime == 7)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("1", "7"));
                    if (orderSuggestedTime == 8 || orderSuggestedTime == 7.5)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("1", "8"));
                    if (orderSuggestedTime == 9)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("1", "9"));
                    if (orderSuggestedTime == 10)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("1", "10"));
                    break;
                case 2:
                    if (orderSuggestedTime == 3)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("3", "3"));
                    if (orderSuggestedTime == 4)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("3", "4"));
                    if (orderSuggestedTime == 5 || orderSuggestedTime == 4.5)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("3", "5"));
                    if (orderSuggestedTime == 6)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("3", "6"));
                    if (orderSuggestedTime == 7)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("3", "7"));
                    if (orderSuggestedTime == 8 || orderSuggestedTime == 7.5)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("3", "8"));
                    if (orderSuggestedTime == 9)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("3", "9"));
                    if (orderSuggestedTime == 10)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("3", "10"));
                    break;
                case 3:
                    if (orderSuggestedTime == 3)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("2", "3"));
                    if (orderSuggestedTime == 4)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("2", "4"));
                    if (orderSuggestedTime == 5 || orderSuggestedTime == 4.5)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("2", "5"));
                    if (orderSuggestedTime == 6)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("2", "6"));
                    if (orderSuggestedTime == 7)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("2", "7"));
                    if (orderSuggestedTime == 8 || orderSuggestedTime == 7.5)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("2", "8"));
                    if (orderSuggestedTime == 9)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("2", "9"));
                    if (orderSuggestedTime == 10)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("2", "10"));
                    break;
                case 4:
                    if (orderSuggestedTime == 3)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("4", "3"));
                    if (orderSuggestedTime == 4)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("4", "4"));
                    if (orderSuggestedTime == 5 || orderSuggestedTime == 4.5)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("4", "5"));
                    if (orderSuggestedTime == 6)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("4", "6"));
                    if (orderSuggestedTime == 7)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("4", "7"));
                    if (orderSuggestedTime == 8 || orderSuggestedTime == 7.5)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("4", "8"));
                    if (orderSuggestedTime == 9)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("4", "9"));
                    if (orderSuggestedTime == 10)
                        GlobalData.selectedCost = Integer.valueOf(getPricedetail("4", "10"));
                    break;
            }
        }
        // Same adjustment order as calcCost(): the women's fraction, then the group percent, then
        // on the UI thread rounding and the date surcharge. Example: 200000 with priceWomen 0.1
        // and add_percent "5" under group 3 gives 220000, then 231000, which already ends in 000
        // and so is not rounded.
        if (price_helper == 1) {
            GlobalData.selectedCost += (GlobalData.selectedCost * priceWomen);
        }
        if (GlobalData.selectedtaraz == 1) {

            GlobalData.selectedCost -= ((GlobalData.selectedCost * Integer.valueOf(GlobalData.reduce_percent)) / 100);
        } else if (GlobalData.selectedtaraz == 3) {

            GlobalData.selectedCost += ((GlobalData.selectedCost * Integer.valueOf(GlobalData.add_percent)) / 100);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // round the last three digits up to 500 or 1000
                String pr = FormatHelper.slicePrice("" + GlobalData.selectedCost);
                if (Integer.valueOf(pr.split(",")[pr.split(",").length - 1]) < 500&&Integer.valueOf(pr.split(",")[pr.split(",").length - 1]) > 0) {

                    // Example: 231240 gains 260 to reach 231500, and 231760 gains 240 to reach
                    // 232000.
                    GlobalData.selectedCost += 500 - Integer.valueOf(pr.split(",")[pr.split(",").length - 1]);
                } else if (Integer.valueOf(pr.split(",")[pr.split(",").length - 1]) < 1000&&Integer.valueOf(pr.split(",")[pr.split(",").length - 1]) > 500) {

                    GlobalData.selectedCost += 1000 - Integer.valueOf(pr.split(",")[pr.split(",").length - 1]);
                }
                // The date surcharge is added after rounding and only while the selected date is
                // inside datePercent's window.
                if (datePercent!=null)
                    try {
                        if (compare_date()&& GlobalData.selected_date != null&&!GlobalData.selected_date.isEmpty())
                            GlobalData.selectedCost += ((GlobalData.selectedCost * datePercent.getTariff_additional_percent()) / 100);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                viewer_final_cost.setText("هزینه نهایی سفارش : " + FormatHelper.slicePrice("" + GlobalData.selectedCost) + " تومان");
            }
        });
    }

    /**
     * Reloads the shifts into the parallel GlobalData.OrderShifts and OrderShiftsID lists. On the
     * UI thread it then resets the date label to today's Persian date, the shift label to its
     * placeholder, the selected shift to the first id and selected_date to choosed_date. The hour
     * buttons and contractor picks call it, so each of those changes discards a date and time
     * already shown on screen.
     */
    private void shiftSetUp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json; charset=utf-8");

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/work_shifts.php")
                        .get()
                        .build();
                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);

                    try {
                        JSONObject Jobject = new JSONObject(jsonData);
                        if (Jobject.getBoolean("Status")) {
                            JSONArray Jarray = Jobject.getJSONArray("Data");

                            GlobalData.OrderShiftsID.clear();
                            GlobalData.OrderShifts.clear();
                            for (int i = 0; i < Jarray.length(); i++) {
                                GlobalData.OrderShifts.add(Jarray.getJSONObject(i).getString("shift_name"));
                                GlobalData.OrderShiftsID.add(Jarray.getJSONObject(i).getInt("shift_id"));
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When GlobalData.Dd is 1, choosed_date is set to today and Dd
                                    // is reset to 0, so only the first reload after that does
                                    // this.
                                    if (GlobalData.Dd == 1) {
                                        GlobalData.choosed_date = today();
                                        GlobalData.Dd = 0;
                                    }

                                    PersianCalendar persianCalendar = new PersianCalendar();
                                    viewert_date.setText(persianCalendar.getPersianLongDate());
                                    viewer_shift.setText("ساعت");
                                    // Reads index 0, so the response must contain at least one
                                    // shift.
                                    GlobalData.selectedShiftId = GlobalData.OrderShiftsID.get(0);
                                    // selected_date is restored from choosed_date, replacing any
                                    // date picked in onDateSet() since.
                                    GlobalData.selected_date = GlobalData.choosed_date;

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
     * Returns today's date as yyyy-MM-dd from the device clock and, as a side effect, sets
     * GlobalData.cal's day, month and year to today while leaving its other fields as they were.
     * onDateSet() uses the returned string as the zero point of its 30-day window.
     */
    private String today() {
        Calendar c = Calendar.getInstance();

        GlobalData.cal.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
        GlobalData.cal.set(Calendar.MONTH, c.get(Calendar.MONTH));
        GlobalData.cal.set(Calendar.YEAR, c.get(Calendar.YEAR));

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Shows the suggested hours without a trailing ".0", so 4.0 becomes "4" and 4.5 stays "4.5".
     * It picks the contract wording for job 5 and binds the adapter to naziifList, so later
     * notifyDataSetChanged() calls show the rows added to that same list.
     */
    private void setup() {
        input_time.setText(("" + GlobalData.OrderSuggestedTime).replace(".0", ""));
        if (GlobalData.selected_job_id == 5) {
            viewer_final_time.setText("زمان نهایی انجام این کار : ** کنتراتی است**");
        } else {
            viewer_final_time.setText(("زمان نهایی انجام این کار: " + GlobalData.OrderSuggestedTime + " ساعت").replace(".0", ""));
        }
        tenp = (GlobalData.selectedCost * 10) / 100;

        nAdapter = new NazifCodeListListAdapter(naziifList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rcy_nazifteam.setLayoutManager(mLayoutManager);
        rcy_nazifteam.setItemAnimator(new DefaultItemAnimator());
        rcy_nazifteam.setAdapter(nAdapter);
    }


    /**
     * Loads the customer's contractor list into the picker. Data is fetched without the cache so
     * that newly added contractors appear. An empty list, a false Status or a parse error hides the
     * picker and shows a message.
     */
    private void prepareContractorList() {
        // Both lists are cleared on the UI thread before the dialog shows, so the picker never
        // mixes an old list with a new one.
        codesx.clear();
        naziifList.clear();
        ProgressDialog pDialog = new ProgressDialog(OrderParamOne.this);
        pDialog.setMessage("در حال دریافت لیست سرویس دهندگان ...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json;");

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .cacheControl(new CacheControl.Builder().noCache().build())
                        .url(GlobalData.BaseURL + "api/contractors_list.php?customer_id=" + App.preferences.getInt("id", 0))
                        .get()
                        .build();
                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);

                    try {
                        JSONObject Jobject = new JSONObject(jsonData);
                        if (Jobject.getBoolean("Status")) {
                            JSONArray jsonObject = Jobject.getJSONArray("Data");
                            naziifList.clear();
                            if (jsonObject.length() == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pDialog.dismiss();
                                        lyt_nazzif_team.setVisibility(View.INVISIBLE);
                                        showSnack("لیست نظیف کار شما خالی است.");
                                    }
                                });

                            } else {
                                for (int i = 0; i < jsonObject.length(); ++i) {
                                    JSONObject dataObj = jsonObject.getJSONObject(i);


                                    // Only the first entry of contractor_images is used; an empty
                                    // array leaves imageUrl as an empty string.
                                    String imageUrl = "";
                                    JSONArray contractor_images = dataObj.getJSONArray("contractor_images");
                                    if (contractor_images.length() > 0) {
                                        imageUrl = contractor_images.getJSONObject(0).getString("image");
                                    }
                                    Log.d("imageUrl:", imageUrl);

                                    // The name is fname and lname joined by a space. Gender and
                                    // groups stay as strings for the click handler, which treats
                                    // gender "0" as female and splits groups on "@".
                                    codes = new NazifCodeModel(dataObj.getString("nazif_code"),
                                            dataObj.getString("fname")
                                                    + " "
                                                    + dataObj.getString("lname"),
                                            dataObj.getString("gender"),
                                            dataObj.getString("groups"),
                                            dataObj.getString("base_url"),
                                            imageUrl,
                                            dataObj.getString("rate"));
                                    naziifList.add(codes);
                                }
                                // The adapter is notified on the UI thread after the whole list
                                // has been built.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nAdapter.notifyDataSetChanged();
                                        pDialog.dismiss();
                                    }
                                });

                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pDialog.dismiss();
                                    lyt_nazzif_team.setVisibility(View.INVISIBLE);
                                    showSnack("لیست نظیف کار شما خالی است.");
                                }
                            });
                        }
                    } catch (JSONException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pDialog.dismiss();
                                lyt_nazzif_team.setVisibility(View.INVISIBLE);
                                showSnack("لیست نظیف کار شما خالی است.");
                            }
                        });

                        e.printStackTrace();
                    }
                } catch (IOException e) {

                    // A network failure refreshes the adapter and closes the dialog, but leaves
                    // the picker visible and shows no message, unlike the other failure paths.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nAdapter.notifyDataSetChanged();
                            pDialog.dismiss();
                        }
                    });

                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Attaches the listeners. Hour steps, gender choices, contractor picks and calendar dismissal
     * each end in a reprice, and the hour steps and contractor picks also call shiftSetUp(), which
     * resets the shown date and shift.
     */
    private void click() {
        btn_time_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs before the new length is priced, so changing the length also resets the
                // shown date and shift.
                shiftSetUp();
                // The hours read are rounded (a half up, as pricing charges 4.5 as 5), so each step
                // lands on a whole hour, a row of the tarefe table.
                Double val = Math.round(Double.parseDouble(input_time.getText().toString())) * 1.0;
                // Ten hours is the maximum: 9 steps to 10, and 10 shows a message instead. dateeRe
                // is cleared, so confirm is blocked until it is set true again for the new length.
                if (val < 10) {
                    dateeRe = false;
                    val = val + 1;
                    input_time.setText(("" + val).replace(".0", ""));
                    viewer_final_time.setText(("زمان نهایی انجام این کار: " + val + " ساعت").replace(".0", ""));
                    GlobalData.OrderSuggestedTime = val;
                    GlobalData.OrderSuggestedTime = Math.round(GlobalData.OrderSuggestedTime) * 1.0;
                    pricing(val, GlobalData.selected_job_id);
                } else {
                    showSnack("بیشتر از 10 ساعت نمیتوانید انتخاب کنید".replace(".0", ""));
                }
            }
        });

        // Each tap on the code field shows the picker and reloads the list.
        input_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lyt_nazzif_team.setVisibility(View.VISIBLE);
                prepareContractorList();
            }
        });
        LinearLayout lyt_about = (LinearLayout) findViewById(R.id.lyt_edit_about);
        lyt_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.SubURL = "website/?page_id=9";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });
        LinearLayout lyt_quest = (LinearLayout) findViewById(R.id.lyt_edit_questions);
        lyt_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.SubURL = "website/?page_id=941";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });
        btn_time_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shiftSetUp();
                Double val = Math.round(Double.parseDouble(input_time.getText().toString())) * 1.0;
                // The minimum length depends on gender: 4 hours for female (0), 3 for the other
                // values. A female order at 4 hours shows a message, while a male order at 4 steps
                // down to 3.
                if (GlobalData.OrderSelectedSex == 0) {
                    if (val > 4) {
                        dateeRe = false;
                        val = val - 1;
                        input_time.setText(("" + val).replace(".0", ""));
                        viewer_final_time.setText(("زمان نهایی انجام این کار: " + val + " ساعت").replace(".0", ""));

                        GlobalData.OrderSuggestedTime = val;
                        GlobalData.OrderSuggestedTime = Math.round(GlobalData.OrderSuggestedTime) * 1.0;
                        pricing(val, GlobalData.selected_job_id);
                    } else {
                        showSnack("کمتر از 4 ساعت نمیتوانید انتخاب کنید".replace(".0", ""));
                    }
                } else {
                    if (val > 3) {
                        dateeRe = false;
                        val = val - 1;
                        input_time.setText(("" + val).replace(".0", ""));
                        viewer_final_time.setText(("زمان نهایی انجام این کار: " + val + " ساعت").replace(".0", ""));

                        GlobalData.OrderSuggestedTime = val;
                        GlobalData.OrderSuggestedTime = Math.round(GlobalData.OrderSuggestedTime) * 1.0;
                        pricing(val, GlobalData.selected_job_id);
                    } else {
                        showSnack("کمتر از 3 ساعت نمیتوانید انتخاب کنید".replace(".0", ""));
                    }
                }
            }
        });
        // Switching to male removes the women's surcharge only if it was on (price_helper 1), then
        // reprices by the active path; the hour count is left unchanged.
        btn_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderSelect = true;
                GlobalData.OrderSelectedSex = 1;
                btn_male.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
                viewer_male.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                viewer_male_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                btn_female.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                viewer_female.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                viewer_female_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                btn_nomather.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                viewer_nomather.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                viewer_nomather_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));

                if (price_helper == 1) {
                    price_helper = 0;
                    if (contratRepeat) {
                        calcCost();
                    } else {
                        pricing(GlobalData.OrderSuggestedTime, GlobalData.selected_job_id);
                    }
                }

            }
        });
        // Turns the surcharge on only if it was off, then enforces the 4-hour minimum: at 3 hours,
        // the field and OrderSuggestedTime become 4 and the quote is computed again for 4 hours.
        btn_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderSelect = true;
                GlobalData.OrderSelectedSex = 0;
                btn_male.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                viewer_male.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                viewer_male_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                btn_female.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
                viewer_female.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                viewer_female_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                btn_nomather.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                viewer_nomather.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                viewer_nomather_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                if (price_helper == 0) {
                    price_helper = 1;
                    if (contratRepeat) {
                        calcCost();
                    } else {
                        pricing(GlobalData.OrderSuggestedTime, GlobalData.selected_job_id);
                    }
                }
                // The field is read as typed, without rounding, so 3.5 counts as below 4 and is
                // raised to 4.
                Double val = Double.parseDouble(input_time.getText().toString());
                if (val < 4) {
                    dateeRe = false;
                    input_time.setText(("" + "4.0").replace(".0", ""));
                    // The label set here is replaced at the end of the handler by the value of
                    // OrderSuggestedTime, so it ends up showing 4.
                    viewer_final_time.setText(("زمان نهایی انجام این کار: " + val + " ساعت").replace(".0", ""));

                    GlobalData.OrderSuggestedTime = 4.0;
                    GlobalData.OrderSuggestedTime = Math.round(GlobalData.OrderSuggestedTime) * 1.0;
                    if (contratRepeat) {
                        calcCost();
                    } else {
                        pricing(4.0, GlobalData.selected_job_id);
                    }
                }
                viewer_final_time.setText(("زمان نهایی انجام این کار: " + GlobalData.OrderSuggestedTime + " ساعت").replace(".0", ""));
            }
        });
        // Prices like the male choice: it clears the women's surcharge if it was set, and records
        // OrderSelectedSex as 2.
        btn_nomather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderSelect = true;
                GlobalData.OrderSelectedSex = 2;
                btn_male.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                viewer_male.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                viewer_male_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                btn_female.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                viewer_female.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                viewer_female_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                btn_nomather.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
                viewer_nomather.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                viewer_nomather_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                if (price_helper == 1) {
                    price_helper = 0;
                    if (contratRepeat) {
                        calcCost();
                    } else {
                        pricing(GlobalData.OrderSuggestedTime, GlobalData.selected_job_id);
                    }
                }

            }
        });


        // The button and the surrounding row both open the same dialog.
        btn_calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCalender();
            }
        });


        op_one_linear_calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalender();
            }
        });


        // Returns to the previous step for the current job: OrderDetail when GlobalData.r is true
        // (clearing it), otherwise the job's entry screen, and job 4 also resets
        // OrderSuggestedTime to 3. Any other job id does nothing. onBackPressed() repeats the same
        // mapping, so the two must change together.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (GlobalData.selected_job_id) {
                    case 1:
                        Intent HomeJob;
                        if (GlobalData.r) {
                            HomeJob = new Intent(App.context, OrderDetail.class);
                            GlobalData.r = false;
                        } else {
                            HomeJob = new Intent(App.context, NewOrderActivty.class);
                        }
                        startActivity(HomeJob);
                        finish();
                        break;
                    case 2:
                        Intent StairJob;
                        if (GlobalData.r) {
                            StairJob = new Intent(App.context, OrderDetail.class);
                            GlobalData.r = false;
                        } else {
                            StairJob = new Intent(App.context, StairJobActivity.class);
                        }
                        startActivity(StairJob);
                        finish();
                        break;
                    case 3:
                        Intent OfficeJob;
                        if (GlobalData.r) {
                            OfficeJob = new Intent(App.context, OrderDetail.class);
                            GlobalData.r = false;
                        } else {
                            OfficeJob = new Intent(App.context, NewOrderActivty.class);
                        }
                        startActivity(OfficeJob);
                        finish();
                        break;
                    case 4:
                        Intent params;
                        if (GlobalData.r) {
                            params = new Intent(App.context, OrderDetail.class);
                            GlobalData.r = false;
                        } else {
                            params = new Intent(App.context, catering.class);
                        }
                        GlobalData.OrderSuggestedTime = (double) 3;
                        startActivity(params);
                        finish();
                        break;
                    case 5:
                        Intent StairJobs;
                        if (GlobalData.r) {
                            StairJobs = new Intent(App.context, OrderDetail.class);
                            GlobalData.r = false;
                        } else {
                            StairJobs = new Intent(App.context, StairJobActivity.class);
                        }
                        startActivity(StairJobs);
                        finish();
                        break;
                }
            }
        });
        // Checks run in this order: a gender must be chosen unless a contractor code is entered,
        // then both date flags must be true. On success the hours (skipped for job 5), the shift
        // time with ":00" appended and the contractor code ("0" when none) go into GlobalData, the
        // cost is copied to selectedCost_Original, and the address screen opens with Act set to 1.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(genderSelect) && input_code.getText().toString().equals(""))
                    showSnack("جنسیت را انتخاب کنید.");
                else if (datee && dateeRe) {
                    GlobalData.Act = 1;
                    if (GlobalData.selected_job_id != 5)
                        GlobalData.selectedTime = (int) Double.parseDouble(input_time.getText().toString());
                    // With viewer_shift showing "09:05", selectedtiming becomes "09:05:00".
                    GlobalData.selectedtiming = viewer_shift.getText().toString() + ":00";

                    GlobalData.selectedProCode = input_code.getText().toString();

                    if (GlobalData.selectedProCode.length() == 0) {
                        GlobalData.selectedProCode = "0";
                    }
                    Intent Address = new Intent(App.context, AddressActivity.class);
                    GlobalData.selectedCost_Original = GlobalData.selectedCost;
                    startActivity(Address);
                    finish();
                } else {
                    showSnack("تاریخ و زمان را تعیین کنید.");
                }
            }
        });
        // Picking a contractor fills the code and hides the picker. It forces the gender to the
        // contractor's: gender "0" gives female with the 4-hour minimum, and anything else gives
        // male. It then applies the group rule, opens the calendar and locks all three gender
        // buttons, so the chosen gender cannot drift from the contractor's.
        rcy_nazifteam.addOnItemTouchListener(new RecyclerTouchListener(App.context, rcy_nazifteam, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                shiftSetUp();
                rcy_nazifteam.setVisibility(View.VISIBLE);
                input_code.setText(naziifList.get(position).getCode());
                lyt_nazzif_team.setVisibility(View.INVISIBLE);

                // Each gender branch reprices only when price_helper changes, but the group block
                // below reprices again whenever groups is non-empty.
                if (naziifList.get(position).getGender().equals("0")) {

                    genderSelect = true;
                    GlobalData.OrderSelectedSex = 0;
                    btn_male.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                    viewer_male.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    viewer_male_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    btn_female.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
                    viewer_female.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                    viewer_female_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                    btn_nomather.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                    viewer_nomather.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    viewer_nomather_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    if (price_helper == 0) {
                        price_helper = 1;
                        if (contratRepeat) {
                            calcCost();
                        } else {
                            pricing(GlobalData.OrderSuggestedTime, GlobalData.selected_job_id);
                        }
                    }
                    Double val = Double.parseDouble(input_time.getText().toString());
                    if (val < 4) {
                        dateeRe = false;
                        input_time.setText(("" + "4.0").replace(".0", ""));
                        viewer_final_time.setText(("زمان نهایی انجام این کار: " + val + " ساعت").replace(".0", ""));

                        GlobalData.OrderSuggestedTime = 4.0;
                        GlobalData.OrderSuggestedTime = Math.round(GlobalData.OrderSuggestedTime) * 1.0;
                        if (contratRepeat) {
                            calcCost();
                        } else
                            pricing(4.0, GlobalData.selected_job_id);
                    }
                } else {

                    genderSelect = true;
                    GlobalData.OrderSelectedSex = 1;
                    btn_male.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
                    viewer_male.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                    viewer_male_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                    btn_female.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                    viewer_female.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    viewer_female_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    btn_nomather.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                    viewer_nomather.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    viewer_nomather_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                    if (price_helper == 1) {
                        price_helper = 0;
                        if (contratRepeat) {
                            calcCost();
                        } else {
                            pricing(GlobalData.OrderSuggestedTime, GlobalData.selected_job_id);
                        }
                    }
                }
                // groups is an "@"-separated list of up to three group numbers, and the highest
                // one wins: "1@3" selects 3 (add_percent) and "1" selects 1 (reduce_percent). More
                // than three parts leave selectedtaraz as it was, and an empty string skips this
                // block, keeping the previous group.
                if (!naziifList.get(position).getGroups().equals("")) {
                    String[] taraz = naziifList.get(position).getGroups().split("@");
                    if (taraz.length == 1) {
                        GlobalData.selectedtaraz = Integer.valueOf(taraz[0]);
                    } else if (taraz.length == 2) {
                        if (Integer.valueOf(taraz[0]) > Integer.valueOf(taraz[1])) {
                            GlobalData.selectedtaraz = Integer.valueOf(taraz[0]);
                        } else {
                            GlobalData.selectedtaraz = Integer.valueOf(taraz[1]);
                        }
                    } else if (taraz.length == 3) {
                        GlobalData.selectedtaraz = Math.max(Math.max(Integer.valueOf(taraz[0]), Integer.valueOf(taraz[1])), Integer.valueOf(taraz[2]));
                    }
                    // For job 5, the service time is derived from the current cost and the chosen
                    // group by GeneralUtil.ContoratServiceTime before repricing.
                    if (GlobalData.selected_job_id == 5) {
                        GlobalData.OrderSuggestedTime = Double.valueOf(GeneralUtil.ContoratServiceTime(GlobalData.selectedCost, GlobalData.selectedtaraz));
                    }
                    if (contratRepeat) {
                        calcCost();
                    } else {
                        pricing(GlobalData.OrderSuggestedTime, GlobalData.selected_job_id);
                    }
                }

                // The calendar opens with GlobalData.Nazifkar_id taken from the code just entered.
                openCalender();

                // Nothing in this class enables these buttons again after a contractor pick.
                btn_male.setEnabled(false);
                btn_female.setEnabled(false);
                btn_nomather.setEnabled(false);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        viewer_name.setText("سلام " + App.preferences.getString("FName", "") + " عزیز");
        viewer_credit.setText("اعتبار شما : " + FormatHelper.slicePrice("" + App.preferences.getInt("credit", 0)) + " تومان");
        // Toggles the right-hand drawer.
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
                    drawerLayout.closeDrawers();
                else
                    drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        // The profile, history, address, credit and transaction entries call finish() after
        // starting their screen; the message, contractor list, comment, ticket and invite entries
        // open on top and keep this one.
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
                // Dials the number stored in the "sphone" preference, or the built-in default when
                // it is absent.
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
        LinearLayout lyt_about1 = (LinearLayout) findViewById(R.id.lyt_edit_about);
        lyt_about1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.SubURL = "website/?page_id=9";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });
        LinearLayout lyt_quest1 = (LinearLayout) findViewById(R.id.lyt_edit_questions);
        lyt_quest1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.SubURL = "website/?page_id=941";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });
        infoguide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog guide_Dialog = new guideDialog(OrderParamOne.this);
                guide_Dialog.setCanceledOnTouchOutside(false);
                guide_Dialog.status = 4;
                guide_Dialog.show();
            }
        });
        lyt_edit_law.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.SubURL = "website/?page_id=946";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });
    }

    /**
     * Builds a fresh NazifDialog with the contractor id (0 when no code is entered), the hour
     * count and the timing list. Whenever it is dismissed, by any means, the quote is recomputed
     * by the active path. Back dismisses it, and the key listener returns true for every key, so
     * no key reaches the activity while it is open.
     */
    private void openCalender() {
        if (input_code.getText().toString().equals(""))
            GlobalData.Nazifkar_id = 0;
        else
            GlobalData.Nazifkar_id = Integer.valueOf(input_code.getText().toString());
        nazif = new NazifDialog(OrderParamOne.this);
        // The hour field must hold an integer string here; for job 5 it holds "00", which gives 0.
        nazif.timeLength = Integer.valueOf(input_time.getText().toString());
        nazif.tiCoModel = tiCoModel;
        nazif.setCanceledOnTouchOutside(false);
        nazif.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        nazif.show();
        nazif.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                }
                return true;
            }
        });
        nazif.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (contratRepeat) {
                    calcCost();
                } else {
                    pricing(GlobalData.OrderSuggestedTime, GlobalData.selected_job_id);
                }
            }
        });
    }

    /**
     * Binds every view and creates the snackbar and the Retrofit service; it must run after
     * setContentView() and before anything that reads these fields.
     */
    private void includeViews() {
        mFluentSnackbar = FluentSnackbar.create(this);
        btn_time_up = (Button) findViewById(R.id.op_one_btn_time_up);
        btn_calender = (Button) findViewById(R.id.op_one_btn_calender);
        btn_time_down = (Button) findViewById(R.id.op_one_btn_time_down);
        btn_confirm = (Button) findViewById(R.id.op_one_btn_confirm);
        btn_back = (Button) findViewById(R.id.op_one_btn_back);
        btn_male = (LinearLayout) findViewById(R.id.op_one_lyt_male);
        btn_female = (LinearLayout) findViewById(R.id.op_one_lyt_female);
        btn_nomather = (LinearLayout) findViewById(R.id.op_one_lyt_nomather);
        lyt_nazzif_team = (LinearLayout) findViewById(R.id.lyt_nazziff_team);
        input_time = (EditText) findViewById(R.id.op_one_input_time);
        input_code = (TextView) findViewById(R.id.op_one_input_code);
        viewer_male = (TextView) findViewById(R.id.op_one_viwer_male);
        viewer_final_cost = (TextView) findViewById(R.id.op_one_viewer_final_cost);
        viewer_final_time = (TextView) findViewById(R.id.op_one_viewer_final_time);

        viewer_male_icon = (TextView) findViewById(R.id.op_one_viwer_male_icon);
        viewer_nomather = (TextView) findViewById(R.id.op_one_viwer_nomather);
        viewer_nomather_icon = (TextView) findViewById(R.id.op_one_viwer_nomather_icon);
        viewer_female = (TextView) findViewById(R.id.op_one_viwer_female);
        viewer_female_icon = (TextView) findViewById(R.id.op_one_viwer_female_icon);
        viewert_date = (TextView) findViewById(R.id.op_one_viwer_date);
        viewer_shift = (TextView) findViewById(R.id.op_one_viwer_shift);

        rcy_nazifteam = (RecyclerView) findViewById(R.id.rcy_naziif_team);
        btn_menu = (Button) findViewById(R.id.btn_menu);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        lyt_edit_profile = (LinearLayout) findViewById(R.id.lyt_edit_profile);
        lyt_history = (LinearLayout) findViewById(R.id.lyt_edit_history);
        lyt_tranasctions = (LinearLayout) findViewById(R.id.lyt_edit_transactions);
        lyt_comment = (LinearLayout) findViewById(R.id.lyt_edit_comment);
        lyt_ticket = (LinearLayout) findViewById(R.id.lyt_edit_ticket);
        lyt_edit_law = (LinearLayout) findViewById(R.id.lyt_edit_law);
        lyt_address = (LinearLayout) findViewById(R.id.lyt_edit_address);
        lyt_credit = (LinearLayout) findViewById(R.id.lyt_credit);
        lyt_message = (LinearLayout) findViewById(R.id.lyt_edit_message);
        lyt_invite = (LinearLayout) findViewById(R.id.lyt_edit_invite);
        lyt_nazzif = (LinearLayout) findViewById(R.id.lyt_edit_nazif);
        lyt_call = (LinearLayout) findViewById(R.id.lyt_callo);
        viewer_credit = (TextView) findViewById(R.id.menu_viewer_credit);
        viewer_name = (TextView) findViewById(R.id.menu_viewer_name);
        op_one_linear_calender = (LinearLayout) findViewById(R.id.op_one_linear_calender);
        infoguide = (ImageView) findViewById(R.id.infoguide);
        serviceapi = APIClient.getClient(this).create(APIService.class);
    }

    /**
     * Runs over the whole decor view, so it covers the drawer as well as the order form.
     */
    private void styler() {
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }

    /**
     * Static, so a message can be shown without an instance; it uses the snackbar created by the
     * most recent includeViews().
     */
    public static void showSnack(String text) {
        mFluentSnackbar.create(text)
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
     * Same per-job navigation as btn_back. The default back handling is never called, so for a job
     * id outside 1 to 5 back does nothing.
     */
    @Override
    public void onBackPressed() {
        switch (GlobalData.selected_job_id) {
            case 1:
                Intent HomeJob;
                if (GlobalData.r) {
                    HomeJob = new Intent(App.context, OrderDetail.class);
                    GlobalData.r = false;
                } else {
                    HomeJob = new Intent(App.context, NewOrderActivty.class);
                }
                startActivity(HomeJob);
                finish();
                break;
            case 2:
                Intent StairJob;
                if (GlobalData.r) {
                    StairJob = new Intent(App.context, OrderDetail.class);
                    GlobalData.r = false;
                } else {
                    StairJob = new Intent(App.context, StairJobActivity.class);
                }
                startActivity(StairJob);
                finish();
                break;
            case 3:
                Intent OfficeJob;
                if (GlobalData.r) {
                    OfficeJob = new Intent(App.context, OrderDetail.class);
                    GlobalData.r = false;
                } else {
                    OfficeJob = new Intent(App.context, NewOrderActivty.class);
                }
                startActivity(OfficeJob);
                finish();
                break;
            case 4:
                Intent params;
                if (GlobalData.r) {
                    params = new Intent(App.context, OrderDetail.class);
                    GlobalData.r = false;
                } else {
                    params = new Intent(App.context, catering.class);
                }
                GlobalData.OrderSuggestedTime = (double) 3;
                startActivity(params);
                finish();
                break;
            case 5:
                Intent StairJobs;
                if (GlobalData.r) {
                    StairJobs = new Intent(App.context, OrderDetail.class);
                    GlobalData.r = false;
                } else {
                    StairJobs = new Intent(App.context, StairJobActivity.class);
                }
                startActivity(StairJobs);
                finish();
                break;
        }
    }

    /**
     * Accepts a Persian date from today up to 29 days ahead, counted in whole days from today's
     * midnight. Today gives 0 and is accepted, 30 days ahead is refused with a message, and a past
     * day is refused with another. An accepted date updates the date label and
     * GlobalData.selected_date (as yyyy-MM-dd), then opens the 24-hour time picker at 10:00.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = "You picked the following date: " + year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        Log.i("Dst", date);

        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setPersianDate(year, monthOfYear, dayOfMonth);


        long                 milis = persianCalendar.getTimeInMillis();

            Date userDob = null;
            Date today = null;
            try {
                // Both sides are reparsed from yyyy-MM-dd strings, so the time of day drops out
                // and the difference is a whole number of days.
                userDob = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(DateFormat.format("yyyy-MM-dd", milis).toString());
                today  =new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(today());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long diff = userDob.getTime() - today.getTime();


            // Integer division by the number of milliseconds in a day: a 3-day gap gives 3. A gap
            // that spans a shortened daylight-saving day measures slightly under three days and
            // truncates to 2.
            int numOfDays = (int) (diff / (1000 * 60 * 60 * 24));
        Log.i("Dst", ""+numOfDays);

        int hours = (int) (diff / (1000 * 60 * 60));
            int minutes = (int) (diff / (1000 * 60));
            int seconds = (int) (diff / (1000));

        if (numOfDays < 0)
            showSnack("تاریخ انتخاب شده مربوط به گذشته است");
        else if (numOfDays < 30) {
            Log.i("Dst",persianCalendar.getPersianLongDate());
            viewert_date.setText(persianCalendar.getPersianLongDate());
            Log.i("Dst", DateFormat.format("yyyy-MM-dd", milis).toString());
            GlobalData.selected_date = DateFormat.format("yyyy-MM-dd", milis).toString();
            TimePickerDialog timePickerDialog = TimePickerDialog
                    .newInstance(OrderParamOne.this, 10, 0, true);
            // Shown through the platform fragment manager; the chosen time arrives in onTimeSet().
            timePickerDialog.show(getFragmentManager(), "Timepickerdialog");
        } else
            showSnack("فاصله تاریخ انتخاب شده بیشتر از حد مجاز است");
    }

    /**
     * Writes the picked time into viewer_shift as zero-padded HH:mm: 9 and 5 give "09:05", and 14
     * and 30 give "14:30". Confirm appends ":00" to this text.
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        if (hourOfDay < 10) {
            if (minute < 10)
                viewer_shift.setText("0" + hourOfDay + ":0" + minute);
            else
                viewer_shift.setText("0" + hourOfDay + ":" + minute);
        } else {
            if (minute < 10)
                viewer_shift.setText(hourOfDay + ":0" + minute);
            else
                viewer_shift.setText(hourOfDay + ":" + minute);
        }
    }
}

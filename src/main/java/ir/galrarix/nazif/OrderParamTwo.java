/*
 * Second order step: the user picks a contractor level, may apply one discount code, chooses a
 * payment type and adds a description, and the order is then submitted from values that earlier
 * screens left in GlobalData. The price lives in GlobalData.selectedCost. The level buttons
 * rebuild it from the main_cost snapshot taken in onCreate, and the code check and first-buy offer
 * subtract from whatever it currently holds. onCreate must run includeViews before the other setup
 * steps, because those steps and the static snackbar helpers use the views and the FluentSnackbar
 * it creates. The submit button leads through an optional login dialog to orderDetailDialog, and
 * the public createOrd starts createOrders. createOrders checks order history on a worker thread,
 * may show a one-time first-buy offer, and then posts a job-specific JSON body through Retrofit
 * before opening OrderSubmitSuccess.
 */
package ir.galrarix.nazif;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.golovin.fluentstackbar.FluentSnackbar;
import com.google.gson.JsonObject;
import com.tooltip.Tooltip;

import in.goodiebag.carouselpicker.CarouselPicker;

import ir.galrarix.nazif.Dialog.selectContractorDialog;
import ir.galrarix.nazif.Model.createOrderModel;
import ir.galrarix.nazif.network.APIClient;
import ir.galrarix.nazif.network.APIService;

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

import retrofit2.Call;
import retrofit2.Callback;

/**
 * مرحله دوم ثبت سفارش
 */
public class OrderParamTwo extends AppCompatActivity {

    /**
     * Static so the static showSnack and showSnackSuccess can reach it. includeViews reassigns it
     * each time an instance is created, so both helpers always draw on the most recently created
     * OrderParamTwo, and they throw a NullPointerException if called before any instance has run
     * includeViews.
     */
    private static FluentSnackbar mFluentSnackbar;
    /**
     * Three-page level picker. pickerListener writes its page index plus one to
     * GlobalData.selectedtaraz. onCreate leaves it enabled only when no level was chosen before
     * this screen.
     */
    CarouselPicker carouselPicker;
    /**
     * The submit button, three payment buttons, the discount-check button and three level buttons.
     * Within the payment group and within the level group, the chosen button gets the
     * action_button_click background and the other two get action_button_normal.
     */
    Button btn_submit_order,
            btn_pay_cash,
            btn_pay_credit,
            btn_pay_online,
            btn_offcode,
            op_two_btn_khob,
            op_two_btn_khkhob,
            op_two_btn_alii;
    /**
     * input_offcode holds the code sent to check_discounts and stored as discount_code. input_desc
     * is read only at submit time, into the description field of every request body.
     */
    EditText input_offcode,
            input_desc;
    /**
     * viewer_final_cost is rewritten after every change to GlobalData.selectedCost. viewer_credit
     * is filled once, in setup.
     */
    TextView viewer_final_cost,
            viewer_credit;
    /**
     * Replaced with a new dialog each time show_order_Dialog runs with a payment type chosen.
     */
    private orderDetailDialog order_Detail;
    /**
     * Retrofit interface built in includeViews. createOrders calls one of its five create methods,
     * chosen by GlobalData.selected_job_id.
     */
    private APIService serviceapi;
    /**
     * Set to 1 on the UI thread once a code check returns Status true. btn_offcode refuses any
     * further code while it is non-zero, and nothing in this class sets it back to 0.
     */
    private int OffisOk = 0;
    // The applied code's discount_type and amount, so that a level chosen afterwards keeps it.
    private int offType = 0, offAmount = 0;
    /**
     * Whether the first-buy offer was used. createOrders reloads it from the offer_b preference
     * before each check, so the stored preference, not the previous field value, decides.
     */
    private boolean offered = false;
    /**
     * First-buy percentage from the Data.customer field, kept as a string. It stays null until the
     * fetch started in onCreate returns, and createOrders shows no offer while it is null. It must
     * parse as an int, because createOrders passes it to Integer.valueOf.
     */
    private String discount;
    LinearLayout tarazLinear;
    /**
     * Tapping it opens guideDialog with status 5.
     */
    private ImageView infoguide;
    /**
     * Price as it stood when the screen opened, before any level change or discount. Each level
     * button rebuilds selectedCost from this value rather than from the current price, so
     * switching levels back and forth does not compound the percentages.
     */
    private Integer main_cost = 0;

    /**
     * Resets the GlobalData choices this screen owns, snapshots the price, wires the views and
     * starts one first-buy fetch, then sets the level controls from GlobalData.selectedtaraz.
     * Every setup call after includeViews depends on the view fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before styler walks the window and before includeViews looks
        // up views.
        setContentView(R.layout.order_param_two);

        // Clearing these first stops a reopened screen from carrying over an earlier payment type,
        // contractor choice or discount code. show_order_Dialog and createOrders treat
        // selected_pay_type 0 as "not chosen", and an empty code with id 0 is what gets sent when
        // no code is applied.
        GlobalData.allow_very_good = "0";
        GlobalData.selected_pay_type = 0;
        GlobalData.contractor_selection_type = null;
        GlobalData.selectedOffCode = "";
        GlobalData.selectedOffCodeId = 0;


        // Taken before any discount applies, so main_cost is the base for every later level
        // calculation.
        main_cost = GlobalData.selectedCost;
        // Runs after setContentView so persianizer reaches the inflated layout through the
        // window's decor view.
        styler();
        // Must come before every call below: setup, setupPicker, pickerListener, click and
        // setuptooltip all dereference the fields it assigns, and showSnack needs the
        // FluentSnackbar it creates.
        includeViews();
        setup();
        setupPicker();
        pickerListener();
        click();
        // Last setup step. Its tooltips anchor to views that includeViews found, so it has to
        // follow includeViews.
        setuptooltip();

        // Picks the first-buy endpoint by OrderSelectedSex: 0 uses first_buy_female, 1 uses
        // first_buy and 2 uses first_buy_any. Any other value starts no request, so discount stays
        // null and createOrders never offers the first-buy discount. The chosen fetch runs on its
        // own thread while onCreate carries on.
        if (GlobalData.OrderSelectedSex == 0) {
            femaleDiscount();
        }else if (GlobalData.OrderSelectedSex == 1) {
            maleDiscount();
        }else if (GlobalData.OrderSelectedSex == 2) {
            anyDiscount();
        }


        // -1 means no level was chosen earlier. The level then defaults to 2, the picker stays
        // enabled and the middle button is highlighted, so a user who never taps a level submits
        // group_id 2 at the unchanged main_cost.
        if (GlobalData.selectedtaraz == -1) {
            GlobalData.selectedtaraz = 2;
            // Enabled only in this branch. With a preset level the else branch disables the picker
            // instead.
            carouselPicker.setEnabled(true);
            op_two_btn_khob.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
            op_two_btn_khkhob.setBackground(getResources().getDrawable(R.drawable.action_button_click));
            op_two_btn_alii.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
        }else {

            // A non-empty selectedProCode disables all three level buttons, so the preset level
            // cannot change. selectedProCode must not be null here, because equals is called on
            // it.
            if (!GlobalData.selectedProCode.equals("")) {
                op_two_btn_khob.setEnabled(false);
                op_two_btn_khkhob.setEnabled(false);
                op_two_btn_alii.setEnabled(false);
            }


            // With a preset level the picker is always disabled. Without a selectedProCode the
            // three buttons stay usable, and they remain the only way to change the level.
            carouselPicker.setEnabled(false);
            carouselPicker.setHorizontalScrollBarEnabled(false);


            // Highlights the button for preset level 1, 2 or 3; any other value leaves all three
            // with their layout backgrounds. The price is not recomputed for the preset level, so
            // selectedCost keeps the value it had on arrival.
            if (GlobalData.selectedtaraz == 1) {
                op_two_btn_khob.setBackground(getResources().getDrawable(R.drawable.action_button_click));
                op_two_btn_khkhob.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                op_two_btn_alii.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
            } else if (GlobalData.selectedtaraz == 2) {
                op_two_btn_khob.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                op_two_btn_khkhob.setBackground(getResources().getDrawable(R.drawable.action_button_click));
                op_two_btn_alii.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
            } else if (GlobalData.selectedtaraz == 3) {
                op_two_btn_khob.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                op_two_btn_khkhob.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                op_two_btn_alii.setBackground(getResources().getDrawable(R.drawable.action_button_click));
            }
        }

    }

    /**
     * Fetches the first-buy percentage for OrderSelectedSex 1 with a blocking OkHttp call on a new
     * thread. It stores Data.customer in discount, on the UI thread, only when Status is true. A
     * false Status, a network error or malformed JSON leaves discount null, which only suppresses
     * the offer in createOrders; errors are printed and never shown to the user.
     */
    private void maleDiscount() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // One-element array so the UI-thread runnable can assign to it; a local captured
                // by an inner class must be effectively final.
                final JSONObject[] object_Data = new JSONObject[1];
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/first_buy.php")
                        .get()
                        .build();
                try {
                    // execute blocks until the response arrives, which is why this runs off the
                    // main thread; Android throws NetworkOnMainThreadException for network calls
                    // made on the main thread.
                    Response response = client.newCall(request).execute();
                    // string() reads the whole body into memory. The text must be a JSON object,
                    // or the JSONObject constructor throws JSONException and the catch below
                    // handles it.
                    final String jsonData = response.body().string();
                    final JSONObject object = new JSONObject(jsonData);

                    // getBoolean throws JSONException when Status is missing, ending in the catch
                    // below with discount still null.
                    if (object.getBoolean("Status")) {
                        // discount is written on the main thread, and createOrders reads it inside
                        // a runnable posted to that same thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    object_Data[0] = object.getJSONObject("Data");
                                    // getString returns a non-string JSON value as its text, so
                                    // the percentage may arrive as a number or a string. Either
                                    // way, it must still parse as an int in createOrders.
                                    discount = object_Data[0].getString("customer");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Same request and handling as maleDiscount, against first_buy_female, used when
     * OrderSelectedSex is 0.
     */
    private void femaleDiscount() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject[] object_Data = new JSONObject[1];
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient client = new OkHttpClient();
                // Only the endpoint differs from maleDiscount; the percentage is still read from
                // Data.customer when Status is true.
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/first_buy_female.php")
                        .get()
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    final String jsonData = response.body().string();
                    final JSONObject object = new JSONObject(jsonData);

                    if (object.getBoolean("Status")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    object_Data[0] = object.getJSONObject("Data");
                                    // onCreate starts at most one of the three fetches, so only
                                    // one request ever writes discount per screen.
                                    discount = object_Data[0].getString("customer");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Same request and handling as maleDiscount, against first_buy_any, used when OrderSelectedSex
     * is 2.
     */
    private void anyDiscount() {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject[] object_Data = new JSONObject[1];
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/first_buy_any.php")
                        .get()
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    final String jsonData = response.body().string();
                    final JSONObject object = new JSONObject(jsonData);

                    // With Status false, discount stays null, so a user with OrderSelectedSex 2 is
                    // then submitted without a first-buy offer.
                    if (object.getBoolean("Status")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    object_Data[0] = object.getJSONObject("Data");
                                    discount = object_Data[0].getString("customer");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Shows a four-step tooltip tour while the stair preference is 0. Tapping a tooltip dismisses
     * it and shows the next, anchored in turn to the level picker, the discount input, the credit
     * button and the description input. The preference is set to 1 as soon as the first tooltip is
     * shown, so later visits skip the tour even if the user never taps through it.
     */
    private void setuptooltip() {
        /// ToolTip
        if (App.preferences.getInt("stair", 0) == 0) {
            // show() returns the Tooltip, which is kept in a final local so its own click listener
            // can dismiss it.
            final Tooltip tooltip = new Tooltip.Builder(carouselPicker)
                    .setText("پیمانکاران بعد از دوره آموزش براساس سابقه ، امتیاز و ارزیابی سطح بندی شده اند و شما می توانید سطح پیمانکار مدنظرتان را انتخاب نمایید ؛ توجه فرمایید که با تغییر سطح ، هزینه سفارش کاهش و افزایش می یابد و در صورتی که پیمانکار خاصی از لیست نظیف کاران انتخاب شود سطح پیمانکار خودکار انتخاب شده و قابل تغییر نیست")
                    .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                    .setCornerRadius(getResources().getDimension(R.dimen.rad))
                    .setTextColor(getResources().getColor(R.color.white))
                    .show();
            // The next tooltip is built only inside this listener, so the tour advances only when
            // the current tooltip is tapped.
            tooltip.setOnClickListener(new com.tooltip.OnClickListener() {
                @Override
                public void onClick(Tooltip v) {
                    tooltip.dismiss();
                    // Second step, anchored to the discount code input.
                    final Tooltip tooltip2 = new Tooltip.Builder(input_offcode)
                            .setText("در این قسمت کدهای تخفیف ارائه شده توسط نظیف را وارد نمایید و گزینه بررسی کد را بزنید تا از تخفیفات ارائه شده بهره مند شوید")
                            .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                            .setCornerRadius(getResources().getDimension(R.dimen.rad))
                            .setTextColor(getResources().getColor(R.color.white))
                            .show();
                    tooltip2.setOnClickListener(new com.tooltip.OnClickListener() {
                        @Override
                        public void onClick(Tooltip v) {
                            tooltip2.dismiss();
                            // Third step, anchored to btn_pay_credit, for the payment-method row.
                            final Tooltip tooltip3 = new Tooltip.Builder(btn_pay_credit)
                                    .setText("در این قسمت می توانید با انتخاب یکی از روشهای پرداخت ، هزینه سفارش را تسویه و پرداخت نمایید")
                                    .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                                    .setCornerRadius(getResources().getDimension(R.dimen.rad))
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .show();
                            tooltip3.setOnClickListener(new com.tooltip.OnClickListener() {
                                @Override
                                public void onClick(Tooltip v) {
                                    tooltip3.dismiss();
                                    // Fourth step, anchored to the description input.
                                    final Tooltip tooltip4 = new Tooltip.Builder(input_desc)
                                            .setText("در این قسمت توضیحات خاصی که باید در زمان تخصیص پیمانکار یا در حین انجام کار لحاظ شود را وارد نمایید مانند : داشتن حیوان خانگی ، شستشوی فرش و مبل ، دیوارشویی و ...")
                                            .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                                            .setCornerRadius(getResources().getDimension(R.dimen.rad))
                                            .setTextColor(getResources().getColor(R.color.white))
                                            .show();
                                    // Final step: tapping it only dismisses it, which ends the
                                    // chain.
                                    tooltip4.setOnClickListener(new com.tooltip.OnClickListener() {
                                        @Override
                                        public void onClick(Tooltip v) {
                                            tooltip4.dismiss();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
            // Runs outside the click chain, straight after the first tooltip appears. commit
            // writes synchronously and its boolean result is not checked.
            App.editor.putInt("stair", 1);
            App.editor.commit();
        }
    }

    /**
     * Fills the two text views once. The final cost comes from GlobalData.selectedCost and the
     * credit from the stored preference, each formatted by FormatHelper.slicePrice from its
     * decimal string. Later price changes rewrite viewer_final_cost directly, but viewer_credit is
     * not refreshed.
     */
    private void setup() {
        viewer_final_cost.setText("هزینه نهایی سفارش : " + FormatHelper.slicePrice(GlobalData.selectedCost + "") + " تومان");
        // credit reads 0 when the preference was never written. The same key decides in click
        // whether credit payment can be chosen.
        viewer_credit.setText("اعتبار فعلی شما : " + FormatHelper.slicePrice(App.preferences.getInt("credit", 0) + "") + "تومان");
    }

    /**
     * Opens orderDetailDialog only once a payment type is chosen; with selected_pay_type 0 it
     * shows the payment-type snack instead. The dialog cannot be dismissed by touching outside it.
     */
    private void show_order_Dialog() {
        if (GlobalData.selected_pay_type != 0) {

            order_Detail = new orderDetailDialog(this);
            order_Detail.setCanceledOnTouchOutside(false);
            order_Detail.show();

        } else showSnack("نوع پرداخت باید مشخص شود");
    }

    /**
     * Public so code outside this class can start submission; createOrders itself is private.
     */
    public void createOrd() {
        createOrders();
    }

    /**
     * Attaches every click handler on the screen. Level buttons rebuild selectedCost from
     * main_cost and reapply a stored code discount. Payment buttons set selected_pay_type. The
     * discount button verifies a code on a worker thread. All of them read or write
     * GlobalData.selectedCost.
     */
    private void click() {

        // Submit goes through login if needed and then through show_order_Dialog, which still
        // requires a payment type.
        btn_submit_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A login value of 0, or no stored value, shows RegisterDialog first. Its dismiss
                // listener calls show_order_Dialog on every dismissal, whatever the dialog's
                // outcome.
                if (App.preferences.getInt("login", 0) == 0) {
                    RegisterDialog loginDialog = new RegisterDialog(OrderParamTwo.this);
                    // Transparent window background, so only the dialog's own layout is drawn.
                    loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    loginDialog.show();
                    loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            show_order_Dialog();
                        }
                    });
                } else {
                    show_order_Dialog();
                }
            }
        });

        // Level 1: the price becomes main_cost minus reduce_percent percent, and then the stored
        // code discount is reapplied. Example: main_cost 200000, reduce_percent "10", offType 1
        // with offAmount 15 gives 200000 - 20000 = 180000, then 180000 - 27000 = 153000.
        op_two_btn_khob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Levels 1 and 2 clear contractor_selection_type and allow_very_good, which level
                // 3 leaves as they are.
                GlobalData.contractor_selection_type = null;
                GlobalData.allow_very_good = "0";
                // reduce_percent must hold an integer string, or Integer.valueOf throws. The int
                // division truncates, and percent × main_cost has to stay within int range.
                GlobalData.selectedCost = main_cost - (Integer.valueOf(GlobalData.reduce_percent) * main_cost) / 100;
                // offType 0 (no code applied) subtracts offAmount 0, leaving the price unchanged.
                // Type 1 takes offAmount percent of the already-adjusted price, and type 2
                // subtracts offAmount as a fixed sum.
                GlobalData.selectedCost -= offType == 1 ? (GlobalData.selectedCost * offAmount) / 100 : offAmount;
                viewer_final_cost.setText("هزینه نهایی سفارش : " + FormatHelper.slicePrice(GlobalData.selectedCost + "") + " تومان");
                // createOrders sends this value as group_id.
                GlobalData.selectedtaraz = 1;
                op_two_btn_khob.setBackground(getResources().getDrawable(R.drawable.action_button_click));
                op_two_btn_khkhob.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                op_two_btn_alii.setBackground(getResources().getDrawable(R.drawable.action_button_normal));

            }
        });
        // Level 2 uses main_cost unchanged and then reapplies the code discount. Example: offType
        // 2 with offAmount 5000 turns 200000 into 195000.
        op_two_btn_khkhob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalData.contractor_selection_type = null;
                GlobalData.allow_very_good = "0";
                // Resetting to main_cost is what undoes an earlier level 1 reduction or level 3
                // surcharge.
                GlobalData.selectedCost = main_cost;
                GlobalData.selectedCost -= offType == 1 ? (GlobalData.selectedCost * offAmount) / 100 : offAmount;
                viewer_final_cost.setText("هزینه نهایی سفارش : " + FormatHelper.slicePrice(GlobalData.selectedCost + "") + " تومان");
                GlobalData.selectedtaraz = 2;
                op_two_btn_khob.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                op_two_btn_khkhob.setBackground(getResources().getDrawable(R.drawable.action_button_click));
                op_two_btn_alii.setBackground(getResources().getDrawable(R.drawable.action_button_normal));

            }
        });
        // Level 3 adds add_percent percent of main_cost, reapplies the code discount and then
        // opens selectContractorDialog. Example: main_cost 200000, add_percent "20", no code gives
        // 200000 + 40000 = 240000.
        op_two_btn_alii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // add_percent must parse as an int, with the same truncating int arithmetic and
                // range limit as level 1.
                GlobalData.selectedCost = main_cost + (Integer.valueOf(GlobalData.add_percent) * main_cost) / 100;
                GlobalData.selectedCost -= offType == 1 ? (GlobalData.selectedCost * offAmount) / 100 : offAmount;
                viewer_final_cost.setText("هزینه نهایی سفارش : " + FormatHelper.slicePrice(GlobalData.selectedCost + "") + " تومان");
                GlobalData.selectedtaraz = 3;
                op_two_btn_khob.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                op_two_btn_khkhob.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                op_two_btn_alii.setBackground(getResources().getDrawable(R.drawable.action_button_click));

                    // Opened after the price and level are set, on every tap including when level
                    // 3 is already selected. It cannot be dismissed by touching outside it.
                    selectContractorDialog changeLevel = new selectContractorDialog(OrderParamTwo.this);
                    changeLevel.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    changeLevel.setCanceledOnTouchOutside(false);
                    changeLevel.show();

            }
        });
        // Cash sets selected_pay_type 1 without any check.
        btn_pay_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalData.selected_pay_type = 1;
                btn_pay_cash.setBackground(getResources().getDrawable(R.drawable.action_button_click));
                btn_pay_credit.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                btn_pay_online.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
            }
        });

        // Credit (type 2) is accepted only if the stored credit covers selectedCost as it stands
        // at this tap; otherwise the previous payment choice stays and a snack explains why.
        // Example: credit 150000 against selectedCost 153000 is refused, while against 148000 it
        // is accepted.
        btn_pay_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.preferences.getInt("credit", 0) >= GlobalData.selectedCost) {
                    GlobalData.selected_pay_type = 2;
                    btn_pay_cash.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                    btn_pay_credit.setBackground(getResources().getDrawable(R.drawable.action_button_click));
                    btn_pay_online.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                } else showSnack("اعتبار شما برای انجام این کار کافی نیست");
            }
        });

        // Online sets selected_pay_type 3. After any payment tap that is accepted, exactly one of
        // the three payment buttons shows the click background.
        btn_pay_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalData.selected_pay_type = 3;
                btn_pay_cash.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                btn_pay_credit.setBackground(getResources().getDrawable(R.drawable.action_button_normal));
                btn_pay_online.setBackground(getResources().getDrawable(R.drawable.action_button_click));
            }
        });

        // Checks a discount code at most once per screen. An empty input, or a new attempt after a
        // successful one, is refused with a snack before any request is made.
        btn_offcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (input_offcode.getText().toString().length() != 0) {
                    if (OffisOk == 0) {

                        // The check runs on a new thread because execute blocks; only the text
                        // update, the snack and OffisOk are posted back to the UI thread.
                        final Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                                OkHttpClient client = new OkHttpClient();
                                // Uri.encode escapes spaces and reserved characters in the typed
                                // code for the query string. user_id comes from the id preference,
                                // and is 0 when that preference is absent.
                                Request request = new Request.Builder()
                                        .url(GlobalData.BaseURL + "api/check_discounts.php?user_id=" + App.preferences.getInt("id", 0) + "&code=" + Uri.encode(input_offcode.getText().toString()))
                                        .get()
                                        .build();
                                try {
                                    Response response = client.newCall(request).execute();

                                    final String jsonData = response.body().string();
                                    // Logs the raw response body under the AppInfo tag.
                                    Log.i("AppInfo", "Response : " + jsonData);
                                    try {
                                        JSONObject object = new JSONObject(jsonData);
                                        // Only the first element of Data is read. An empty Data
                                        // array makes getJSONObject throw, so the code is neither
                                        // applied nor reported.
                                        if (object.getBoolean("Status")) {

                                            JSONArray Data = object.getJSONArray("Data");
                                            JSONObject data_obj = Data.getJSONObject(0);
                                            int disc_type = data_obj.getInt("discount_type");

                                            // Type 1 takes amount percent of the current
                                            // selectedCost; type 2 subtracts amount directly. Both
                                            // keep the type and amount in offType/offAmount for
                                            // later level taps, and store the code text and
                                            // discount_id for the order body. Example: from
                                            // 180000, type 1 with amount 10 gives 162000 and type
                                            // 2 with amount 20000 gives 160000. Any other type
                                            // changes nothing here, but the success block below
                                            // still runs and sets OffisOk.
                                            switch (disc_type) {
                                                case 1: {
                                                    // Applied to the price as it is now, so it stacks on
                                                    // whatever level adjustment selectedCost already
                                                    // holds; the int division drops fractions.
                                                    GlobalData.selectedCost -= (GlobalData.selectedCost * data_obj.getInt("amount")) / 100;
                                                    offType = 1;
                                                    offAmount = data_obj.getInt("amount");
                                                    // Read from the input again, on this worker thread;
                                                    // the order sends this raw text, not the encoded
                                                    // query value.
                                                    GlobalData.selectedOffCode = input_offcode.getText().toString();
                                                    GlobalData.selectedOffCodeId = data_obj.getInt("discount_id");
                                                }
                                                break;
                                                case 2: {
                                                    GlobalData.selectedCost -= data_obj.getInt("amount");
                                                    offType = 2;
                                                    offAmount = data_obj.getInt("amount");
                                                    GlobalData.selectedOffCode = input_offcode.getText().toString();
                                                    GlobalData.selectedOffCodeId = data_obj.getInt("discount_id");
                                                }
                                                break;

                                            }
                                            // OffisOk becomes 1 only here, after the response is
                                            // handled on the UI thread, together with the new
                                            // price text and the success snack.
                                            runOnUiThread(new Runnable() {
                                                @SuppressLint("SetTextI18n")
                                                @Override
                                                public void run() {
                                                    viewer_final_cost.setText("هزینه نهایی سفارش : " + FormatHelper.slicePrice(GlobalData.selectedCost + "") + " تومان");
                                                    OrderParamTwo.showSnackSuccess("تخفیف با موفقیت اعمال گشت");
                                                    OffisOk = 1;
                                                }
                                            });

                                        } else runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A false Status leaves OffisOk at 0, so the user
                                                // can try another code.
                                                OrderParamTwo.showSnack("کد تخفیف وارد شده معتبر نیست");
                                            }
                                        });

                                    } catch (JSONException e) {
                                        // Malformed JSON here, like the network errors caught
                                        // below, is only printed. The user sees no snack and
                                        // OffisOk stays 0.
                                        e.printStackTrace();
                                    }


                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        thread.start();


                    } else
                        showSnack("شما یک بار میتوانید از کد تخفیف استفاده کنید");
                } else showSnack("کد تخفیف باید وارد شود");
            }
        });

        infoguide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the guide with status 5; the dialog cannot be dismissed by touching
                // outside it.
                guideDialog guide_Dialog = new guideDialog(OrderParamTwo.this);
                guide_Dialog.setCanceledOnTouchOutside(false);
                guide_Dialog.status = 5;
                guide_Dialog.show();
            }
        });
    }

    /**
     * Submits the order. A worker thread fetches the user's order history. When there are no
     * orders and the offer is unused, OfferDialog is shown first; on dismissal the percentage is
     * applied, the offer is marked used and createOrders runs again, so the second pass submits.
     * Otherwise, once a payment type is set, it builds a JSON body for GlobalData.selected_job_id
     * and posts it through the matching Retrofit method. On success it stores the new order id and
     * opens OrderSubmitSuccess.
     */
    private void createOrders() {

        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                MediaType JSON = MediaType.parse("application/json;");
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/user_order_history.php?user_id=" + App.preferences.getInt("id", 0) + "")
                        .get()
                        .build();
                try {
                    // Blocking call, hence the worker thread.
                    Response response = client.newCall(request).execute();



                    final String jsonData = response.body().string();
                    // Logs the raw history response under the AppInfo tag.
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject object = new JSONObject(jsonData);
                        // With Status false nothing more happens: no snack and no submission. The
                        // same holds for malformed JSON and network errors, which reach the
                        // catches below.
                        if (object.getBoolean("Status")) {

                            // getJSONArray throws JSONException when Data is missing or not an
                            // array, which ends submission in the catch below.
                            JSONArray jsonArray = object.getJSONArray("Data");

                            // Dialogs, snacks and the Retrofit set-up all run on the UI thread,
                            // where views and dialogs must be touched.
                            OrderParamTwo.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                    // An empty history marks a first order, the only case in which
                                    // the first-buy offer can appear.
                                    if (jsonArray.length() == 0) {

                                        // offer_b defaults to 1, meaning not yet offered; 0 is
                                        // written once the offer dialog is dismissed.
                                        if (App.preferences.getInt("offer_b", 1) == 1) {
                                            offered = false;
                                        } else {
                                            offered = true;
                                        }

                                        // The offer needs both an unused offer and a fetched
                                        // percentage. If the fetch from onCreate has not returned,
                                        // or failed, discount is null and the order goes straight
                                        // to submission.
                                        if (!offered && discount != null) {
                                            OfferDialog offer = new OfferDialog(OrderParamTwo.this);
                                            // The dialog receives the percentage string to
                                            // display.
                                            offer.offer = discount;
                                            offer.setCanceledOnTouchOutside(false);
                                            offer.show();
                                            // The listener runs on any dismissal, so closing the
                                            // dialog in any way applies the discount.
                                            offer.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {

                                                    // discount must parse as an int. Example:
                                                    // selectedCost 160000 and discount "20" give 160000
                                                    // - 32000 = 128000. It is taken from the current
                                                    // price, after any level and code adjustment, and is
                                                    // not recorded in offType or offAmount.
                                                    GlobalData.selectedCost -= (Integer.valueOf(discount) * GlobalData.selectedCost / 100);
                                                    viewer_final_cost.setText("هزینه نهایی سفارش : " + FormatHelper.slicePrice(GlobalData.selectedCost + "") + " تومان");
                                                    offered = true;

                                                    // Persisting offer_b as 0 is what makes the
                                                    // recursive call take the submission branch; without
                                                    // it, the offer would be shown again on the next
                                                    // pass.
                                                    App.editor.putInt("offer_b", 0);
                                                    App.editor.commit();
                                                    // The second pass repeats the history request, reads
                                                    // offer_b as 0 and submits at the reduced price.
                                                    createOrders();
                                                }
                                            });
                                        } else {
                                            // Reached when the offer was already used or no
                                            // percentage was fetched; submission still needs a
                                            // payment type.
                                            if (GlobalData.selected_pay_type == 0) {
                                                showSnack("نوع پرداخت باید مشخص شود");
                                            } else {
                                                // Built here and started only from a successful
                                                // response callback, with App.context as the
                                                // Intent's context.
                                                final Intent oSs = new Intent(App.context, OrderSubmitSuccess.class);
                                                // selected_job_id picks endpoint and body: 1
                                                // create_home_order, 2 create_stair_order_hour, 3
                                                // create_office_order, 4 create_order_furnish, 5
                                                // create_stair_order_contrat. Any other id starts no
                                                // request and shows nothing.
                                                switch (GlobalData.selected_job_id) {
                                                    case 1: {
                                                        // The progress dialog is dismissed on every path out
                                                        // of the request: success, rejected response and
                                                        // failure.
                                                        final ProgressDialog pDialog = new ProgressDialog(OrderParamTwo.this);
                                                        pDialog.setMessage("در حال ارتباط با سرور ...");
                                                        pDialog.show();

                                                        // Gson body. Every job sends the customer id,
                                                        // order_date, reg_date, address, lat/long, phone,
                                                        // repeat code, discount code and id, pay type,
                                                        // price, description, group_id and the contractor
                                                        // fields; job 1 adds the work_meter, work_time and
                                                        // h_ options, gender, and shift.
                                                        JsonObject params = new JsonObject();
                                                        params.addProperty("customer_id", App.preferences.getInt("id", 0));
                                                        params.addProperty("work_meter", GlobalData.selectedMeters);
                                                        params.addProperty("work_time", GlobalData.selectedTime);
                                                        params.addProperty("glasses", GlobalData.h_window);
                                                        params.addProperty("kitchen", GlobalData.h_kitchen);
                                                        params.addProperty("washing_wall", GlobalData.h_wall);
                                                        params.addProperty("carpet_sofa", GlobalData.h_furnitures);
                                                        params.addProperty("gender", GlobalData.OrderSelectedSex);
                                                        params.addProperty("nazif_code", GlobalData.selectedProCode);
                                                        params.addProperty("order_date", GlobalData.selected_date);
                                                        params.addProperty("shift", GlobalData.selectedtiming);
                                                        params.addProperty("address", GlobalData.selectedAddress);
                                                        // selectedAddressLocation must have been set by an
                                                        // earlier screen; a null value throws here, on the
                                                        // UI thread, before any request is made.
                                                        params.addProperty("lat", GlobalData.selectedAddressLocation.latitude);
                                                        params.addProperty("long", GlobalData.selectedAddressLocation.longitude);
                                                        params.addProperty("phone", GlobalData.selectedAddressPhone);
                                                        params.addProperty("repeat_code", GlobalData.selectedRepeat);
                                                        params.addProperty("discount_code", GlobalData.selectedOffCode);
                                                        params.addProperty("discount_id", GlobalData.selectedOffCodeId);
                                                        params.addProperty("pay_type", GlobalData.selected_pay_type);
                                                        params.addProperty("reg_date", GlobalData.choosed_date);
                                                        // price is the final selectedCost after level, code
                                                        // and first-buy adjustments, the same value
                                                        // viewer_final_cost shows.
                                                        params.addProperty("price", GlobalData.selectedCost);
                                                        params.addProperty("description", input_desc.getText().toString());
                                                        // group_id carries the level, 1 to 3, from
                                                        // selectedtaraz.
                                                        params.addProperty("group_id", GlobalData.selectedtaraz);
                                                        // allow_very_good is sent under two keys, here and
                                                        // as full_greatlevel_allow, with the same value.
                                                        params.addProperty("allow_very_good", GlobalData.allow_very_good);
                                                        // This can be null, as onCreate and levels 1 and 2
                                                        // leave it. Gson's addProperty then stores a JSON
                                                        // null for the key.
                                                        params.addProperty("contractor_selection_type", GlobalData.contractor_selection_type);
                                                        params.addProperty("full_greatlevel_allow", GlobalData.allow_very_good);

                                                        // enqueue runs the call asynchronously; the
                                                        // callbacks below handle the result.
                                                        Call<createOrderModel> call = serviceapi.create_home_order(params);
                                                        call.enqueue(new Callback<createOrderModel>() {
                                                            @Override
                                                            public void onResponse(Call<createOrderModel> call, retrofit2.Response<createOrderModel> response) {
                                                                // Success needs both a parsed body and getStatus
                                                                // true. The order id from getGetOrderData is then
                                                                // stored before the screen moves on.
                                                                if (response.body() != null && response.body().getStatus()) {
                                                                    OrderParamTwo.this.runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // created_order is written synchronously with commit
                                                                            // before OrderSubmitSuccess starts.
                                                                            App.editor.putInt("created_order", response.body().getGetOrderData().getOrder_id());
                                                                            App.editor.commit();
                                                                            pDialog.dismiss();
                                                                            startActivity(oSs);
                                                                            // finish removes this screen, so going back from the
                                                                            // success screen does not return here.
                                                                            finish();
                                                                        }
                                                                    });

                                                                } else {
                                                                    // A rejected response that has a body while paying
                                                                    // by credit is reported as the credit shortfall
                                                                    // across orders; every other rejection, including an
                                                                    // empty body, gets the generic error.
                                                                    pDialog.dismiss();
                                                                    if (GlobalData.selected_pay_type == 2 && response.body() != null) showSnack("خطا: جمع هزینه های سفارش در چند سفارش بیشتر از مبلغ اعتبار است.");
                                                                    else showSnack("خطا در ثبت درخواست");
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<createOrderModel> call, Throwable t) {
                                                                // Network or conversion failures dismiss the dialog
                                                                // and show the generic error; the stack trace is
                                                                // only printed.
                                                                pDialog.dismiss();
                                                                showSnack("خطا در ثبت درخواست");
                                                                t.printStackTrace();
                                                            }
                                                        });
                                                    }
                                                    break;
                                                    // create_stair_order_hour body: floor and unit
                                                    // counts plus the s_ options and shift. It carries
                                                    // no gender field.
                                                    case 2: {
                                                        final ProgressDialog pDialog = new ProgressDialog(OrderParamTwo.this);
                                                        pDialog.setMessage("در حال ارتباط با سرور ...");
                                                        pDialog.show();

                                                        JsonObject params = new JsonObject();
                                                        params.addProperty("customer_id", App.preferences.getInt("id", 0));
                                                        // floor_count and unit_count come from selectedStair
                                                        // and selectedNeighbors.
                                                        params.addProperty("floor_count", GlobalData.selectedStair);
                                                        params.addProperty("unit_count", GlobalData.selectedNeighbors);
                                                        params.addProperty("work_time", GlobalData.selectedTime);
                                                        params.addProperty("elevator", GlobalData.s_elevator);
                                                        params.addProperty("glasses", GlobalData.s_window);
                                                        params.addProperty("yard", GlobalData.s_yard);
                                                        params.addProperty("parking", GlobalData.s_parking);
                                                        params.addProperty("dusting_wall", GlobalData.s_wall);
                                                        params.addProperty("roof", GlobalData.s_roof);
                                                        params.addProperty("nazif_code", GlobalData.selectedProCode);
                                                        params.addProperty("order_date", GlobalData.selected_date);
                                                        params.addProperty("shift", GlobalData.selectedtiming);
                                                        params.addProperty("address", GlobalData.selectedAddress);
                                                        params.addProperty("lat", GlobalData.selectedAddressLocation.latitude);
                                                        params.addProperty("long", GlobalData.selectedAddressLocation.longitude);
                                                        params.addProperty("repeat_code", GlobalData.selectedRepeat);
                                                        params.addProperty("phone", GlobalData.selectedAddressPhone);
                                                        params.addProperty("discount_code", GlobalData.selectedOffCode);
                                                        params.addProperty("discount_id", GlobalData.selectedOffCodeId);
                                                        params.addProperty("pay_type", GlobalData.selected_pay_type);
                                                        params.addProperty("reg_date", GlobalData.choosed_date);
                                                        params.addProperty("price", GlobalData.selectedCost);
                                                        params.addProperty("description", input_desc.getText().toString());
                                                        params.addProperty("group_id", GlobalData.selectedtaraz);
                                                        params.addProperty("allow_very_good", GlobalData.allow_very_good);
                                                        params.addProperty("contractor_selection_type", GlobalData.contractor_selection_type);
                                                        params.addProperty("full_greatlevel_allow", GlobalData.allow_very_good);

                                                        // Same success, rejection and failure handling as
                                                        // job 1, against the job 2 endpoint.
                                                        Call<createOrderModel> call = serviceapi.create_stair_order_hour(params);
                                                        call.enqueue(new Callback<createOrderModel>() {
                                                            @Override
                                                            public void onResponse(Call<createOrderModel> call, retrofit2.Response<createOrderModel> response) {
                                                                if (response.body() != null && response.body().getStatus()) {
                                                                    OrderParamTwo.this.runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            App.editor.putInt("created_order", response.body().getGetOrderData().getOrder_id());
                                                                            App.editor.commit();
                                                                            pDialog.dismiss();
                                                                            startActivity(oSs);
                                                                            finish();
                                                                        }
                                                                    });

                                                                } else {
                                                                    pDialog.dismiss();
                                                                    if (GlobalData.selected_pay_type == 2 && response.body() != null) showSnack("خطا: جمع هزینه های سفارش در چند سفارش بیشتر از مبلغ اعتبار است.");
                                                                    else showSnack("خطا در ثبت درخواست");
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<createOrderModel> call, Throwable t) {
                                                                pDialog.dismiss();
                                                                showSnack("خطا در ثبت درخواست");
                                                                t.printStackTrace();
                                                            }
                                                        });
                                                    }
                                                    break;
                                                    // create_office_order body: work_meter, o_window and
                                                    // o_wall, plus gender and shift.
                                                    case 3: {
                                                        final ProgressDialog pDialog = new ProgressDialog(OrderParamTwo.this);
                                                        pDialog.setMessage("در حال ارتباط با سرور ...");
                                                        pDialog.show();

                                                        JsonObject params = new JsonObject();
                                                        params.addProperty("customer_id", App.preferences.getInt("id", 0));
                                                        params.addProperty("work_meter", GlobalData.selectedMeters);
                                                        params.addProperty("work_time", GlobalData.selectedTime);
                                                        params.addProperty("glasses", GlobalData.o_window);
                                                        params.addProperty("dusting_wall", GlobalData.o_wall);
                                                        params.addProperty("gender", GlobalData.OrderSelectedSex);
                                                        params.addProperty("nazif_code", GlobalData.selectedProCode);
                                                        params.addProperty("order_date", GlobalData.selected_date);
                                                        params.addProperty("shift", GlobalData.selectedtiming);
                                                        params.addProperty("address", GlobalData.selectedAddress);
                                                        params.addProperty("lat", GlobalData.selectedAddressLocation.latitude);
                                                        params.addProperty("long", GlobalData.selectedAddressLocation.longitude);
                                                        params.addProperty("phone", GlobalData.selectedAddressPhone);
                                                        params.addProperty("repeat_code", GlobalData.selectedRepeat);
                                                        params.addProperty("discount_code", GlobalData.selectedOffCode);
                                                        params.addProperty("discount_id", GlobalData.selectedOffCodeId);
                                                        params.addProperty("pay_type", GlobalData.selected_pay_type);
                                                        params.addProperty("reg_date", GlobalData.choosed_date);
                                                        params.addProperty("price", GlobalData.selectedCost);
                                                        params.addProperty("description", input_desc.getText().toString());
                                                        params.addProperty("group_id", GlobalData.selectedtaraz);
                                                        params.addProperty("allow_very_good", GlobalData.allow_very_good);
                                                        params.addProperty("contractor_selection_type", GlobalData.contractor_selection_type);
                                                        params.addProperty("full_greatlevel_allow", GlobalData.allow_very_good);

                                                        // Same callbacks as job 1, against the office
                                                        // endpoint.
                                                        Call<createOrderModel> call = serviceapi.create_office_order(params);
                                                        call.enqueue(new Callback<createOrderModel>() {
                                                            @Override
                                                            public void onResponse(Call<createOrderModel> call, retrofit2.Response<createOrderModel> response) {
                                                                if (response.body() != null && response.body().getStatus()) {
                                                                    OrderParamTwo.this.runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            App.editor.putInt("created_order", response.body().getGetOrderData().getOrder_id());
                                                                            App.editor.commit();
                                                                            pDialog.dismiss();
                                                                            startActivity(oSs);
                                                                            finish();
                                                                        }
                                                                    });

                                                                } else {
                                                                    pDialog.dismiss();
                                                                    if (GlobalData.selected_pay_type == 2 && response.body() != null) showSnack("خطا: جمع هزینه های سفارش در چند سفارش بیشتر از مبلغ اعتبار است.");
                                                                    else showSnack("خطا در ثبت درخواست");
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<createOrderModel> call, Throwable t) {
                                                                pDialog.dismiss();
                                                                showSnack("خطا در ثبت درخواست");
                                                                t.printStackTrace();
                                                            }
                                                        });
                                                    }
                                                    break;
                                                    // create_order_furnish body: no meter or option
                                                    // fields. selectedtiming goes out as order_time
                                                    // instead of shift, and catering_Name as
                                                    // catering_type.
                                                    case 4: {
                                                        final ProgressDialog pDialog = new ProgressDialog(OrderParamTwo.this);
                                                        pDialog.setMessage("در حال ارتباط با سرور ...");
                                                        pDialog.show();

                                                        JsonObject params = new JsonObject();
                                                        params.addProperty("customer_id", App.preferences.getInt("id", 0));
                                                        params.addProperty("work_time", GlobalData.selectedTime);
                                                        params.addProperty("nazif_code", GlobalData.selectedProCode);
                                                        params.addProperty("order_date", GlobalData.selected_date);
                                                        // Job 4 is the only job that sends selectedtiming
                                                        // under order_time.
                                                        params.addProperty("order_time", GlobalData.selectedtiming);
                                                        params.addProperty("address", GlobalData.selectedAddress);
                                                        params.addProperty("lat", GlobalData.selectedAddressLocation.latitude);
                                                        params.addProperty("long", GlobalData.selectedAddressLocation.longitude);
                                                        params.addProperty("phone", GlobalData.selectedAddressPhone);
                                                        params.addProperty("gender", GlobalData.OrderSelectedSex);
                                                        params.addProperty("repeat_code", GlobalData.selectedRepeat);
                                                        params.addProperty("discount_code", GlobalData.selectedOffCode);
                                                        params.addProperty("discount_id", GlobalData.selectedOffCodeId);
                                                        params.addProperty("pay_type", GlobalData.selected_pay_type);
                                                        params.addProperty("reg_date", GlobalData.choosed_date);
                                                        params.addProperty("price", GlobalData.selectedCost);
                                                        params.addProperty("description", input_desc.getText().toString());
                                                        params.addProperty("catering_type", GlobalData.catering_Name);
                                                        params.addProperty("group_id", GlobalData.selectedtaraz);
                                                        params.addProperty("allow_very_good", GlobalData.allow_very_good);
                                                        params.addProperty("contractor_selection_type", GlobalData.contractor_selection_type);
                                                        params.addProperty("full_greatlevel_allow", GlobalData.allow_very_good);

                                                        // Same callbacks as job 1, against the furnish
                                                        // endpoint.
                                                        Call<createOrderModel> call = serviceapi.create_order_furnish(params);
                                                        call.enqueue(new Callback<createOrderModel>() {
                                                            @Override
                                                            public void onResponse(Call<createOrderModel> call, retrofit2.Response<createOrderModel> response) {
                                                                if (response.body() != null && response.body().getStatus()) {
                                                                    OrderParamTwo.this.runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            App.editor.putInt("created_order", response.body().getGetOrderData().getOrder_id());
                                                                            App.editor.commit();
                                                                            pDialog.dismiss();
                                                                            startActivity(oSs);
                                                                            finish();
                                                                        }
                                                                    });

                                                                } else {
                                                                    pDialog.dismiss();
                                                                    if (GlobalData.selected_pay_type == 2 && response.body() != null) showSnack("خطا: جمع هزینه های سفارش در چند سفارش بیشتر از مبلغ اعتبار است.");
                                                                    else showSnack("خطا در ثبت درخواست");
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<createOrderModel> call, Throwable t) {
                                                                pDialog.dismiss();
                                                                showSnack("خطا در ثبت درخواست");
                                                                t.printStackTrace();
                                                            }
                                                        });
                                                    }
                                                    break;

                                                    // create_stair_order_contrat body: measured counts
                                                    // such as parking, yard and roof meters, elevator,
                                                    // windows and doors, with price listed before the
                                                    // schedule fields. Key order in a JSON object does
                                                    // not matter.
                                                    case 5: {
                                                        final ProgressDialog pDialog = new ProgressDialog(OrderParamTwo.this);
                                                        pDialog.setMessage("در حال ارتباط با سرور ...");
                                                        pDialog.show();

                                                        JsonObject params = new JsonObject();
                                                        params.addProperty("customer_id", App.preferences.getInt("id", 0));
                                                        params.addProperty("floor_count", GlobalData.selectedStair);
                                                        params.addProperty("unit_count", GlobalData.selectedNeighbors);
                                                        params.addProperty("parking_meter", GlobalData.selectedParkings);
                                                        params.addProperty("yard_meter", GlobalData.selectedYard);
                                                        params.addProperty("roof_meter", GlobalData.selectedRoof);
                                                        params.addProperty("have_elevator", GlobalData.selectedElevators);
                                                        params.addProperty("window_count", GlobalData.selectedWindows);
                                                        params.addProperty("entrance_door", GlobalData.selectedDoors);
                                                        params.addProperty("unit_door_unguard", GlobalData.selectedHouseDoors);
                                                        params.addProperty("unit_door_guard", GlobalData.selectedHouseGuardDoors);
                                                        params.addProperty("secoorit", GlobalData.selectedSecoritWindows);
                                                        params.addProperty("priest_count", GlobalData.selectedpat);
                                                        // The same selectedOthers value is sent under both
                                                        // other_meter1 and other_meter2.
                                                        params.addProperty("other_meter1", GlobalData.selectedOthers);
                                                        params.addProperty("other_meter2", GlobalData.selectedOthers);
                                                        params.addProperty("price", GlobalData.selectedCost);
                                                        params.addProperty("nazif_code", GlobalData.selectedProCode);
                                                        params.addProperty("order_date", GlobalData.selected_date);
                                                        params.addProperty("shift", GlobalData.selectedtiming);
                                                        params.addProperty("address", GlobalData.selectedAddress);
                                                        params.addProperty("lat", GlobalData.selectedAddressLocation.latitude);
                                                        params.addProperty("long", GlobalData.selectedAddressLocation.longitude);
                                                        params.addProperty("phone", GlobalData.selectedAddressPhone);
                                                        params.addProperty("repeat_code", GlobalData.selectedRepeat);
                                                        params.addProperty("discount_code", GlobalData.selectedOffCode);
                                                        params.addProperty("discount_id", GlobalData.selectedOffCodeId);
                                                        params.addProperty("pay_type", GlobalData.selected_pay_type);
                                                        params.addProperty("reg_date", GlobalData.choosed_date);
                                                        params.addProperty("description", input_desc.getText().toString());
                                                        params.addProperty("group_id", GlobalData.selectedtaraz);
                                                        params.addProperty("allow_very_good", GlobalData.allow_very_good);
                                                        params.addProperty("contractor_selection_type", GlobalData.contractor_selection_type);
                                                        params.addProperty("full_greatlevel_allow", GlobalData.allow_very_good);

                                                        // Same callbacks as job 1, against the job 5
                                                        // endpoint.
                                                        Call<createOrderModel> call = serviceapi.create_stair_order_contrat(params);
                                                        call.enqueue(new Callback<createOrderModel>() {
                                                            @Override
                                                            public void onResponse(Call<createOrderModel> call, retrofit2.Response<createOrderModel> response) {
                                                                if (response.body() != null && response.body().getStatus()) {
                                                                    OrderParamTwo.this.runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            App.editor.putInt("created_order", response.body().getGetOrderData().getOrder_id());
                                                                            App.editor.commit();
                                                                            pDialog.dismiss();
                                                                            startActivity(oSs);
                                                                            finish();
                                                                        }
                                                                    });

                                                                } else {
                                                                    pDialog.dismiss();
                                                                    if (GlobalData.selected_pay_type == 2 && response.body() != null) showSnack("خطا: جمع هزینه های سفارش در چند سفارش بیشتر از مبلغ اعتبار است.");
                                                                    else showSnack("خطا در ثبت درخواست");
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<createOrderModel> call, Throwable t) {
                                                                pDialog.dismiss();
                                                                showSnack("خطا در ثبت درخواست");
                                                                t.printStackTrace();
                                                            }
                                                        });
                                                    }
                                                    break;
                                                }

                                            }
                                        }
                                    } else if (GlobalData.selected_pay_type == 0) {
                                        // When the history is not empty and no payment type is
                                        // set, this shows the same snack as show_order_Dialog.
                                        showSnack("نوع پرداخت باید مشخص شود");
                                    } else {
                                        // Orders after the first skip the offer entirely. This
                                        // switch sends the same bodies to the same endpoints as
                                        // the switch in the empty-history branch.
                                        final Intent oSs = new Intent(App.context, OrderSubmitSuccess.class);
                                        switch (GlobalData.selected_job_id) {
                                            // Job 1 again: the body and create_home_order call
                                            // match the first-order branch.
                                            case 1: {
                                                final ProgressDialog pDialog = new ProgressDialog(OrderParamTwo.this);
                                                pDialog.setMessage("در حال ارتباط با سرور ...");
                                                pDialog.show();

                                                JsonObject params = new JsonObject();
                                                params.addProperty("customer_id", App.preferences.getInt("id", 0));
                                                params.addProperty("work_meter", GlobalData.selectedMeters);
                                                params.addProperty("work_time", GlobalData.selectedTime);
                                                params.addProperty("glasses", GlobalData.h_window);
                                                params.addProperty("kitchen", GlobalData.h_kitchen);
                                                params.addProperty("washing_wall", GlobalData.h_wall);
                                                params.addProperty("carpet_sofa", GlobalData.h_furnitures);
                                                params.addProperty("gender", GlobalData.OrderSelectedSex);
                                                params.addProperty("nazif_code", GlobalData.selectedProCode);
                                                params.addProperty("order_date", GlobalData.selected_date);
                                                params.addProperty("shift", GlobalData.selectedtiming);
                                                params.addProperty("address", GlobalData.selectedAddress);
                                                params.addProperty("lat", GlobalData.selectedAddressLocation.latitude);
                                                params.addProperty("long", GlobalData.selectedAddressLocation.longitude);
                                                params.addProperty("phone", GlobalData.selectedAddressPhone);
                                                params.addProperty("repeat_code", GlobalData.selectedRepeat);
                                                params.addProperty("discount_code", GlobalData.selectedOffCode);
                                                params.addProperty("discount_id", GlobalData.selectedOffCodeId);
                                                params.addProperty("pay_type", GlobalData.selected_pay_type);
                                                params.addProperty("reg_date", GlobalData.choosed_date);
                                                params.addProperty("price", GlobalData.selectedCost);
                                                params.addProperty("description", input_desc.getText().toString());
                                                params.addProperty("group_id", GlobalData.selectedtaraz);
                                                params.addProperty("allow_very_good", GlobalData.allow_very_good);
                                                params.addProperty("contractor_selection_type", GlobalData.contractor_selection_type);
                                                params.addProperty("full_greatlevel_allow", GlobalData.allow_very_good);

                                                Call<createOrderModel> call = serviceapi.create_home_order(params);
                                                call.enqueue(new Callback<createOrderModel>() {
                                                    @Override
                                                    public void onResponse(Call<createOrderModel> call, retrofit2.Response<createOrderModel> response) {
                                                        // Same success test: a non-null body with getStatus
                                                        // true.
                                                        if (response.body() != null && response.body().getStatus()) {
                                                            OrderParamTwo.this.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    App.editor.putInt("created_order", response.body().getGetOrderData().getOrder_id());
                                                                    App.editor.commit();
                                                                    pDialog.dismiss();
                                                                    startActivity(oSs);
                                                                    finish();
                                                                }
                                                            });

                                                        } else {
                                                            pDialog.dismiss();
                                                            // Rejections use the same split: the
                                                            // credit-shortfall message only for credit payment
                                                            // with a body, the generic error otherwise.
                                                            if (GlobalData.selected_pay_type == 2 && response.body() != null) showSnack("خطا: جمع هزینه های سفارش در چند سفارش بیشتر از مبلغ اعتبار است.");
                                                            else showSnack("خطا در ثبت درخواست");
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<createOrderModel> call, Throwable t) {
                                                        pDialog.dismiss();
                                                        showSnack("خطا در ثبت درخواست");
                                                        t.printStackTrace();
                                                    }
                                                });
                                            }
                                            break;
                                            // Job 2 again: hourly body to create_stair_order_hour,
                                            // with no gender field.
                                            case 2: {
                                                final ProgressDialog pDialog = new ProgressDialog(OrderParamTwo.this);
                                                pDialog.setMessage("در حال ارتباط با سرور ...");
                                                pDialog.show();

                                                JsonObject params = new JsonObject();
                                                params.addProperty("customer_id", App.preferences.getInt("id", 0));
                                                params.addProperty("floor_count", GlobalData.selectedStair);
                                                params.addProperty("unit_count", GlobalData.selectedNeighbors);
                                                params.addProperty("work_time", GlobalData.selectedTime);
                                                params.addProperty("elevator", GlobalData.s_elevator);
                                                params.addProperty("glasses", GlobalData.s_window);
                                                params.addProperty("yard", GlobalData.s_yard);
                                                params.addProperty("parking", GlobalData.s_parking);
                                                params.addProperty("dusting_wall", GlobalData.s_wall);
                                                params.addProperty("roof", GlobalData.s_roof);
                                                params.addProperty("nazif_code", GlobalData.selectedProCode);
                                                params.addProperty("order_date", GlobalData.selected_date);
                                                params.addProperty("shift", GlobalData.selectedtiming);
                                                params.addProperty("address", GlobalData.selectedAddress);
                                                params.addProperty("lat", GlobalData.selectedAddressLocation.latitude);
                                                params.addProperty("long", GlobalData.selectedAddressLocation.longitude);
                                                params.addProperty("repeat_code", GlobalData.selectedRepeat);
                                                params.addProperty("phone", GlobalData.selectedAddressPhone);
                                                params.addProperty("discount_code", GlobalData.selectedOffCode);
                                                params.addProperty("discount_id", GlobalData.selectedOffCodeId);
                                                params.addProperty("pay_type", GlobalData.selected_pay_type);
                                                params.addProperty("reg_date", GlobalData.choosed_date);
                                                params.addProperty("price", GlobalData.selectedCost);
                                                params.addProperty("description", input_desc.getText().toString());
                                                params.addProperty("group_id", GlobalData.selectedtaraz);
                                                params.addProperty("allow_very_good", GlobalData.allow_very_good);
                                                params.addProperty("contractor_selection_type", GlobalData.contractor_selection_type);
                                                params.addProperty("full_greatlevel_allow", GlobalData.allow_very_good);

                                                // Same endpoint and callback handling as the
                                                // first-order branch's job 2.
                                                Call<createOrderModel> call = serviceapi.create_stair_order_hour(params);
                                                call.enqueue(new Callback<createOrderModel>() {
                                                    @Override
                                                    public void onResponse(Call<createOrderModel> call, retrofit2.Response<createOrderModel> response) {
                                                        if (response.body() != null && response.body().getStatus()) {
                                                            OrderParamTwo.this.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    App.editor.putInt("created_order", response.body().getGetOrderData().getOrder_id());
                                                                    App.editor.commit();
                                                                    pDialog.dismiss();
                                                                    startActivity(oSs);
                                                                    finish();
                                                                }
                                                            });

                                                        } else {
                                                            pDialog.dismiss();
                                                            if (GlobalData.selected_pay_type == 2 && response.body() != null) showSnack("خطا: جمع هزینه های سفارش در چند سفارش بیشتر از مبلغ اعتبار است.");
                                                            else showSnack("خطا در ثبت درخواست");
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<createOrderModel> call, Throwable t) {
                                                        pDialog.dismiss();
                                                        showSnack("خطا در ثبت درخواست");
                                                        t.printStackTrace();
                                                    }
                                                });
                                            }
                                            break;
                                            // Job 3 again: office body with o_window and o_wall to
                                            // create_office_order.
                                            case 3: {
                                                final ProgressDialog pDialog = new ProgressDialog(OrderParamTwo.this);
                                                pDialog.setMessage("در حال ارتباط با سرور ...");
                                                pDialog.show();

                                                JsonObject params = new JsonObject();
                                                params.addProperty("customer_id", App.preferences.getInt("id", 0));
                                                params.addProperty("work_meter", GlobalData.selectedMeters);
                                                params.addProperty("work_time", GlobalData.selectedTime);
                                                params.addProperty("glasses", GlobalData.o_window);
                                                params.addProperty("dusting_wall", GlobalData.o_wall);
                                                params.addProperty("gender", GlobalData.OrderSelectedSex);
                                                params.addProperty("nazif_code", GlobalData.selectedProCode);
                                                params.addProperty("order_date", GlobalData.selected_date);
                                                params.addProperty("shift", GlobalData.selectedtiming);
                                                params.addProperty("address", GlobalData.selectedAddress);
                                                params.addProperty("lat", GlobalData.selectedAddressLocation.latitude);
                                                params.addProperty("long", GlobalData.selectedAddressLocation.longitude);
                                                params.addProperty("phone", GlobalData.selectedAddressPhone);
                                                params.addProperty("repeat_code", GlobalData.selectedRepeat);
                                                params.addProperty("discount_code", GlobalData.selectedOffCode);
                                                params.addProperty("discount_id", GlobalData.selectedOffCodeId);
                                                params.addProperty("pay_type", GlobalData.selected_pay_type);
                                                params.addProperty("reg_date", GlobalData.choosed_date);
                                                params.addProperty("price", GlobalData.selectedCost);
                                                params.addProperty("description", input_desc.getText().toString());
                                                params.addProperty("group_id", GlobalData.selectedtaraz);
                                                params.addProperty("allow_very_good", GlobalData.allow_very_good);
                                                params.addProperty("contractor_selection_type", GlobalData.contractor_selection_type);
                                                params.addProperty("full_greatlevel_allow", GlobalData.allow_very_good);

                                                // Same endpoint and callbacks as the first-order
                                                // branch's job 3.
                                                Call<createOrderModel> call = serviceapi.create_office_order(params);
                                                call.enqueue(new Callback<createOrderModel>() {
                                                    @Override
                                                    public void onResponse(Call<createOrderModel> call, retrofit2.Response<createOrderModel> response) {
                                                        if (response.body() != null && response.body().getStatus()) {
                                                            OrderParamTwo.this.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    App.editor.putInt("created_order", response.body().getGetOrderData().getOrder_id());
                                                                    App.editor.commit();
                                                                    pDialog.dismiss();
                                                                    startActivity(oSs);
                                                                    finish();
                                                                }
                                                            });

                                                        } else {
                                                            pDialog.dismiss();
                                                            if (GlobalData.selected_pay_type == 2 && response.body() != null) showSnack("خطا: جمع هزینه های سفارش در چند سفارش بیشتر از مبلغ اعتبار است.");
                                                            else showSnack("خطا در ثبت درخواست");
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<createOrderModel> call, Throwable t) {
                                                        pDialog.dismiss();
                                                        showSnack("خطا در ثبت درخواست");
                                                        t.printStackTrace();
                                                    }
                                                });
                                            }
                                            break;
                                            // Job 4 again: order_time and catering_type in place
                                            // of shift and the meter fields.
                                            case 4: {
                                                final ProgressDialog pDialog = new ProgressDialog(OrderParamTwo.this);
                                                pDialog.setMessage("در حال ارتباط با سرور ...");
                                                pDialog.show();

                                                JsonObject params = new JsonObject();
                                                params.addProperty("customer_id", App.preferences.getInt("id", 0));
                                                params.addProperty("work_time", GlobalData.selectedTime);
                                                params.addProperty("nazif_code", GlobalData.selectedProCode);
                                                params.addProperty("order_date", GlobalData.selected_date);
                                                params.addProperty("order_time", GlobalData.selectedtiming);
                                                params.addProperty("address", GlobalData.selectedAddress);
                                                params.addProperty("lat", GlobalData.selectedAddressLocation.latitude);
                                                params.addProperty("long", GlobalData.selectedAddressLocation.longitude);
                                                params.addProperty("phone", GlobalData.selectedAddressPhone);
                                                params.addProperty("gender", GlobalData.OrderSelectedSex);
                                                params.addProperty("repeat_code", GlobalData.selectedRepeat);
                                                params.addProperty("discount_code", GlobalData.selectedOffCode);
                                                params.addProperty("discount_id", GlobalData.selectedOffCodeId);
                                                params.addProperty("pay_type", GlobalData.selected_pay_type);
                                                params.addProperty("reg_date", GlobalData.choosed_date);
                                                params.addProperty("price", GlobalData.selectedCost);
                                                params.addProperty("description", input_desc.getText().toString());
                                                params.addProperty("catering_type", GlobalData.catering_Name);
                                                params.addProperty("group_id", GlobalData.selectedtaraz);
                                                params.addProperty("allow_very_good", GlobalData.allow_very_good);
                                                params.addProperty("contractor_selection_type", GlobalData.contractor_selection_type);
                                                params.addProperty("full_greatlevel_allow", GlobalData.allow_very_good);

                                                // Same endpoint and callbacks as the first-order
                                                // branch's job 4.
                                                Call<createOrderModel> call = serviceapi.create_order_furnish(params);
                                                call.enqueue(new Callback<createOrderModel>() {
                                                    @Override
                                                    public void onResponse(Call<createOrderModel> call, retrofit2.Response<createOrderModel> response) {
                                                        if (response.body() != null && response.body().getStatus()) {
                                                            OrderParamTwo.this.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    App.editor.putInt("created_order", response.body().getGetOrderData().getOrder_id());
                                                                    App.editor.commit();
                                                                    pDialog.dismiss();
                                                                    startActivity(oSs);
                                                                    finish();
                                                                }
                                                            });

                                                        } else {
                                                            pDialog.dismiss();
                                                            if (GlobalData.selected_pay_type == 2 && response.body() != null) showSnack("خطا: جمع هزینه های سفارش در چند سفارش بیشتر از مبلغ اعتبار است.");
                                                            else showSnack("خطا در ثبت درخواست");
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<createOrderModel> call, Throwable t) {
                                                        pDialog.dismiss();
                                                        showSnack("خطا در ثبت درخواست");
                                                        t.printStackTrace();
                                                    }
                                                });
                                            }
                                            break;
                                            // Job 5 again: measured counts to
                                            // create_stair_order_contrat.
                                            case 5: {
                                                final ProgressDialog pDialog = new ProgressDialog(OrderParamTwo.this);
                                                pDialog.setMessage("در حال ارتباط با سرور ...");
                                                pDialog.show();

                                                JsonObject params = new JsonObject();
                                                params.addProperty("customer_id", App.preferences.getInt("id", 0));
                                                params.addProperty("floor_count", GlobalData.selectedStair);
                                                params.addProperty("unit_count", GlobalData.selectedNeighbors);
                                                params.addProperty("parking_meter", GlobalData.selectedParkings);
                                                params.addProperty("yard_meter", GlobalData.selectedYard);
                                                params.addProperty("roof_meter", GlobalData.selectedRoof);
                                                params.addProperty("have_elevator", GlobalData.selectedElevators);
                                                params.addProperty("window_count", GlobalData.selectedWindows);
                                                params.addProperty("entrance_door", GlobalData.selectedDoors);
                                                params.addProperty("unit_door_unguard", GlobalData.selectedHouseDoors);
                                                params.addProperty("unit_door_guard", GlobalData.selectedHouseGuardDoors);
                                                params.addProperty("secoorit", GlobalData.selectedSecoritWindows);
                                                params.addProperty("priest_count", GlobalData.selectedpat);
                                                params.addProperty("other_meter1", GlobalData.selectedOthers);
                                                // As in the first-order branch, selectedOthers fills
                                                // both other_meter keys.
                                                params.addProperty("other_meter2", GlobalData.selectedOthers);
                                                params.addProperty("price", GlobalData.selectedCost);
                                                params.addProperty("nazif_code", GlobalData.selectedProCode);
                                                params.addProperty("order_date", GlobalData.selected_date);
                                                params.addProperty("shift", GlobalData.selectedtiming);
                                                params.addProperty("address", GlobalData.selectedAddress);
                                                params.addProperty("lat", GlobalData.selectedAddressLocation.latitude);
                                                params.addProperty("long", GlobalData.selectedAddressLocation.longitude);
                                                params.addProperty("phone", GlobalData.selectedAddressPhone);
                                                params.addProperty("repeat_code", GlobalData.selectedRepeat);
                                                params.addProperty("discount_code", GlobalData.selectedOffCode);
                                                params.addProperty("discount_id", GlobalData.selectedOffCodeId);
                                                params.addProperty("pay_type", GlobalData.selected_pay_type);
                                                params.addProperty("reg_date", GlobalData.choosed_date);
                                                params.addProperty("description", input_desc.getText().toString());
                                                params.addProperty("group_id", GlobalData.selectedtaraz);
                                                params.addProperty("allow_very_good", GlobalData.allow_very_good);
                                                params.addProperty("contractor_selection_type", GlobalData.contractor_selection_type);
                                                params.addProperty("full_greatlevel_allow", GlobalData.allow_very_good);

                                                // Same endpoint and callbacks as the first-order
                                                // branch's job 5.
                                                Call<createOrderModel> call = serviceapi.create_stair_order_contrat(params);
                                                call.enqueue(new Callback<createOrderModel>() {
                                                    @Override
                                                    public void onResponse(Call<createOrderModel> call, retrofit2.Response<createOrderModel> response) {
                                                        if (response.body() != null && response.body().getStatus()) {
                                                            OrderParamTwo.this.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    App.editor.putInt("created_order", response.body().getGetOrderData().getOrder_id());
                                                                    App.editor.commit();
                                                                    pDialog.dismiss();
                                                                    startActivity(oSs);
                                                                    // Closes this screen after OrderSubmitSuccess
                                                                    // starts, as in every success path.
                                                                    finish();
                                                                }
                                                            });

                                                        } else {
                                                            pDialog.dismiss();
                                                            if (GlobalData.selected_pay_type == 2 && response.body() != null) showSnack("خطا: جمع هزینه های سفارش در چند سفارش بیشتر از مبلغ اعتبار است.");
                                                            else showSnack("خطا در ثبت درخواست");
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<createOrderModel> call, Throwable t) {
                                                        pDialog.dismiss();
                                                        showSnack("خطا در ثبت درخواست");
                                                        t.printStackTrace();
                                                    }
                                                });
                                            }
                                            break;
                                        }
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
     * Shows txt as an error snackbar with a light_red background through the shared static
     * FluentSnackbar, limited to two lines. It is public and static, so other classes can call it,
     * but only after some OrderParamTwo has run includeViews.
     */
    public static void showSnack(String txt) {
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
     * Same builder as showSnack, with the add_address_click background and colorPrimaryDark text;
     * here it reports a successfully applied code.
     */
    public static void showSnackSuccess(String txt) {
        mFluentSnackbar.create(txt)
                .maxLines(2)
                .backgroundColorRes(R.color.add_address_click)
                .textColorRes(R.color.colorPrimaryDark)
                .duration(0)
                .actionText("Action text")
                .actionTextColorRes(R.color.colorPrimaryDark)
                .important()
                .show();
    }


    /**
     * Maps the selected picker page to a level: page 0 gives 1, page 1 gives 2 and page 2 gives 3.
     * Only selectedtaraz changes here; selectedCost and the level buttons' backgrounds keep their
     * previous state.
     */
    private void pickerListener() {
        carouselPicker.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Logs the page index under the Pos tag.
                Log.i("Pos", i + "");
                GlobalData.selectedtaraz = i + 1;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Fills the picker with three text items at size 14. Their order fixes the level numbers that
     * pickerListener derives from page indices, so inserting or reordering items shifts those
     * numbers and the group_id sent with the order.
     */
    private void setupPicker() {
        List<CarouselPicker.PickerItem> textItems = new ArrayList<>();
        textItems.add(new CarouselPicker.TextItem("خوب", 14)); // text based item
        textItems.add(new CarouselPicker.TextItem("خیلی خوب", 14)); // text based item
        textItems.add(new CarouselPicker.TextItem("عالی", 14)); // text based item

        CarouselPicker.CarouselViewAdapter textAdapter = new CarouselPicker.CarouselViewAdapter(this, textItems, 0);
        carouselPicker.setAdapter(textAdapter);
    }

    /**
     * Persianizing and Styling the view
     */
    private void styler() {
        // Walks the window's decor view, so it covers the whole inflated layout; setContentView
        // must already have run.
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }

    /**
     * Looks up every view field and builds the snackbar and Retrofit service; it must run before
     * any other setup step in onCreate. Because mFluentSnackbar is static, this also replaces the
     * instance that every caller of showSnack uses.
     */
    private void includeViews() {
        mFluentSnackbar = FluentSnackbar.create(this);
        carouselPicker = findViewById(R.id.carousel);
        btn_submit_order = findViewById(R.id.op_two_btn_submit_order);
        viewer_credit = findViewById(R.id.op_two_viewer_credit);
        viewer_final_cost = findViewById(R.id.op_two_viewer_final_cost);

        btn_pay_cash = findViewById(R.id.op_two_btn_pay_cash);
        btn_pay_credit = findViewById(R.id.op_two_btn_pay_credit);
        btn_pay_online = findViewById(R.id.op_two_btn_pay_online);
        btn_offcode = findViewById(R.id.op_two_btn_check_code);
        input_offcode = findViewById(R.id.op_two_input_off_code);
        input_desc = findViewById(R.id.op_two_input_desc);

        op_two_btn_khob = findViewById(R.id.op_two_btn_khob);
        op_two_btn_khkhob = findViewById(R.id.op_two_btn_khkhob);
        op_two_btn_alii = findViewById(R.id.op_two_btn_alii);


        tarazLinear = findViewById(R.id.tarazLinear);
        infoguide = findViewById(R.id.infoguide);

        // Retrofit builds the APIService implementation from the client that APIClient returns for
        // this context.
        serviceapi = APIClient.getClient(this).create(APIService.class);
    }

    /**
     * Back always leads to AddressActivity rather than to whatever screen lies beneath.
     * super.onBackPressed finishes this activity by default, then AddressActivity is started and
     * finish is called again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent Address = new Intent(App.context, AddressActivity.class);
        startActivity(Address);
        finish();
    }
}

/*
 * Runs the home screen. On creation it styles and binds the layout, then starts background HTTP
 * GETs: an app-version check, offer flags, the support phone and, for a signed-in user, credit,
 * profile, an order awaiting a rating and suggested contractors. Each background thread calls
 * OkHttp synchronously and either writes results into the shared App.editor preferences or updates
 * views through runOnUiThread. Button visibility follows the "login" preference, and dismissing
 * the register dialog re-runs that check. Buttons and drawer rows open other activities, and
 * several of them finish this one. includeViews must run before anything that touches the view
 * fields or serviceapi.
 */
package ir.galrarix.nazif;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;

import ir.galrarix.nazif.Model.suggestContractorInfo;
import ir.galrarix.nazif.Model.suggestedContractorModel;
import ir.galrarix.nazif.network.APIClient;
import ir.galrarix.nazif.network.APIService;
import ir.galrarix.nazif.ui.SuggestedContractorActivity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements OSSubscriptionObserver {
    private Button btn_down_arrow, btn_submit_new_order, btn_menu, home_btn_message;
    DrawerLayout drawerLayout;
    /**
     * Rows of the right-hand drawer menu. Each row is bound in includeViews and given its click
     * handler in click().
     */
    private LinearLayout lyt_edit_profile, lyt_history, lyt_address, lyt_credit,
            lyt_edit_law, lyt_comment, lyt_ticket, lyt_tranasctions, lyt_message,
            lyt_invite, lyt_nazzif, lyt_call;
    private TextView viewer_login, viewer_credit, viewer_name;
    /**
     * Retrofit service created in includeViews. Only getSuggestContracted uses it, so that call
     * must come after includeViews.
     */
    private APIService serviceapi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_root);

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Starts before the views are bound. This is harmless because the version thread touches
        // no view field and only posts a dialog back to the UI thread.
        getappVersion();

        styler();
        getoffer();
        // animation, visibility, click and getSuggestContracted all dereference fields assigned
        // here, so this call has to stay ahead of them.
        includeViews();
        animation();
        visibility();
        getPhones();
        click();

        // Resets shared static order state each time the home screen is created, so values from an
        // earlier order flow do not carry over.
        OrderParamOne.contratRepeat = false;
        GlobalData.selectedtaraz = -1;

        // An id of 0, which is also the default when the key is absent, means no customer is
        // signed in, so both per-customer lookups are skipped.
        if (App.preferences.getInt("id", 0) != 0) {
            getLastOrderRate();
            getSuggestContracted();
        }
    }

    /**
     * Asynchronous Retrofit call whose callback runs on the main thread. It starts one
     * SuggestedContractorActivity per returned entry, each carrying that entry's order id. Three
     * suggestions therefore stack three screens, with the last one on top. A null or empty list, a
     * false status or a failed request opens nothing.
     */
    private void getSuggestContracted() {
        Call<suggestedContractorModel> call = serviceapi.getSuggestedContractor(App.preferences.getInt("id", 0));
        call.enqueue(new Callback<suggestedContractorModel>() {
            @Override
            public void onResponse(Call<suggestedContractorModel> call, Response<suggestedContractorModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            for (suggestContractorInfo contratInfo :
                                    response.body().getData()) {
                                Intent intent = new Intent(getBaseContext(), SuggestedContractorActivity.class);
                                intent.putExtra("Order_Id", contratInfo.getOrderId());
                                startActivity(intent);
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
     * Runs on a raw thread with a blocking OkHttp call. When the server reports Status true, it
     * opens Rate_Page for the returned order_id. Network and JSON errors are only printed, so on
     * any failure no rating screen appears.
     */
    private void getLastOrderRate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(GlobalData.BaseURL + "api/lastOrderNotCommented?customer_id=" + App.preferences.getInt("id", 0)).get().build();
                try {
                    okhttp3.Response response = okHttpClient.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo Rate_Page", "Response : " + jsonData);
                    try {
                        JSONObject josn = new JSONObject(jsonData);
                        if (josn.getBoolean("Status")) {
                            JSONObject json = josn.getJSONObject("Data");
                            // getInt throws JSONException when order_id is missing or not numeric.
                            // That is caught below, so the Rate_Page launch is skipped.
                            Integer order_id = json.getInt("order_id");
                            Intent Rate = new Intent(MainActivity.this, Rate_Page.class);
                            Rate.putExtra("order_id", order_id);
                            startActivity(Rate);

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
     * Fetches the latest published version and compares its "version" string with the installed
     * versionName using exact string equality. Any textual difference, such as "1.2" against
     * "1.2.0", counts as outdated and shows the update dialog.
     */
    private void getappVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(GlobalData.BaseURL + "api/lastVersion").get().build();
                try {
                    okhttp3.Response response = okHttpClient.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject josn = new JSONObject(jsonData);
                        if (josn.getBoolean("Status")) {
                            JSONObject json = josn.getJSONObject("Data");
                            try {
                                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                String version = pInfo.versionName;

                                if (!json.getString("version").equals(version)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The request may finish after the activity has
                                            // started closing. Skipping the dialog then avoids
                                            // attaching it to a window that is going away.
                                            if (isFinishing()) return;
                                            dialog_demo cdd = new dialog_demo(MainActivity.this);
                                            cdd.setTitle("آپدیت اپلیکیشن");
                                            cdd.show();
                                        }
                                    });

                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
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
     * Takes the first element of the Data array and caches its customer_phone under "sphone",
     * which the call row in click() dials. An empty array makes getJSONObject(0) throw
     * JSONException, which is caught, so any previously stored number stays.
     */
    private void getPhones() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request;
                request = new Request.Builder().url(GlobalData.BaseURL + "api/phones.php").get().build();
                try {
                    okhttp3.Response response = okHttpClient.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject josn = new JSONObject(jsonData);
                        if (josn.getBoolean("Status")) {
                            JSONArray json = josn.getJSONArray("Data");
                            JSONObject ob = json.getJSONObject(0);
                            App.editor.putString("sphone", ob.getString("customer_phone"));
                            // commit writes synchronously, which is acceptable here because this
                            // runs off the UI thread.
                            App.editor.commit();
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
     * Caches the server's customer and active_status integers as the "offer" and "offer_b"
     * preferences. If active_status is missing, the exception skips commit. The first putInt then
     * stays staged on the shared App.editor until some later commit writes it.
     */
    private void getoffer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request;
                request = new Request.Builder().url(GlobalData.BaseURL + "api/first_buy.php").get().build();
                try {
                    okhttp3.Response response = okHttpClient.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject josn = new JSONObject(jsonData);
                        if (josn.getBoolean("Status")) {
                            JSONObject ob = josn.getJSONObject("Data");
                            App.editor.putInt("offer", ob.getInt("customer"));
                            App.editor.putInt("offer_b", ob.getInt("active_status"));
                            App.editor.commit();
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
     * Shows the confirmation only on the transition from unsubscribed to subscribed. Every other
     * state change is just logged.
     */
    @Override
    public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
        if (!stateChanges.getFrom().getSubscribed() &&
                stateChanges.getTo().getSubscribed()) {
            new AlertDialog.Builder(this)
                    .setMessage("You've successfully subscribed to push notifications!")
                    .show();
            // get player ID
            stateChanges.getTo().getUserId();
        }
        Log.i("Debug", "onOSPermissionChanged: " + stateChanges);
    }

    /**
     * A "login" value of 0, which is also the default, is treated as signed out: the menu and
     * message buttons become INVISIBLE and keep their space, while the order button is GONE and
     * collapses. When signed in, the buttons are shown and credit and profile are refetched. This
     * runs again after every register-dialog dismissal.
     */
    private void visibility() {
        if (App.preferences.getInt("login", 0) == 0) {
            btn_menu.setVisibility(View.INVISIBLE);
            home_btn_message.setVisibility(View.INVISIBLE);
            btn_submit_new_order.setVisibility(View.GONE);
            viewer_login.setVisibility(View.VISIBLE);
        } else {
            btn_submit_new_order.setVisibility(View.VISIBLE);
            btn_menu.setVisibility(View.VISIBLE);
            home_btn_message.setVisibility(View.VISIBLE);
            viewer_login.setVisibility(View.INVISIBLE);
            getcredit();
        }
    }


    /**
     * Starts two independent threads, one for credit and one for the profile, so their results can
     * arrive in either order. Credit is formatted with FormatHelper.slicePrice, shown with the
     * toman suffix and cached as "credit". The profile fills the "FName", "LName" and "phone"
     * preferences that click() reads.
     */
    private void getcredit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request;
                request = new Request.Builder().url(GlobalData.BaseURL + "api/credit_info.php?user_id=" + App.preferences.getInt("id", 0)).get().build();
                try {
                    okhttp3.Response response = okHttpClient.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject josn = new JSONObject(jsonData);
                        if (josn.getBoolean("Status")) {
                            JSONObject json = josn.getJSONObject("Data");
                            // Both the JSON reads and the preference writes run on the UI thread.
                            // A missing "credit" field is therefore caught inside this Runnable
                            // and leaves the label unchanged.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        viewer_credit.setText("اعتبار شما : " + FormatHelper.slicePrice(json.getInt("credit") + "") + " تومان");
                                        App.editor.putInt("credit", json.getInt("credit"));
                                        App.editor.commit();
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
        }).start();

        //////////////////// get name
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request;
                request = new Request.Builder().url(GlobalData.BaseURL + "api/user_profile.php?user_id=" + App.preferences.getInt("id", 0)).get().build();
                try {
                    okhttp3.Response response = okHttpClient.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject josn = new JSONObject(jsonData);
                        if (josn.getBoolean("Status")) {
                            JSONArray json = josn.getJSONArray("Data");
                            JSONObject ob = json.getJSONObject(0);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // JSON null becomes an empty string. An empty "FName" is
                                        // exactly what blocks the new-order button in click()
                                        // until the profile has a first name.
                                        App.editor.putString("FName", ob.isNull("fname") ? "" : ob.getString("fname"));
                                        App.editor.putString("LName", ob.isNull("lname") ? "" : ob.getString("lname"));
                                        App.editor.putString("phone", ob.getString("mobile"));
                                        App.editor.commit();
                                        // Reads FName back from preferences, which were just
                                        // committed, so the greeting matches the stored value.
                                        viewer_name.setText("سلام " + App.preferences.getString("FName", "") + " عزیز");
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
        }).start();
    }


    /**
     * Uses the Material alert theme on API 21 and above and the default theme below that. The
     * single confirm button only dismisses the dialog.
     */
    void showErrDialog(String strErr) {
        android.app.AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new android.app.AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new android.app.AlertDialog.Builder(this);
        }
        builder.setTitle("اخطار")
                .setMessage(strErr)
                .setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    /**
     * Wires every button and drawer row. The new-order, profile, history, address, credit and
     * transactions targets also finish this activity, so Back from them does not return to this
     * instance. The remaining targets stack on top of it.
     */
    private void click() {
        btn_submit_new_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until getcredit's profile thread has stored a non-empty first name, ordering is
                // refused with an error dialog instead of opening NewOrderActivty.
                if (App.preferences.getString("FName", "").equals("")) {
                    showErrDialog("جهت تکمیل سفارش لطفا پروفایل خود را کامل نمایید.");
                } else {
                    Intent NewOrder = new Intent(App.context, NewOrderActivty.class);
                    startActivity(NewOrder);
                    MainActivity.this.finish();
                }
            }
        });
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is anchored to the right edge, and the same button both opens and
                // closes it.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
        //////////////////// drawerLayout
        lyt_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Pro = new Intent(App.context, ProfileActivity.class);
                startActivity(Pro);
                MainActivity.this.finish();
            }
        });
        lyt_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent History = new Intent(App.context, OrderListActivity.class);
                startActivity(History);
                MainActivity.this.finish();
            }
        });
        lyt_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GlobalData.Act is set to 2 before the launch so the value is already in place
                // when AddressActivity starts.
                GlobalData.Act = 2;
                Intent Address = new Intent(App.context, AddressActivity.class);
                startActivity(Address);
                MainActivity.this.finish();
            }
        });
        lyt_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Credit = new Intent(App.context, CreditActivity.class);
                startActivity(Credit);
                MainActivity.this.finish();
            }
        });
        viewer_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The register dialog gets a transparent window background. Its dismiss listener
                // re-runs visibility(), so a successful sign-in reveals the buttons without
                // recreating the activity.
                RegisterDialog rd = new RegisterDialog(MainActivity.this);
                rd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                rd.show();

                rd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        visibility();
                    }
                });
            }
        });
        lyt_tranasctions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Trans = new Intent(App.context, TransActionActivity.class);
                startActivity(Trans);
                MainActivity.this.finish();
            }
        });
        lyt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // The number comes from "sphone" as cached by getPhones, falling back to the
                // built-in default if that request has not succeeded.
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
            public void onClick(View v) {
                Intent Comment = new Intent(App.context, Comments.class);
                startActivity(Comment);
            }
        });
        lyt_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The about, FAQ and terms rows pass their page path through the static GlobalData.SubURL
        // rather than the intent, so it must be assigned before startActivity. web_type travels as
        // an intent extra.
        LinearLayout lyt_about = findViewById(R.id.lyt_edit_about);
        lyt_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalData.SubURL = "website/?page_id=9";
                Intent Web = new Intent(App.context, WebBrowser.class);
                Web.putExtra("web_type", "aboutus");
                startActivity(Web);
            }
        });
        LinearLayout lyt_quest = findViewById(R.id.lyt_edit_questions);
        lyt_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalData.SubURL = "website/?page_id=941";
                Intent Web = new Intent(App.context, WebBrowser.class);
                Web.putExtra("web_type", "faq");
                startActivity(Web);
            }
        });
        home_btn_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Message = new Intent(App.context, Messages.class);
                startActivity(Message);
            }
        });
        lyt_edit_law.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalData.SubURL = "website/?page_id=946";
                Intent Web = new Intent(App.context, WebBrowser.class);
                Web.putExtra("web_type", "conditions");
                startActivity(Web);
            }
        });
    }


    /**
     * Loads the main_page_down animation and applies it to the down-arrow button.
     */
    private void animation() {
        Animation main_page_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.main_page_down);
        btn_down_arrow.startAnimation(main_page_down);
    }


    /**
     * Also builds the Retrofit APIService from APIClient with this activity as context.
     */
    private void includeViews() {
        btn_down_arrow = findViewById(R.id.main_btn_down_Arrow);
        btn_submit_new_order = findViewById(R.id.main_btn_submit_new_order);
        btn_menu = findViewById(R.id.home_btn_menu);
        home_btn_message = findViewById(R.id.home_btn_message);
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

        viewer_login = findViewById(R.id.main_viewer_login);
        viewer_credit = findViewById(R.id.menu_viewer_credit);
        viewer_name = findViewById(R.id.menu_viewer_name);

        serviceapi = APIClient.getClient(MainActivity.this).create(APIService.class);
    }


    /**
     * Passes the whole window's root view to UIHelper.persianizer. It runs right after
     * setContentView, so every inflated view is covered.
     */
    private void styler() {
        UIHelper.persianizer((ViewGroup) this.getWindow().getDecorView());
    }
}

/*
 * Collects an area in meters and a suggested number of hours for an order, then moves on to the
 * next order screen. onCreate binds the views and starts a background fetch of the base area, the
 * base hours and the extra services. It then wires the buttons and the side drawer, and shows a
 * pair of tooltips the first time. The fetched services go into parallel GlobalData lists, which
 * prepareParamsData turns into paramsList for a two-column grid. The meter buttons step the area
 * by 25 and recompute the hours from the area and the size of
 * GlobalData.selected_office_job_param_l_one_id; the next button rounds and caps the hours before
 * saving them with the area in GlobalData.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.golovin.fluentstackbar.FluentSnackbar;
import com.tooltip.OnClickListener;
import com.tooltip.Tooltip;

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

public class OfficeJobParametersLevelOne extends AppCompatActivity {

    /**
     * Static, so prepareParamsData can reach the grid, its adapter and paramsList without an
     * instance; they refer to the views of the most recently created activity.
     */
    public static RecyclerView rcy_params;

    public static OfficeJobsParametersAdapter pAdapter;

    /**
     * Handed to the adapter in setupParamsList; prepareParamsData clears and refills this same
     * object, so the adapter sees the new rows without being rebuilt.
     */
    public static List<OfficeJobsParameteresModel> paramsList = new ArrayList<>();
    /**
     * Set in includeViews. showSnack and showSnacks both dereference it, so neither may be called
     * before onCreate has bound the views.
     */
    private static FluentSnackbar mFluentSnackbar;

    public  static EditText input_meter;
    public static EditText input_time;

    public Button btn_meter_down, btn_meter_up;
    public Button btn_next;
    private static Button btn_menu;
    DrawerLayout drawerLayout;


    private LinearLayout lyt_edit_profile;
    private LinearLayout lyt_history;
    private LinearLayout lyt_message;
    private LinearLayout lyt_ticket;
    private LinearLayout lyt_call;
   private TextView viewer_name, viewer_credit;
    private LinearLayout lyt_address;
    private LinearLayout lyt_credit;
    private LinearLayout lyt_comment;

    private LinearLayout lyt_tranasctions;
    private LinearLayout lyt_invite;
    private LinearLayout lyt_nazzif;

    /**
     * Defaults used until the server response replaces them in setUpPage. base_Meter is the lower
     * limit for the down button and the fallback for unparsable area text; base_Hour is the
     * fallback for unparsable time text.
     */
    int base_Meter = 50;
    int base_Hour = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ofiice_job_root);
        // styler runs after setContentView so it processes the whole inflated tree; includeViews
        // must come before the later steps, because they all use the bound fields.
        styler();
        includeViews();
        // Returns at once. The inputs and the grid are filled later on the UI thread when the
        // response arrives, and stay unfilled if the request or the parsing fails.
        setUpPage();
        visibility();
        click();
        setuptooltip();
    }
    private void setuptooltip() {
        // The tooltips appear only while "ofho" is 0; it is set to 1 right after the first tooltip
        // is shown, so later launches skip them.
        if (App.preferences.getInt("ofho",0)==0) {

        Tooltip tooltip = new Tooltip.Builder(input_meter)
                .setText("\u0645\u062a\u0631\u0627\u0698 \u0645\u062d\u0644 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0627 \u0645\u0634\u062e\u0635 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f \u062a\u0627\u0632\u0645\u0627\u0646 \u0645\u0648\u0631\u062f \u0646\u06cc\u0627\u0632 \u062c\u0647\u062a \u0627\u0646\u062c\u0627\u0645 \u06a9\u0627\u0631 \u0631\u0627 \u0628\u0647 \u0634\u0645\u0627 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u062f\u0647\u06cc\u0645")
                .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                .setCornerRadius(getResources().getDimension(R.dimen.rad))
                .setTextColor(getResources().getColor(R.color.white))
                .show();
        // Tapping the first tooltip dismisses it and opens the second one on the grid, so the two
        // appear one after the other.
        tooltip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(Tooltip tooltip) {
                tooltip.dismiss();

                Tooltip tooltip2 = new Tooltip.Builder(rcy_params)
                        .setText("\u0633\u0627\u06cc\u0631 \u0645\u0648\u0627\u0631\u062f \u062e\u062f\u0645\u0627\u062a \u0631\u0627 \u0645\u0634\u062e\u0635 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f \u062a\u0627 \u0632\u0645\u0627\u0646 \u0645\u0648\u0631\u062f\u0646\u06cc\u0627\u0632 \u062c\u0647\u062a \u0627\u0646\u062c\u0627\u0645 \u06a9\u0627\u0631 \u0631\u0627 \u0628\u0647 \u0634\u0645\u0627 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u062f\u0647\u06cc\u0645")
                        .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                        .setCornerRadius(getResources().getDimension(R.dimen.rad))
                        .setTextColor(getResources().getColor(R.color.white))
                        .show();
                tooltip2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(Tooltip tooltip) {
                        tooltip2.dismiss();
                    }
                });

            }
        });
        // The flag is stored as soon as the first tooltip is shown, even if the user never taps
        // either tooltip.
        App.editor.putInt("ofho",1);
        App.editor.commit();
        }
    }

    private void visibility() {
        // A stored login value of 0 hides the drawer button but keeps its layout space, because
        // INVISIBLE is used rather than GONE.
        if (App.preferences.getInt("login", 0) == 0) {
            btn_menu.setVisibility(View.INVISIBLE);
        } else {
            btn_menu.setVisibility(View.VISIBLE);

        }
    }

    private void click() {
        btn_meter_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or non-integer field counts as base_Meter, the smallest area.
                int val = base_Meter;
                try { val = Integer.parseInt(input_meter.getText().toString()); } catch (NumberFormatException e) { }
                // At or below base_Meter the area is left as it is and only a message is shown;
                // with a base of 50, 75 steps down to 50 but 50 stays 50.
                if (val <= base_Meter) {
                    showSnack("\u06a9\u0645\u062a\u0631 \u0627\u0632 " + base_Meter + " \u0645\u062a\u0631 \u0646\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");

                } else {
                    val = val - 25;
                    input_meter.setText("" + val);
                    // The sizes 50, 75, 100 and 125 each have their own formula, with n being the
                    // number of selected services. For example, 75 with n = 2 gives 3 + 3 = 6.0,
                    // shown as "6" after replace strips ".0", while 4.5 stays "4.5".
                    switch (val) {
                        case 50:
                            double t = 3 +  (1 * GlobalData.selected_office_job_param_l_one_id.size());
                            // With a single selection, 50 meters keeps 3 hours instead of 3 + 1 =
                            // 4; n = 0 also gives 3, and n = 2 gives 5.
                            if (GlobalData.selected_office_job_param_l_one_id.size() == 1) {
                                t = 3;
                            }
                            input_time.setText(("" + t).replace(".0", ""));

                            break;
                        case 75:
                            double t2 = 3 + ( (1.5 * GlobalData.selected_office_job_param_l_one_id.size()));
                            input_time.setText(("" + t2).replace(".0", ""));
                            break;
                        case 100:
                            double t3 = 4 + ( (2 * GlobalData.selected_office_job_param_l_one_id.size()));
                            input_time.setText(("" + t3).replace(".0", ""));
                            break;
                        case 125:
                            double t4 = 5 + ( (2.5 * GlobalData.selected_office_job_param_l_one_id.size()));
                            input_time.setText(("" + t4).replace(".0", ""));
                            break;
                        default:
                            // Both divisions are integer divisions: 175 meters with n = 2 gives
                            // 175/25 = 7, plus 175/50 = 3 times 2, so 13.
                            double t5 = (val / 25) + ((val / 50) * GlobalData.selected_office_job_param_l_one_id.size());
                            input_time.setText(("" + t5).replace(".0", ""));
                            break;
                    }
                }
            }
        });

        btn_meter_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int val = base_Meter; // an empty or non-integer field counts as the smallest area
                try { val = Integer.parseInt(input_meter.getText().toString()); } catch (NumberFormatException e) { }
                // There is no upper limit here: any parsed value, including one below base_Meter
                // typed by hand, is raised by 25 and run through the same table as the down
                // button.
                val = val + 25;
                input_meter.setText("" + val);
                // In this handler 50 is reached only from a typed 25; as another example, 150 with
                // n = 1 gives 6 + 3 = 9.
                switch (val) {
                    case 50:
                        double t = 3 +  (1 * GlobalData.selected_office_job_param_l_one_id.size());
                        if (GlobalData.selected_office_job_param_l_one_id.size() == 1) {
                            t = 3;
                        }
                        input_time.setText(("" + t).replace(".0", ""));

                        break;
                    case 75:
                        double t2 = 3 + ( (1.5 * GlobalData.selected_office_job_param_l_one_id.size()));
                        input_time.setText(("" + t2).replace(".0", ""));
                        break;
                    case 100:
                        double t3 = 4 + ( (2 * GlobalData.selected_office_job_param_l_one_id.size()));
                        input_time.setText(("" + t3).replace(".0", ""));
                        break;
                    case 125:
                        double t4 = 5 + ( (2.5 * GlobalData.selected_office_job_param_l_one_id.size()));
                        input_time.setText(("" + t4).replace(".0", ""));
                        break;
                    default:
                        double t5 = (val / 25) + ((val / 50) * GlobalData.selected_office_job_param_l_one_id.size());
                        input_time.setText(("" + t5).replace(".0", ""));
                        break;
                }
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or non-numeric time field counts as the base hours.
                GlobalData.OrderSuggestedTime = (double) base_Hour;
                try { GlobalData.OrderSuggestedTime = Double.parseDouble(input_time.getText().toString()); } catch (NumberFormatException e) { }
                // Rounds to the nearest whole hour before the limit check: 4.5 becomes 5.0 and
                // 10.4 becomes 10.0, so 10.4 passes while 10.5 becomes 11 and is refused.
                GlobalData.OrderSuggestedTime = Math.round(GlobalData.OrderSuggestedTime) * 1D;
                // Above 10 hours the time is clamped to 10 and stored, but the screen stays open;
                // a second tap on next then proceeds with 10.
                if(GlobalData.OrderSuggestedTime>10){
                    showSnacks("\u0634\u0645\u0627 \u0628\u0627\u06cc\u062f \u0628\u0631\u0627\u06cc\u0646 \u0627\u0646\u062c\u0627\u0645 \u0627\u06cc\u0646 \u06a9\u0627\u0631 \u0628\u06cc\u0634 \u0627\u0632 \u06cc\u06a9 \u0633\u0641\u0627\u0631\u0634 \u062b\u0628\u062a \u0646\u0645\u0627\u06cc\u06cc\u062f");
                    GlobalData.OrderSuggestedTime = 10.0;
                    input_time.setText("10");
                }else {
                    // The area is saved only on this path, just before the next screen opens and
                    // this one finishes.
                    GlobalData.selectedMeters = base_Meter; // an empty or non-integer field counts as the smallest area
                    try { GlobalData.selectedMeters = Integer.parseInt(input_meter.getText().toString()); } catch (NumberFormatException e) { }
                    Intent ParamOne = new Intent(App.context, OrderParamOne.class);
                    startActivity(ParamOne);
                    finish();
                }

            }
        });

        // The name and credit are read from stored preferences once, here; the credit int is
        // formatted by FormatHelper.slicePrice and is 0 when none is stored.
        viewer_name.setText("\u0633\u0644\u0627\u0645 " + App.preferences.getString("FName", "") + " \u0639\u0632\u06cc\u0632");
        viewer_credit.setText("\u0627\u0639\u062a\u0628\u0627\u0631 \u0634\u0645\u0627 : " + FormatHelper.slicePrice("" + App.preferences.getInt("credit", 0)) + " \u062a\u0648\u0645\u0627\u0646");
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer opens from the right edge, and each tap toggles it.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });

        // The profile, history, address, credit and transaction entries finish this screen after
        // opening their own, so back does not return here; the entries after them leave this
        // screen on the stack.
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
                // ACTION_DIAL only opens the dialer with the number filled in; a fixed default
                // number is used when "sphone" is not stored.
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

        // The about and questions entries are looked up here rather than in includeViews and are
        // not kept in fields; they differ only in the SubURL set before WebBrowser starts.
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

    }

    private void setUpPage() {
        // OkHttp's execute blocks, so the request runs on its own thread; every view update is
        // posted back with runOnUiThread.
        Thread newThread = new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient client = new OkHttpClient();
                String link =GlobalData.BaseURL + "api/clean_company_params.php";
                Request request = new Request.Builder()
                        .url(link)
                        .get()
                        .build();
                Response response;
                {
                    try {
                        response = client.newCall(request).execute();
                        // The whole body is read into one string and then logged in full.
                        String jsonData = response.body().string();
                        Log.i("AppInfo", "Response : " + jsonData);
                        try {
                            JSONObject Jobject = new JSONObject(jsonData);

                            // Only a true Status changes anything. A false Status, a malformed
                            // body or an I/O error leaves the defaults in place and the grid
                            // unfilled, and the exception is only printed.
                            if (Jobject.getBoolean("Status")) {
                                JSONArray data = Jobject.getJSONArray("Data");
                                // Only the first element of Data is used.
                                base_Meter = data.getJSONObject(0).getInt("base_metrazh");
                                base_Hour = data.getJSONObject(0).getInt("base_time");
                                JSONArray others = data.getJSONObject(0).getJSONArray("other_services");
                                // The lists are cleared before refilling, so reopening the screen
                                // does not append a second copy of the services.
                                GlobalData.office_job_param_l_one_id.clear();
                                GlobalData.office_job_param_l_one_time.clear();
                                GlobalData.office_job_param_l_one_icon.clear();
                                GlobalData.office_job_param_l_one_name.clear();
                                GlobalData.office_job_param_l_one_price.clear();

                                // Two fixed icon codes are added no matter how many services come
                                // back; prepareParamsData cycles through them by index.
                                GlobalData.office_job_param_l_one_icon.add("F103");
                                GlobalData.office_job_param_l_one_icon.add("F101");

                                    // The id, name, time and price are appended together, so index
                                    // i refers to the same service in all four lists. A missing
                                    // key throws JSONException, which stops the loop and leaves
                                    // the lists partly filled.
                                    for (int i1 = 0; i1 < others.length(); i1++) {
                                        GlobalData.office_job_param_l_one_id.add(others.getJSONObject(i1).getInt("service_id"));
                                        GlobalData.office_job_param_l_one_name.add(others.getJSONObject(i1).getString("service_name"));
                                        GlobalData.office_job_param_l_one_time.add(others.getJSONObject(i1).getDouble("base_time"));
                                        GlobalData.office_job_param_l_one_price.add(others.getJSONObject(i1).getInt("base_price"));
                                    }
                                // The base values are written before this post, so the UI thread
                                // reads the fetched numbers.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        input_meter.setText("" + base_Meter);
                                        input_time.setText("" + base_Hour);
                                        setupParamsList();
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
            }
        });
        newThread.start();
    }

    private void setupParamsList() {
        // Each call creates a new adapter, but always over the same static paramsList.
        pAdapter = new OfficeJobsParametersAdapter(paramsList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(App.context, 2);
        rcy_params.setLayoutManager(mLayoutManager);
        rcy_params.setItemAnimator(new DefaultItemAnimator());
        rcy_params.setAdapter(pAdapter);
        // Must follow setAdapter, because prepareParamsData calls notifyDataSetChanged on
        // pAdapter.
        prepareParamsData();
    }

    /**
     * Rebuilds paramsList from the parallel GlobalData lists by index, so every list but the icons
     * (which repeat) must hold at least as many entries as the id list. It requires pAdapter to be set.
     */
    public static void prepareParamsData() {
        OfficeJobsParameteresModel param;
        paramsList.clear();
        // Icons repeat by index modulo their count. With two icons, services 0, 2 and 4 get the
        // first and services 1, 3 and 5 get the second; an empty icon list throws
        // ArithmeticException as soon as any id exists.
        for (int i = 0; i < GlobalData.office_job_param_l_one_id.size(); i++) {
            param = new OfficeJobsParameteresModel(GlobalData.office_job_param_l_one_id.get(i), GlobalData.office_job_param_l_one_price.get(i), GlobalData.office_job_param_l_one_name.get(i), GlobalData.office_job_param_l_one_icon.get(i % GlobalData.office_job_param_l_one_icon.size()), GlobalData.office_job_param_l_one_time.get(i));
            paramsList.add(param);
        }
        pAdapter.notifyDataSetChanged();
    }

    private void includeViews() {
        mFluentSnackbar = FluentSnackbar.create(this);
        rcy_params = (RecyclerView) findViewById(R.id.office_job_rcy_params);
        btn_meter_up = (Button) findViewById(R.id.office_job_btn_meter_up);
        btn_meter_down = (Button) findViewById(R.id.office_job_btn_meter_down);
        btn_next = (Button) findViewById(R.id.office_job_btn_next);
        input_meter = (EditText) findViewById(R.id.office_job_input_meter);
        input_time = (EditText) findViewById(R.id.office_job_input_time);
        btn_menu = (Button) findViewById(R.id.btn_menu);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        lyt_edit_profile = (LinearLayout) findViewById(R.id.lyt_edit_profile);
        lyt_history = (LinearLayout) findViewById(R.id.lyt_edit_history);
        lyt_tranasctions = (LinearLayout) findViewById(R.id.lyt_edit_transactions);
        lyt_comment = (LinearLayout) findViewById(R.id.lyt_edit_comment);
        lyt_ticket = (LinearLayout) findViewById(R.id.lyt_edit_ticket);
        lyt_address = (LinearLayout) findViewById(R.id.lyt_edit_address);
        lyt_credit = (LinearLayout) findViewById(R.id.lyt_credit);
        lyt_message = (LinearLayout) findViewById(R.id.lyt_edit_message);
        lyt_invite = (LinearLayout) findViewById(R.id.lyt_edit_invite);
        lyt_nazzif = (LinearLayout) findViewById(R.id.lyt_edit_nazif);
        lyt_call = (LinearLayout) findViewById(R.id.lyt_callo);

        viewer_credit = (TextView) findViewById(R.id.menu_viewer_credit);
        viewer_name = (TextView) findViewById(R.id.menu_viewer_name);
    }


    private void styler() {
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the selected services are cleared so the time formulas
        // start from zero on the next visit, and the new-order screen is started explicitly.
        super.onBackPressed();
        GlobalData.selected_office_job_param_l_one_id.clear();
        Intent newOrd = new Intent(App.context, NewOrderActivty.class);
        startActivity(newOrd);
        OfficeJobParametersLevelOne.this.finish();
    }

    /**
     * showSnack and showSnacks differ only in the duration they pass: 0 here and 5000 in
     * showSnacks. The down button uses this one, and the 10-hour cap uses showSnacks.
     */
    public static void showSnack(String text) {
        mFluentSnackbar
                .create(text)
                .maxLines(2)
                .backgroundColorRes(R.color.light_red)
                .textColorRes(R.color.colorAccent)
                .duration(0)
                .actionText("Action text")
                .actionTextColorRes(R.color.colorAccent)
                .important()
                .show();
    }

    public static void showSnacks(String text) {
        mFluentSnackbar
                .create(text)
                .maxLines(2)
                .backgroundColorRes(R.color.light_red)
                .textColorRes(R.color.colorAccent)
                .duration(5000)
                .actionText("Action text")
                .actionTextColorRes(R.color.colorAccent)
                .important()
                .show();
    }

}

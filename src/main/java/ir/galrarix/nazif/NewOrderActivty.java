/*
 * Shows the new-order screen: a two-column grid of jobs loaded from the server, a next button that
 * sends the user to an order screen chosen by the selected job, and a right-side drawer menu of
 * account screens. onCreate binds the views, then setupJobs starts a background fetch. The fetch
 * fills the shared GlobalData job lists, and on the UI thread fill copies them into jobsList and
 * refreshes the adapter. Views, the adapter and the snackbar are kept in static fields so the
 * static helpers fill, descChanger and showSnack can reach them. includeViews reassigns those
 * fields on each onCreate, so they point at the newest instance.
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
import android.widget.ImageView;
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

public class NewOrderActivty extends AppCompatActivity {
    /**
     * Static so static helpers such as fill and descChanger can reach the views; each onCreate
     * overwrites these references with the new instance's views.
     */
    public static RecyclerView rcy_jobs;
    public static Button btn_next;
    private static Button btn_menu;
    DrawerLayout drawerLayout;
    public static TextView viewer_description;
    private LinearLayout lyt_address, lyt_edit_profile, lyt_history, lyt_edit_law,
            lyt_tranasctions, lyt_credit, lyt_invite, lyt_comment, lyt_ticket, lyt_call, lyt_message,lyt_nazzif;
    private TextView viewer_name, viewer_credit;
    private ImageView infoguide;

    private static FluentSnackbar mFluentSnackbar;
    /**
     * Created in setupJobs over jobsList; fill calls notifyDataSetChanged on it after rebuilding
     * that list.
     */
    public static JobsAdapter jAdapter;
    /**
     * The same list object is handed to JobsAdapter, so fill must change it in place (clear and
     * add) rather than replace it, or the adapter would keep showing the old list.
     */
    public static List<JobsModel> jobsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set before styler and includeViews, which walk and look up its views;
        // includeViews must precede setupJobs, visibility and click because they use the fields it
        // assigns.
        setContentView(R.layout.new_order_root);
        styler();
        includeViews();
        setupJobs();
        visibility();
        click();
        // Resets the shared selectedtaraz value to -1 each time this screen is created.
        GlobalData.selectedtaraz=-1;
    }

    private void setuptooltip() {
        // The "new_order" preference is 0 until the hint has been shown once; it is then set to 1,
        // so later visits skip the tooltip. It runs from the load callback, after the grid has
        // been filled.
        if (App.preferences.getInt("new_order", 0) == 0) {
            Tooltip tooltip = new Tooltip.Builder(rcy_jobs)
                    .setText("کار مورد نظر خود را انتخاب و گزینه مرحله بعدی را بزنید تا به مراحل بعد بروید ؛ در مراحل بعد با انتخاب جنسیت پیمانکار و تعیین تاریخ و ساعت حضور و زمان موردنیاز هزینه سفارش محاسبه می گردد")
                    .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                    .setCornerRadius(getResources().getDimension(R.dimen.rad))
                    .setTextColor(getResources().getColor(R.color.white))
                    .show();


            // Tapping the tooltip only dismisses it; nothing else is recorded.
            tooltip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(Tooltip tooltip) {
                    tooltip.dismiss();
                }
            });
            // commit writes the flag synchronously before the method returns.
            App.editor.putInt("new_order", 1);
            App.editor.commit();

        }
    }


    private void visibility() {
        // A "login" value of 0 hides the menu button; INVISIBLE keeps its space in the layout,
        // unlike GONE.
        if (App.preferences.getInt("login", 0) == 0) {
            btn_menu.setVisibility(View.INVISIBLE);
        } else {
            btn_menu.setVisibility(View.VISIBLE);
        }

    }


    private void setupJobs() {
        jAdapter = new JobsAdapter(jobsList);
        // Two spans give a two-column grid; jobs fill it row by row, left to right.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(App.context, 2);
        rcy_jobs.setLayoutManager(mLayoutManager);
        rcy_jobs.setItemAnimator(new DefaultItemAnimator());
        rcy_jobs.setAdapter(jAdapter);

        // The fetch starts only after the adapter is attached, so the grid first shows whatever
        // jobsList already holds and refreshes when the response arrives.
        prepareJobsData();
    }

    public void prepareJobsData() {
        new Thread(new Runnable() {
            public void run() {
                final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

                OkHttpClient client = new OkHttpClient();

                // Plain GET with no parameters; the reply is expected as JSON with a boolean
                // "Status" and a "Data" array of job objects.
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/category4.php")
                        .get()
                        .build();

                try {
                    // execute blocks until the response arrives, which is why the call runs on its
                    // own thread; an IOException is only printed, and the grid keeps its current
                    // contents.
                    Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject Jobject = new JSONObject(jsonData);
                        // When Status is false the shared lists are left as they were and nothing
                        // is shown to the user.
                        if (Jobject.getBoolean("Status")) {
                            JSONArray jobs = Jobject.getJSONArray("Data");
                            // A second load (the screen made again while the first still runs)
                            // waits here, so the lists are never cleared and filled at once.
                            synchronized (GlobalData.job_id) {
                                // All five lists are cleared before refilling so repeated loads
                                // don't append duplicate jobs.
                                GlobalData.job_id.clear();
                                GlobalData.job_desc.clear();
                                GlobalData.job_icon.clear();
                                GlobalData.job_name.clear();
                                GlobalData.job_base_price.clear();

                                // Four fixed icon codes are added in this order; fill reads icon i
                                // with job i, so each icon follows the job's position in the
                                // reply, not its job_id.
                                GlobalData.job_icon.add("F103");
                                GlobalData.job_icon.add("F100");
                                GlobalData.job_icon.add("F102");
                                GlobalData.job_icon.add("F101");

                                int i = 0;
                                // Each field is read by key; a missing key throws JSONException
                                // mid-loop, leaving the lists partly filled, and fill is then not
                                // called.
                                while (i < jobs.length()) {
                                    GlobalData.job_id.add(jobs.getJSONObject(i).getInt("job_id"));
                                    GlobalData.job_name.add(jobs.getJSONObject(i).getString("job_name"));
                                    GlobalData.job_base_price.add(jobs.getJSONObject(i).getInt("base_price"));
                                    GlobalData.job_desc.add(jobs.getJSONObject(i).getString("short_comment"));

                                    i++;
                                }
                            }
                            // fill touches the adapter and views, so it is posted to the main
                            // thread once the lists are built.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fill();
                                    setuptooltip();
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
     * Rebuilds jobsList from the parallel GlobalData lists, pairing entries by index. For example,
     * with two jobs it creates two JobsModel objects from job_id[0..1], base_price[0..1],
     * name[0..1], icon[0..1] and desc[0..1]. It locks the same object as the loader, so it never
     * reads while those lists are being cleared and refilled.
     */
    public static void fill() {
        JobsModel job;
        jobsList.clear();
        synchronized (GlobalData.job_id) {
            for (int i = 0; i < GlobalData.job_id.size(); i++) {
                job = new JobsModel(GlobalData.job_id.get(i), GlobalData.job_base_price.get(i),
                        GlobalData.job_name.get(i), GlobalData.job_icon.get(i),GlobalData.job_desc.get(i));
                jobsList.add(job);
            }
        }
        // Redraws the whole grid rather than individual items, since the list was rebuilt from
        // scratch.
        jAdapter.notifyDataSetChanged();
    }

    private void click() {
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected_job_id of 0 means no job has been chosen yet.
                if (GlobalData.selected_job_id == 0) {
                    NewOrderActivty.showSnack("باید یکی از خدمات ما را انتخاب کنید");
                } else {

                    // Jobs 1 and 3 both go to OrderParamOne with a suggested time of 3.0; job 2
                    // goes to the stair screen without setting the time; job 4 opens catering
                    // without finishing, so back returns here; any other id does nothing.
                    switch (GlobalData.selected_job_id) {

                        case 1:
                            GlobalData.OrderSuggestedTime = 3.0;
                            Intent params = new Intent(App.context, OrderParamOne.class);
                            startActivity(params);
                            finish();
                            break;
                        case 2:
                            Intent StairJob = new Intent(App.context, StairJobActivity.class);
                            startActivity(StairJob);
                            finish();
                            break;

                        case 3:
                            GlobalData.OrderSuggestedTime = 3.0;
                            Intent paramsh = new Intent(App.context, OrderParamOne.class);
                            startActivity(paramsh);
                            finish();
                            break;
                        case 4:
                            GlobalData.OrderSuggestedTime = 3.0;
                            Intent paramsc = new Intent(App.context, catering.class);
                            startActivity(paramsc);
                            break;

                    }
                }
            }
        });

        // Greeting and credit are read from preferences once, at setup; changes to "credit" while
        // this screen is open are not reflected. The credit int is turned into a string before
        // FormatHelper.slicePrice formats it.
        viewer_name.setText("سلام " + App.preferences.getString("FName", "") + " عزیز");
        viewer_credit.setText("اعتبار شما : " + FormatHelper.slicePrice("" + App.preferences.getInt("credit", 0)) + " تومان");
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is anchored to the right edge, so the button toggles it: close when
                // open, otherwise open from the right.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
        // Profile, history, address, credit and transactions finish this screen after starting
        // theirs; the later menu entries leave it on the back stack.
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
            public void onClick(View v) {
                Intent History = new Intent(App.context, OrderListActivity.class);
                startActivity(History);
                finish();

            }
        });
        lyt_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalData.Act = 2;
                Intent Address = new Intent(App.context, AddressActivity.class);
                startActivity(Address);
                finish();

            }
        });
        lyt_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Credit = new Intent(App.context, CreditActivity.class);
                startActivity(Credit);
                finish();

            }
        });

        lyt_tranasctions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Trans = new Intent(App.context, TransActionActivity.class);
                startActivity(Trans);
                finish();
            }
        });

        lyt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, taken from the
                // "sphone" preference or a fixed default when unset; it does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + App.preferences.getString("sphone", "02100000000")));
                startActivity(intent);
            }
        });

        lyt_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Message = new Intent(App.context, Messages.class);
                startActivity(Message);
            }
        });
        lyt_nazzif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Looked up here rather than in includeViews because it is only needed for this listener.
        LinearLayout lyt_about = findViewById(R.id.lyt_edit_about);
        lyt_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The three web entries differ only in the page path written to GlobalData.SubURL
                // before WebBrowser is started.
                GlobalData.SubURL = "website/?page_id=9";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });

        LinearLayout lyt_quest = findViewById(R.id.lyt_edit_questions);
        lyt_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalData.SubURL = "website/?page_id=941";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });
        lyt_edit_law.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalData.SubURL = "website/?page_id=946";
                Intent Web = new Intent(App.context, WebBrowser.class);
                startActivity(Web);
            }
        });

        infoguide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide dialog is given status 1 and cannot be closed by tapping outside it.
                guideDialog guide_Dialog = new guideDialog(NewOrderActivty.this);
                guide_Dialog.setCanceledOnTouchOutside(false);
                guide_Dialog.status = 1;
                guide_Dialog.show();
            }
        });


    }

    /**
     * Static, so it writes to the description view of the most recently created instance.
     */
    public static void descChanger(String desc) {
        viewer_description.setText(desc);

    }

    private void includeViews() {
        // The snackbar is bound to this activity and kept static so the static showSnack can use
        // it; showSnack only works after this line has run.
        mFluentSnackbar = FluentSnackbar.create(this);
        rcy_jobs = (RecyclerView) findViewById(R.id.neworder_rcy_jobs);
        viewer_description = (TextView) findViewById(R.id.new_order_viewer_description);
        btn_next = (Button) findViewById(R.id.new_order_btn_next);
        btn_menu = (Button) findViewById(R.id.btn_menu);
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
        lyt_nazzif= findViewById(R.id.lyt_edit_nazif);

        lyt_call = findViewById(R.id.lyt_callo);
        viewer_credit = findViewById(R.id.menu_viewer_credit);
        viewer_name = findViewById(R.id.menu_viewer_name);
        infoguide=findViewById(R.id.infoguide);

    }

    /**
     * Shows a red, high-priority message of up to two lines.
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
     * Back always opens MainActivity and finishes this screen instead of returning to whatever
     * screen came before.
     */
    @Override
    public void onBackPressed() {
        Intent Main = new Intent(App.context, MainActivity.class);
        startActivity(Main);
        finish();
    }

    private void styler() {
        // Applies persianizer to the whole window, starting from the decor view.
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }
}

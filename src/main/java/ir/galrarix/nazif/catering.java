/*
 * Lets the user pick one of four event types for a catering order, shown as a two-column grid, and
 * moves on to the next order step only once a type is chosen. The choice is kept in
 * GlobalData.catering_Name. The adapter's click handler writes it and calls the static fill, which
 * redraws the grid to move the highlight. Views and the job list are static fields, so the adapter
 * and the static helpers reach them through the class. This means includeViews must run before
 * setupJobs, click or any static call. The screen also hosts a right-side drawer menu that opens
 * the account screens and web pages.
 */
package ir.galrarix.nazif;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

public class catering extends AppCompatActivity {
    /**
     * These static view fields point at the views of the most recently created instance; fill,
     * descChanger and showSnack use them without holding an activity reference.
     */
    public static RecyclerView rcy_jobs;
    public static TextView viewer_description;
    public static Button btn_next;
    private static Button btn_menu;
    /**
     * The list is static and shared with the adapter; setupJobs clears it first, so a second
     * onCreate does not add the four entries twice.
     */
    public static List<JobsModel> jobsList = new ArrayList<>();
    public static cateringAdapter jAdapter;
    private static FluentSnackbar mFluentSnackbar;

    private LinearLayout lyt_edit_profile;
    private LinearLayout lyt_history;
    private LinearLayout lyt_credit;
    private LinearLayout lyt_address;
    private LinearLayout lyt_edit_law;
    private LinearLayout lyt_tranasctions;
    private LinearLayout lyt_comment;
    private LinearLayout lyt_ticket;
    private LinearLayout lyt_invite;
    private LinearLayout lyt_message;
    private LinearLayout lyt_nazzif;
    private LinearLayout lyt_call;

    private ImageView infoguide;

    private TextView viewer_credit;
    private TextView viewer_name;
    DrawerLayout drawerLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catering);
        // The order matters: styling, then view lookup, then visibility and click wiring that use
        // those views, then the grid.
        styler();
        includeViews();
        visibility();
        click();
        setupJobs();
        // The selection is cleared on each start, so no job is highlighted and the next button
        // refuses to continue until the user taps one.
        GlobalData.catering_Name = "";
        GlobalData.selectedtaraz = -1;
    }

    public static void fill() {
        jAdapter.notifyDataSetChanged();
    }

    private void setupJobs() {
        jobsList.clear();
        jobsList.add(new JobsModel("جشن", ""));
        jobsList.add(new JobsModel("مهمانی خانوادگی", ""));
        jobsList.add(new JobsModel("همایش", ""));
        jobsList.add(new JobsModel("سوگواری", ""));

        jAdapter = new cateringAdapter(jobsList);
        // With two columns, the four jobs form a 2 by 2 grid.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(App.context, 2);
        rcy_jobs.setLayoutManager(mLayoutManager);
        rcy_jobs.setItemAnimator(new DefaultItemAnimator());
        rcy_jobs.setAdapter(jAdapter);
    }

    private void visibility() {
        // A stored "login" value of 0 (also the default when it was never saved) hides the menu
        // button; INVISIBLE keeps its layout space so the header does not shift.
        if (App.preferences.getInt("login", 0) == 0) {
            btn_menu.setVisibility(View.INVISIBLE);
        } else {
            btn_menu.setVisibility(View.VISIBLE);
        }
    }

    private void click() {

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name means no job has been tapped since onCreate reset it; the snackbar
                // asks the user to choose an event type.
                if (GlobalData.catering_Name.equals("")) {
                    showSnack("لطفا نوع مراسم را انتخاب نمایید");
                } else {
                    // The suggested order time is set in shared state before the next step opens,
                    // and this screen is finished so Back does not return to it.
                    GlobalData.OrderSuggestedTime = 3.0;
                    Intent params = new Intent(App.context, OrderParamOne.class);
                    startActivity(params);
                    finish();
                }
            }
        });

        viewer_name.setText("سلام " + App.preferences.getString("FName", "") + " عزیز");
        // The stored credit int, default 0, is turned into a string and passed to slicePrice
        // before being shown with the currency word.
        viewer_credit.setText("اعتبار شما : " + FormatHelper.slicePrice("" + App.preferences.getInt("credit", 0)) + " تومان");

        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is attached on the right (Gravity.RIGHT), so the same button both
                // opens and closes it.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
                    drawerLayout.closeDrawers();
                else
                    drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });

        // The profile, history, address, credit and transaction entries finish this screen after
        // starting theirs; the later entries leave it on the back stack.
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
                // GlobalData.Act is set to 2 before the address screen starts; it is shared static
                // state.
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
                // ACTION_DIAL opens the dialer with the stored support number filled in but does
                // not place the call; a fallback number is used when none is saved.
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

        LinearLayout lyt_about = (LinearLayout) findViewById(R.id.lyt_edit_about);
        lyt_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the three web entries sets only SubURL and starts WebBrowser without a
                // "web_type" extra, so WebBrowser loads BaseURL plus this path in its WebView.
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
                // The guide dialog cannot be dismissed by touching outside it, and its status
                // field is set before show.
                guideDialog guide_Dialog = new guideDialog(catering.this);
                guide_Dialog.setCanceledOnTouchOutside(false);
                guide_Dialog.status = 3;
                guide_Dialog.show();

            }
        });
    }

    /**
     * Writes to the static description view, so it only works after includeViews has run on a live
     * instance.
     */
    public static void descChanger(String desc) {
        viewer_description.setText(desc);
    }

    private void includeViews() {
        // The snackbar helper is bound to this activity and kept in a static field, so showSnack
        // draws on the latest instance.
        mFluentSnackbar = FluentSnackbar.create(this);
        rcy_jobs = (RecyclerView) findViewById(R.id.neworder_rcy_jobs);
        viewer_description = (TextView) findViewById(R.id.new_order_viewer_description);
        btn_next = (Button) findViewById(R.id.new_order_btn_next);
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
        infoguide = findViewById(R.id.infoguide);
    }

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
     * Back only finishes this activity, which returns the user to whatever activity lies below it
     * on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent Return = new Intent(App.context, MainActivity.class);
        finish();
    }

    private void styler() {
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }
}

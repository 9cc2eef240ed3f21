/*
 * Activity where the user sets the area of a home-cleaning job in steps of 25, picks extra
 * services and gets a suggested time before moving to the next ordering screen. On create it looks
 * up the views and starts a background request for the base area, the base time and the service
 * list. It also wires the buttons and drawer entries. The server reply fills the shared GlobalData
 * lists, which prepareParamsData turns into paramsList for a two-column grid. The plus and minus
 * buttons recompute the time field from the area and the size of
 * GlobalData.selected_home_job_param_l_one_id. The next button caps the time at 10 and stores it
 * with the area in GlobalData. The lists, adapter, several views and the snackbar are static, so
 * the static helpers depend on onCreate having run first.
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

// Home job parameters, first level
public class HomeJobParametersLevelOne  extends AppCompatActivity {
    // params list
    public static List<HomeJobsParameteresModel> paramsList = new ArrayList<>(); // full param
    /**
     * Created only in setupParamsList, over paramsList itself, so it stays null until a successful
     * server reply; prepareParamsData calls notifyDataSetChanged on it.
     */
    public static HomeJobsParametersAdapter pAdapter;

    // snack bar
    private static FluentSnackbar mFluentSnackbar;
    /// views
    public static RecyclerView rcy_params;
    public Button btn_meter_up,btn_meter_down,btn_next ;
    public static EditText input_meter,input_time ;
    private static Button btn_menu ;// drawer
    DrawerLayout drawerLayout ;
    private LinearLayout lyt_edit_profile,lyt_history,lyt_address,lyt_nazzif,lyt_tranasctions,lyt_ticket
            ,lyt_credit,lyt_message,lyt_invite,lyt_call,lyt_comment;
    private TextView viewer_name,viewer_credit; // drawer header texts

    /// server data
    int base_Meter = 50 ;
    /**
     * Defaults used until setUpPage replaces both from Data[0].base_metrazh and base_time.
     * base_Meter is the smallest area the minus button allows and the fallback for an unreadable
     * area field; base_Hour is the fallback for an unreadable time field.
     */
    int base_Hour = 3 ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set layout
        setContentView(R.layout.home_job_root);


        // styler runs first, on the freshly inflated layout. includeViews must come before the
        // rest, since setUpPage, visibility, click and setuptooltip all use the views and snackbar
        // it assigns.
        styler();
        includeViews();   // include views
        // Returns at once; the server values arrive later on the UI thread, so a button tapped
        // before then works with the defaults 50 and 3.
        setUpPage(); // setup things
        visibility();
        click(); // click
        setuptooltip();



    }
    private void setuptooltip() {
        // Shown only while preference "ofho" is 0. The flag is set to 1 right after the first
        // tooltip appears, not when it is dismissed, so the tip shows at most once even if the
        // user never taps it.
        if(App.preferences.getInt("ofho",0)==0) {
            Tooltip tooltip = new Tooltip.Builder(input_meter)
                    .setText("متراژ محل مورد نظر را مشخص فرمایید تازمان مورد نیاز جهت انجام کار را به شما پیشنهاد دهیم")
                    .setBackgroundColor(getResources().getColor(R.color.dark_purple_A200))
                    .setCornerRadius(getResources().getDimension(R.dimen.rad))
                    .setTextColor(getResources().getColor(R.color.white))
                    .show();


            // Tapping the first tooltip, anchored on the area field, dismisses it and chains a
            // second one anchored on the service grid.
            tooltip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(Tooltip tooltip) {
                    tooltip.dismiss();

                    Tooltip tooltip2 = new Tooltip.Builder(rcy_params)
                            .setText("سایر موارد خدمات را مشخص فرمایید تا زمان موردنیاز جهت انجام کار را به شما پیشنهاد دهیم")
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
            App.editor.putInt("ofho",1);
            App.editor.commit();
        }
    }
    private void visibility() {
        // INVISIBLE rather than GONE hides the drawer button for a logged-out user while keeping
        // its space in the layout.
        if(App.preferences.getInt("login",0)==0){
            btn_menu.setVisibility(View.INVISIBLE);

        }else{
            btn_menu.setVisibility(View.VISIBLE );

        }
    }
    private void click() {

        LinearLayout lyt_about = (LinearLayout) findViewById(R.id.lyt_edit_about);
        lyt_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The page path travels to WebBrowser through the static GlobalData.SubURL, so it
                // must be set before startActivity.
                GlobalData.SubURL = "website/?page_id=9";
                Intent Web = new Intent(App.context,WebBrowser.class);
                startActivity(Web);

            }
        });
        LinearLayout lyt_quest = (LinearLayout) findViewById(R.id.lyt_edit_questions);
        lyt_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GlobalData.SubURL = "website/?page_id=941";
                Intent Web = new Intent(App.context,WebBrowser.class);
                startActivity(Web);

            }
        });

        // meter down
        btn_meter_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int val = base_Meter ; // an empty or non-integer field counts as the smallest area
                try { val = Integer.parseInt(input_meter.getText().toString()) ; } catch (NumberFormatException e) { }

                // Only areas above base_Meter go down. With the default 50, an area of 75 becomes
                // 50, and at 50 the snackbar is shown instead.
                if( val>base_Meter){
                    val = val - 25 ;// step of 25
                    input_meter.setText( val+"" ); // set meter count

                    // reset time based on param count
                    double a , t ;
                    double tta , ttt ;
                    // Time rule, with n the size of GlobalData.selected_home_job_param_l_one_id:
                    // 50 gives 3+n; 75 gives 3+1.5n; 100 gives 4+2n; any other area gives val/25 +
                    // n*(val/50) in int division. For example, 125 with n=2 gives 5+2*2 = 9.
                    switch (val){
                        case 50:
                            a = 3 ;
                            tta = GlobalData.selected_home_job_param_l_one_id.size() * 1;
                            // With exactly one selected service the 50 case stays at 3, while two
                            // services give 5.
                            if( GlobalData.selected_home_job_param_l_one_id.size()==1 ) tta = 0 ;

                            // A double always prints with a decimal part; removing ".0" turns 4.0
                            // into "4", while 4.5 stays "4.5".
                            input_time.setText( (a+tta+"").replace(".0","") ); // set time count
                            break;

                        case 75:
                            a = 3 ;
                            // 1.5 per service, so three selected gives 3+4.5 = 7.5, shown as
                            // "7.5".
                            ttt = GlobalData.selected_home_job_param_l_one_id.size() * 1.5;
                            input_time.setText( (a+ttt+"").replace(".0","") ); // set time count
                            break ;
                        case 100:
                            a = 4 ;
                            ttt = GlobalData.selected_home_job_param_l_one_id.size() * 2;
                            input_time.setText( (a+ttt+"").replace(".0","") ); // set time count
                            break;

                        default:
                            t = val/25 ;
                            // Both divisions are on ints: 150/50 is 3 but 175/50 is 2, so the
                            // per-service share grows only every 50 units of area.
                            t = t + (GlobalData.selected_home_job_param_l_one_id.size()*(val/50) );

                            input_time.setText( (t+"").replace(".0","") ); // set time count
                            break;
                    }




                }else
                    showSnack( "کمتر از "+ base_Meter +" متر نمیتوانید انتخاب کنید" );
            }
        });
        // meter up
        btn_meter_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int val = base_Meter ; // an empty or non-integer field counts as the smallest area
                try { val = Integer.parseInt( input_meter.getText().toString() ) ; } catch (NumberFormatException e) { }
                // The plus button has no upper bound on the area; the only cap is the one the next
                // button puts on the time.
                val = val + 25;     // increase
                input_meter.setText( val+"" ); // set meter count

                // reset time based on param count
                double a , t ;
                double tta , ttt ;
                // Same time rule as in the minus button; the two switches are separate copies and
                // must be changed together.
                switch (val){
                    case 50:
                        a = 3 ;
                        tta = GlobalData.selected_home_job_param_l_one_id.size() * 1;
                        if( GlobalData.selected_home_job_param_l_one_id.size()==1 ) tta = 0 ;

                        input_time.setText( (a+tta+"").replace(".0","") ); // set time count
                        break;

                    case 75:
                        a = 3 ;
                        ttt = GlobalData.selected_home_job_param_l_one_id.size() * 1.5;
                        input_time.setText( (a+ttt+"").replace(".0","") ); // set time count
                        break ;
                    case 100:
                        a = 4 ;
                        ttt = GlobalData.selected_home_job_param_l_one_id.size() * 2;
                        input_time.setText( (a+ttt+"").replace(".0","") ); // set time count
                        break;

                    default:
                        t = val/25 ;
                        t = t + (GlobalData.selected_home_job_param_l_one_id.size()*(val/50) );

                        input_time.setText( (t+"").replace(".0","") ); // set time count

                        break;
                }

            }
        });
        // next btn
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or non-numeric time field counts as the base hours.
                GlobalData.OrderSuggestedTime = (double) base_Hour ;
                try { GlobalData.OrderSuggestedTime = Double.parseDouble( input_time.getText().toString() ); } catch (NumberFormatException e) { }
                // Math.round rounds half up to a whole number, so 7.5 becomes 8 and 10.5 becomes
                // 11, which then trips the cap of 10.
                GlobalData.OrderSuggestedTime = (double) Math.round( GlobalData.OrderSuggestedTime );
                GlobalData.OrderSuggestedTime *= 1   ;
                // Above 10 the order cannot go on. The field is reset to 10, showSnacks shows the
                // message with duration 5000, and the user stays here to tap next again. Exactly
                // 10 proceeds.
                if( GlobalData.OrderSuggestedTime>10  ){
                    showSnacks("زمان مورد نیاز شما برای یک پروژه بیش از مدت مجاز است ، شما باید برای این کار بیش از یک سفارش ثبت نمایید");
                    GlobalData.OrderSuggestedTime = 10.0 ;
                    input_time.setText("10");
                }else {

                    // next one
                    GlobalData.selectedMeters = base_Meter ; // an empty or non-integer field counts as the smallest area
                    // The stored area is the field's current integer, or base_Meter if the text
                    // cannot be parsed.
                    try { GlobalData.selectedMeters = Integer.parseInt( input_meter.getText().toString() ) ; } catch (NumberFormatException e) { }
                    Intent ParamOne = new Intent(App.context,OrderParamOne.class);
                    startActivity(ParamOne);
                    // finish takes this screen off the back stack, so backing out of OrderParamOne
                    // does not return here.
                    finish();
                }

            }
        });
        // users name set here
        viewer_name.setText( "سلام "+App.preferences.getString( "FName" ,"")+" عزیز" );
        // Credit defaults to 0 when the preference is missing and is passed to
        // FormatHelper.slicePrice as a string.
        viewer_credit.setText( "اعتبار شما : "+ FormatHelper.slicePrice( "" + App.preferences.getInt("credit",  0)) + " تومان" );

        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer sits on the right edge, so both the open check and openDrawer use
                // Gravity.RIGHT.
                if( drawerLayout.isDrawerOpen( Gravity.RIGHT ) )   drawerLayout.closeDrawers();
                else   drawerLayout.openDrawer( Gravity.RIGHT );
            }
        });

        // side menu
        lyt_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Profile, history, address, credit and transactions finish this screen. The dial,
                // message, service-list, comment, ticket and invite entries leave it on the stack,
                // so back returns here.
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
        });   lyt_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.Act = 2;
                Intent Address = new Intent(App.context,AddressActivity.class);
                startActivity(Address);
                finish();

            }
        });   lyt_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Credit = new Intent(App.context,CreditActivity.class);
                startActivity(Credit);
                finish();

            }
        });  lyt_tranasctions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Trans = new Intent(App.context,TransActionActivity.class);
                startActivity(Trans);
                finish();

            }
        });
        lyt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission. The stored "sphone" is used, with a fixed fallback when it is
                // absent.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ App.preferences.getString("sphone","02100000000")));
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
                Intent Web = new Intent(App.context,WebBrowser.class);
                startActivity(Web);

            }
        });
        LinearLayout lyt_quest1 = (LinearLayout) findViewById(R.id.lyt_edit_questions);
        lyt_quest1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GlobalData.SubURL = "website/?page_id=941";
                Intent Web = new Intent(App.context,WebBrowser.class);
                startActivity(Web);

            }
        });



    }
    private void setUpPage() {
        // get home job params from server
        new Thread( new Runnable() {
            @Override
            public void run() {
                MediaType.parse("application/json; charset=utf-8");
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url( GlobalData.BaseURL + "api/clean_home.php" )
                        .get()
                        .build();
                try {
                    // execute() blocks, which is why this runs on its own thread. An IOException
                    // here, or a JSONException below, only prints the stack trace and leaves the
                    // defaults with no service grid.
                    Response response = client.newCall(request).execute() ;
                    // string() reads the whole body into memory and can be consumed only once per
                    // response.
                    String jsonData = response.body().string();
                    Log.i("AppInfo" , "Response : " + jsonData  ) ;

                    try {
                        JSONObject object = new JSONObject(jsonData);
                        boolean status = object.getBoolean("Status");
                        // When Status is false nothing changes, and the grid is never set up.
                        if(status){
                            JSONArray data = object.getJSONArray("Data");
                            // Only the first element of Data is read; both base values and the
                            // service array come from it.
                            base_Meter = data.getJSONObject(0).getInt("base_metrazh");
                            base_Hour = data.getJSONObject(0).getInt("base_time");

                            JSONArray others = data.getJSONObject(0).getJSONArray("other_services");
                            // Cleared before refilling so a repeated load does not append
                            // duplicates. These shared lists stay aligned, with index i across
                            // them describing one service.
                            GlobalData.home_job_param_l_one_id.clear();
                            GlobalData.home_job_param_l_one_time.clear();
                            GlobalData.home_job_param_l_one_icon.clear();
                            GlobalData.home_job_param_l_one_name.clear();
                            GlobalData.home_job_param_l_one_price.clear();

                            // The icon list always gets these four fixed entries, not one per
                            // service. prepareParamsData reads it round and round, so a fifth
                            // service takes the first icon again.
                            GlobalData.home_job_param_l_one_icon.add("F102");
                            GlobalData.home_job_param_l_one_icon.add("F103");
                            GlobalData.home_job_param_l_one_icon.add("F100");
                            GlobalData.home_job_param_l_one_icon.add("F101");

                            // Each service adds one entry to id, name, time and price in the same
                            // order, which keeps the lists aligned for prepareParamsData.
                            for ( int j = 0 ; j < others.length() ; j++ ){
                                GlobalData.home_job_param_l_one_id.add( others.getJSONObject(j).getInt( "service_id" ) );
                                GlobalData.home_job_param_l_one_name.add( others.getJSONObject(j).getString( "service_name" ) );
                                GlobalData.home_job_param_l_one_time.add( others.getJSONObject(j).getDouble( "base_time" ) );
                                GlobalData.home_job_param_l_one_price.add( others.getJSONObject(j).getInt( "base_price" ) );
                            }

                            // base_Meter and base_Hour are assigned before this post. Both fields
                            // are then overwritten, replacing anything typed before the reply
                            // arrived.
                            HomeJobParametersLevelOne.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    input_meter.setText( base_Meter+"" );
                                    input_time.setText( base_Hour+"" );
                                    setupParamsList(); // setup params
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
    private void setupParamsList() {
        // Two columns. The adapter holds paramsList itself, so prepareParamsData refills that same
        // list and only needs notifyDataSetChanged.
        pAdapter = new HomeJobsParametersAdapter(paramsList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(App.context,2 );
        rcy_params.setLayoutManager(mLayoutManager);
        rcy_params.setItemAnimator(new DefaultItemAnimator());
        rcy_params.setAdapter( pAdapter );
        prepareParamsData();  // fill list
    }
    /**
     * Rebuilds paramsList from the GlobalData lists by index. It expects id, price, name and time
     * to have at least as many entries as the id list; the icons repeat when they are fewer.
     */
    public static void prepareParamsData() {
        // clear list
        paramsList.clear();
        // add items
        for(int i=0; i< GlobalData.home_job_param_l_one_id.size();i++){
            // Argument order follows the model constructor: id, price, name, icon, time.
            HomeJobsParameteresModel ajob = new HomeJobsParameteresModel(
                    GlobalData.home_job_param_l_one_id.get(i),
                    GlobalData.home_job_param_l_one_price.get(i),
                    GlobalData.home_job_param_l_one_name.get(i),
                    GlobalData.home_job_param_l_one_icon.get(i % GlobalData.home_job_param_l_one_icon.size()),
                    GlobalData.home_job_param_l_one_time.get(i)
            );
            paramsList.add(ajob);
        }



        // pAdapter is assigned only by setupParamsList, so this static method must not run before
        // that has happened.
        pAdapter.notifyDataSetChanged();
    }
    /**
     * Also creates the snackbar in the static field, which showSnack and showSnacks use without an
     * instance.
     */
    private void includeViews()
    {

        // include snack
        mFluentSnackbar = FluentSnackbar.create(this);

        rcy_params = findViewById(R.id.home_job_rcy_params);
        btn_meter_up = findViewById(R.id.home_job_btn_meter_up);
        btn_meter_down = findViewById(R.id.home_job_btn_meter_down);
        btn_next = findViewById(R.id.home_job_btn_next);
        input_meter = findViewById(R.id.home_job_input_meter);
        input_time = findViewById(R.id.home_job_input_time);
        btn_menu = findViewById(R.id.btn_menu);
        drawerLayout = findViewById(R.id.drawer_layout);

        lyt_edit_profile = findViewById(R.id.lyt_edit_profile);
        lyt_history = findViewById(R.id.lyt_edit_history);
        lyt_tranasctions = findViewById(R.id.lyt_edit_transactions);
        lyt_comment = findViewById(R.id.lyt_edit_comment);
        lyt_ticket = findViewById(R.id.lyt_edit_ticket);
        lyt_address = findViewById(R.id.lyt_edit_address);
        lyt_credit = findViewById(R.id.lyt_credit);
        lyt_message = findViewById(R.id.lyt_edit_message);
        lyt_invite = findViewById(R.id.lyt_edit_invite);
        lyt_nazzif = findViewById(R.id.lyt_edit_nazif);

        lyt_call = findViewById(R.id.lyt_callo);

        viewer_credit = findViewById(R.id.menu_viewer_credit);
        viewer_name = findViewById(R.id.menu_viewer_name);


    }
    private void styler()
    {
        // The decor view is the root of the whole window, so the helper walks the inflated layout
        // as well as the window's own views. It runs after setContentView, so the layout is
        // already attached.
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup)(getWindow().getDecorView())) ;
        UIHelper.persianizer(viewGroup );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the selected services makes the next visit's time rule start from a count of
        // zero. The user is then sent to NewOrderActivty and this screen is finished.
        GlobalData.selected_home_job_param_l_one_id.clear();        // delete params
        Intent newOrd = new Intent(App.context,NewOrderActivty.class);
        startActivity(newOrd);
        finish();

    }
    /**
     * Used by the minus button when the area is already at base_Meter.
     */
    public static void showSnack(String text){

        mFluentSnackbar.create( (text) )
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
     * Same builder chain as showSnack except for duration(5000); used for the over-10 time
     * message.
     */
    public static void showSnacks(String text){

        mFluentSnackbar.create( (text) )
                .maxLines(2)
                .backgroundColorRes(R.color.light_red)
                .textColorRes(R.color.colorAccent).duration(5000)
                .actionText("Action text")
                .actionTextColorRes(R.color.colorAccent)
                .important()
                .show();

    }


}

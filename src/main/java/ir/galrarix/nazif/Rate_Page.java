/*
 * Rates one order's contractor. It reads the order id from an Intent extra or from the last
 * segment of a link path. setup() fetches the order details on a worker thread, shows the
 * contractor's name, job and image, and only then fetches the evaluation questions, splitting them
 * by type into wellList and badList. The two tab buttons and isSelectedWell decide which list the
 * RecyclerView shows and which list a tap toggles. The send button turns the checked question ids
 * into "@"-joined strings and sends them with the rating, times, cost and comment as one GET
 * query. On success it resets state and goes back to SplashActivity.
 */
package ir.galrarix.nazif;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.golovin.fluentstackbar.FluentSnackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rate_Page extends AppCompatActivity {

    /**
     * Hidden label that becomes visible and shows the word for the current rating once the rating
     * bar changes.
     */
    TextView rateText;
    Button wellButton;
    Button badButton;
    MaterialRatingBar ratingbar;
    EditText input_exit_time;
    EditText input_enter_time;
    EditText input_cost;
    EditText inpt_com;
    Button send;
    TextView viewer_name;
    TextView viewer_job;
    private CircleImageView img_pro;
    /**
     * Order being rated. It stays 0 when there is no "order_id" extra and no link data, and that 0
     * then goes into every request URL.
     */
    Integer order_id;



    /**
     * Checked question ids joined with "@". Both builders are rebuilt on each send press and
     * cleared again after a successful submit.
     */
    StringBuilder tempWeak = new StringBuilder();
    StringBuilder tempStrength = new StringBuilder();

    /**
     * Static, so showSnackError can be static. includeViews replaces it every time a Rate_Page is
     * created, so it holds the most recently created instance's snackbar.
     */
    private static FluentSnackbar mFluentSnackbar;
    private RecyclerView recyclerView;
    /**
     * Questions whose type is "1". badList holds every other type. Both lists start empty and are
     * filled once, on the UI thread, when the questions request succeeds.
     */
    private List<MavaredModel> wellList = new ArrayList<>();
    private List<MavaredModel> badList = new ArrayList<>();
    /**
     * Replaced each time a tab button is pressed. The touch listener and the questions callback
     * notify whichever adapter is current at that moment.
     */
    private MavaredAdapter mAdapter;

    /**
     * True while wellList is shown. It starts true to match the wellList adapter installed in
     * onCreate, and it tells the touch listener which list a tapped position indexes.
     */
    private boolean isSelectedWell = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_page);

        // getIntExtra returns the default 0 when the extra is absent, which is what sends control
        // into the link branch below.
        order_id = getIntent().getIntExtra("order_id",0);

        // Opened from a link: the order id is the last path segment
        if (order_id == 0) {
            Intent intent = getIntent();
            Uri data = intent.getData();

            if (data != null) {
                // String.split drops trailing empty strings, so a path such as "/rate/125" or
                // "/rate/125/" both end in "125" and give order 125. Integer.valueOf throws
                // NumberFormatException for a non-numeric segment.
                String[] temp= data.getPath().split("/");
                order_id = Integer.valueOf(temp[temp.length-1]);
            }
        }

        // Runs after setContentView so that the decor view already holds the inflated layout that
        // UIHelper.persianizer walks.
        styler();



        // Must run before click(), because every listener registered there uses the views and the
        // snackbar that this call assigns.
        includeViews();

        recyclerView = (RecyclerView) findViewById(R.id.rcy_comm);
        recyclerView.setHasFixedSize(false);

        // The adapter wraps the shared wellList object itself, which is still empty here. The
        // later addAll plus notifyDataSetChanged is what makes the questions appear without
        // building a new adapter.
        mAdapter = new MavaredAdapter(wellList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        setup();
        click();


    }


    /**
     * Chains two requests. Worker thread one loads order_details; only if "Status" is true does it
     * hop to the UI thread, bind the first "Data" entry, and from there start worker thread two
     * for the questions. IO and JSON errors at either stage are only printed, leaving the header
     * empty and both lists empty.
     */
    private void setup(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();

                final Request request = new Request.Builder()
                        .url(GlobalData.BaseURL+"api/contractor/order_details.php?order_id="+order_id)
                        .get()
                        .build();

                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    // The body is read on the worker thread because execute() and string() block
                    // on the network.
                    final String jsonData = response.body().string();
                    Log.i("AppInfo","Response : "+jsonData);

                    JSONObject object = null;
                    try {
                        object=new JSONObject(jsonData);
                        if(object.getBoolean("Status")){
                            // Only the first element of "Data" is used. An empty array makes
                            // getJSONObject throw JSONException, which is caught at the outer
                            // handler and leaves the page unfilled.
                            final JSONObject obj= object.getJSONArray("Data").getJSONObject(0);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Glide.with(App.context).load(obj.getString("contractor_img_baseUrl")+ "/"+obj.getString("contractor_img")).into(img_pro);

                                        viewer_name.setText(obj.getString("contractor_name")+" - کد نظیف کار : "+ obj.getString("nazif_code"));
                                        viewer_job.setText(obj.getString("service_name"));


                                        // Starting the questions fetch inside the details callback
                                        // means a failed or false-status details response also
                                        // leaves the question lists empty.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                OkHttpClient client = new OkHttpClient();

                                                final Request request = new Request.Builder()
                                                        .url(GlobalData.BaseURL+"api/arzyabi_questions.php")
                                                        .get()
                                                        .build();



                                                Response response = null;
                                                try {
                                                    response = client.newCall(request).execute();
                                                    final String jsonData = response.body().string();
                                                    Log.i("AppInfo","Response : "+jsonData);

                                                    JSONObject object = null;
                                                    try {
                                                        object=new JSONObject(jsonData);
                                                        if(object.getBoolean("Status")){
                                                            JSONArray jsonArray = object.getJSONArray("Data");
                                                            MavaredModel mavared ;
                                                            // Questions are collected into local lists on the
                                                            // worker thread and handed to the shared fields only
                                                            // on the UI thread, so the adapter's list is changed
                                                            // only on the main thread.
                                                            final List<MavaredModel> well = new ArrayList<>(), bad = new ArrayList<>();

                                                            for (int i= 0;i< jsonArray.length();i++){
                                                                JSONObject obj = jsonArray.getJSONObject(i);

                                                                 mavared = new MavaredModel(obj.getString("id"), obj.getString("question"), obj.getString("type"));

                                                                // Only the exact string "1" goes to wellList. Any
                                                                // other value, such as "2" or "0", lands in badList.
                                                                if(mavared.getType().equals("1")){
                                                                    well.add(mavared);
                                                                }else {
                                                                    bad.add(mavared);
                                                                }


                                                            }

                                                           runOnUiThread(new Runnable() {
                                                               @Override
                                                               public void run() {
                                                                    // Both lists are filled together, so whichever tab
                                                                    // is active already has its data when
                                                                    // notifyDataSetChanged redraws the current adapter.
                                                                    wellList.addAll(well);
                                                                    badList.addAll(bad);
                                                                    mAdapter.notifyDataSetChanged();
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









                                    } catch (JSONException e) {
                                        // A missing key in the details object throws here before
                                        // the questions thread starts, so the questions are never
                                        // requested in that case.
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
     * Registers the rating, tab, row-tap and send listeners. It needs includeViews and the
     * recyclerView assignment in onCreate to have run first.
     */
    private void click() {

        ratingbar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                rateText.setVisibility(View.VISIBLE);
                // The cast truncates, so 3.5 stars shows the label for 3. A rating of 0, after
                // clearing the bar, falls to default and blanks the label.
                switch ((int) rating){
                    case 1:
                        rateText.setText("کاملا ناراضی");
                        break;
                    case 2:
                        rateText.setText("ناراضی");
                        break;
                    case 3:
                        rateText.setText("متوسط");
                        break;
                    case 4:
                        rateText.setText("راضی");
                        break;
                    case 5:
                        rateText.setText("کاملا راضی");
                        break;
                        default:
                            rateText.setText("");
                            break;
                }
            }
        });


        wellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                wellButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                badButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                isSelectedWell =true;
                // Each tab gets a fresh adapter over the same list object. Check marks live in the
                // MavaredModel items, so selections survive switching between tabs.
                mAdapter = new MavaredAdapter(wellList);
                recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        });

        badButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                badButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                wellButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                isSelectedWell =false;
                mAdapter = new MavaredAdapter(badList);
                recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        });


        // The position is an index into whichever list the current adapter shows. isSelectedWell
        // keeps the toggled list in step with the tab that was last pressed.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(App.context,
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                if(isSelectedWell){
                    // Tapping a row flips its check state, so a second tap on the same row
                    // unchecks it.
                    wellList.get(position).setCheck(!wellList.get(position).isCheck());
                }else {
                    badList.get(position).setCheck(!badList.get(position).isCheck());
                }


                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));



        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Truncation makes any rating below one star equal 0, and a 0 rating stops the
                // send before any request is made.
                final int rate = (int) ratingbar.getRating();
                if (rate == 0) {
                    showSnackError("حداقل امتیاز یک می باشد.");
                    return;
                }

                final String enter_time = input_enter_time.getText().toString();
                final String exit_time = input_exit_time.getText().toString();
                final String price = input_cost.getText().toString();

                // Resetting both builders here keeps ids from an earlier press from being appended
                // again on a repeat press.
                tempStrength = new StringBuilder();
                tempWeak = new StringBuilder();

              // Checked question ids joined with "@"
              for (MavaredModel question :wellList){
                  if(question.isCheck()){
                      // The first checked id starts the string and each later one is prefixed with
                      // "@". For example, checked ids 3, 7 and 9 give "3@7@9". With none checked,
                      // an empty value is sent.
                      if (tempStrength.toString().equals("")){
                          tempStrength = new StringBuilder(question.getId());
                      }else{
                          tempStrength.append("@");
                          tempStrength.append(question.getId());
                      }
                  }
                }


                for (MavaredModel question :badList){
                    if(question.isCheck()){
                        if (tempWeak.toString().equals("")){
                            tempWeak = new StringBuilder(question.getId());
                        }else{
                            tempWeak.append("@");
                            tempWeak.append(question.getId());
                        }
                    }
                }


                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpClient client = new OkHttpClient();

                        // Contractor and customer ids come from App.preferences and are 0 when not
                        // stored. The comment and the three entered fields are Uri.encode'd, while
                        // the weak and strength id strings are appended as built.
                        final Request request = new Request.Builder()
                                .url(GlobalData.BaseURL+"api/register_comment.php?order_id="+order_id+"&contractor_id="+App.preferences.getInt("contractor_id",0)+"&customer_id="+App.preferences.getInt("id", 0)+"&comment="+ Uri.encode(inpt_com.getText().toString())+"&rate="+ rate+"&enter_time="+ Uri.encode(enter_time)+"&exit_time="+ Uri.encode(exit_time)+"&recieved_price="+Uri.encode(price)+"&weak="+tempWeak+"&strength="+tempStrength)
                                .get()
                                .build();



                        Response response = null;
                        try {
                            response = client.newCall(request).execute();
                            final String jsonData = response.body().string();
                            Log.i("AppInfo","Response : "+jsonData);

                            JSONObject object = null;
                            try {
                                object=new JSONObject(jsonData);
                                if(object.getBoolean("Status")){
                                  runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          // On success it resets GlobalData.row to -1, stores
                                          // "comment" as 0 and clears the builders. It then opens
                                          // SplashActivity and finishes, so this page leaves the
                                          // back stack.
                                          GlobalData.row =-1;
                                          App.editor.putInt("comment",0);
                                          App.editor.commit();

                                          tempStrength = new StringBuilder();
                                          tempWeak = new StringBuilder();



                                          Intent Splash = new Intent(App.context,SplashActivity.class);
                                          startActivity(Splash);
                                          finish();


                                      }
                                  });
                                }else {
                                    // When "Status" is false, the server's "Message" text is shown
                                    // in the red snackbar.
                                    showSnackError(object.getString("Message"));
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
        });
    }

    /**
     * Binds the layout views to fields and creates the snackbar for this activity. Both must exist
     * before click() attaches listeners.
     */
    private void includeViews(){

        mFluentSnackbar = FluentSnackbar.create(this);

        input_enter_time = findViewById(R.id.rate_input_enter_hour);
        input_exit_time = findViewById(R.id.rate_input_exit_hour);
        input_cost = findViewById(R.id.rate_input_cost);
        inpt_com = findViewById(R.id.rate_input_com);
        viewer_job = findViewById(R.id.viewer_job);
        viewer_name = findViewById(R.id.viewer_name);
        ratingbar = findViewById(R.id.rate_bar);
        send = findViewById(R.id.rate_btn_send);
        img_pro = findViewById(R.id.details_img_pro);
        wellButton = findViewById(R.id.wellButton);
        badButton = findViewById(R.id.badButton);


        rateText = findViewById(R.id.rateText);
        rateText.setTypeface(App.ISans_Light);
    }

    /**
     * Passes the whole decor view to UIHelper.persianizer so that it reaches every view in the
     * window.
     */
    private void styler(){
        ViewGroup rootViewGroup = (ViewGroup) getWindow().getDecorView();
        UIHelper.persianizer(rootViewGroup);
    }

    /**
     * Leaving by Back does the same "comment" reset and SplashActivity restart as a successful
     * send, after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        App.editor.putInt("comment",0);
        App.editor.commit();
        Intent Splash = new Intent(App.context,SplashActivity.class);
        startActivity(Splash);
        finish();
    }

    /**
     * Static, and it depends on mFluentSnackbar having been set by includeViews in a Rate_Page
     * instance.
     */
    public static void showSnackError(String text) {
        mFluentSnackbar.create(text)
                .maxLines(2)
                .backgroundColorRes(R.color.alarm_red)
                .textColorRes(R.color.white)
                .duration(0)
                .actionText("Action text")
                .actionTextColorRes(R.color.white)
                .important()
                .show();
    }

}

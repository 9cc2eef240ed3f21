/*
 * Shows the replies to the ticket named by `GlobalData.ticketId` and lets the user send a new
 * reply. Replies are loaded once in `onCreate` from `ticketAnswers.php` on a background thread,
 * then added to the list on the UI thread. Sending builds a GET query to `sendTicket.php` with the
 * subject, message, user id, department id and ticket code. A true `Status` closes the screen, and
 * any other result shows an error snackbar.
 */
package ir.galrarix.nazif;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.golovin.fluentstackbar.FluentSnackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketAnswer extends AppCompatActivity {
    private TicketAnswerAdapter tAdapter;
    private List<TicketAnswerModel> answerList = new ArrayList<>();
    private Button btn_send ;
    /**
     * Static so that the static `showSnack` can reach it; each `onCreate` replaces it with a
     * snackbar for the current activity.
     */
    private static FluentSnackbar mFluentSnackbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_answer);

        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
        RecyclerView rcy_ticketList = findViewById(R.id.rcy_answers);
        mFluentSnackbar = FluentSnackbar.create(this);
        btn_send = findViewById(R.id.btn_send);

        final EditText msg = findViewById(R.id.input_msg);

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty reply is refused with a snackbar and nothing is sent.
                if(msg.getText().length() == 0){
                    showSnack("فیلد پاسخ پر شود");
                }else{

                    // The dialog is set not to be cancellable, so it stays on screen until a
                    // response or failure dismisses it.
                    final ProgressDialog pDialog = new ProgressDialog(TicketAnswer.this);
                    // Showing progress dialog before making http request

                    pDialog.setCancelable(false);
                    pDialog.setMessage("در حال ارسال در خواست");
                    pDialog.show();
                    // All failure paths run this on the UI thread to close the dialog and show the
                    // error.
                    final Runnable failed = new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                            showSnack("خطا در ثبت درخواست");
                        }
                    };
                    // The request blocks, so it runs on a new thread and not on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            OkHttpClient client = new OkHttpClient();
                            // Every value that comes from text is passed through `Uri.encode`
                            // before it goes into the query. The user id comes from preferences
                            // and is 0 if none is stored.
                            Request request = new Request.Builder()
                                    .url(GlobalData.BaseURL + "api/sendTicket.php?subject="+Uri.encode(GlobalData.ticketsub)+"&message="+Uri.encode(msg.getText().toString())+"&user_id="+App.preferences.getInt("id",0)+"&dep_id="+GlobalData.depID+"&ticket_code="+GlobalData.ticketId)
                                    .get()
                                    .build();
                            try {
                                Response response = client.newCall(request).execute();
                                String jsonData = response.body().string();
                                Log.i("AppInfo",  "Response : " + jsonData);

                                try {
                                    JSONObject Jobject = new JSONObject(jsonData);
                                    // `getBoolean` throws JSONException if `Status` is missing or
                                    // not a boolean, and that goes to the failure path.
                                    boolean status = Jobject.getBoolean("Status");
                                    // On success the screen closes, and the list shown on the
                                    // previous screen is not reloaded here.
                                    if(status){
                                        pDialog.dismiss();
                                        finish();
                                    }else{
                                        runOnUiThread(failed);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    runOnUiThread(failed);
                                }


                            } catch (IOException e) {
                                e.printStackTrace();
                                runOnUiThread(failed);
                            }
                        }
                    }).start();
                }

            }
        });

        // The adapter is attached to the still-empty list, and `prepareAnswerData` fills it later.
        tAdapter = new TicketAnswerAdapter(answerList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rcy_ticketList.setLayoutManager(mLayoutManager);
        rcy_ticketList.setItemAnimator(new DefaultItemAnimator());
        rcy_ticketList.setAdapter(tAdapter);
        prepareAnswerData();
    }

    /**
     * Builds and shows a red snackbar with up to two lines of text on the screen of the latest
     * `onCreate`.
     */
    public static void showSnack(String string) {
        mFluentSnackbar.create(string)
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
    * Loads the ticket's replies without blocking. Results are collected in a local list and then
    * added on the UI thread, so the adapter's list only changes on the main thread. A false
    * `Status`, bad JSON or a network error leaves the list empty and shows no message.
    */
   private void prepareAnswerData(){
       new Thread(new Runnable() {
           @Override
           public void run() {
               OkHttpClient client = new OkHttpClient();
               Request request = new Request.Builder()
                       .url(GlobalData.BaseURL + "api/ticketAnswers.php?ticket_id="+GlobalData.ticketId)
                       .get()
                       .build();
               try {
                   Response response = client.newCall(request).execute();
                   String jsonData = response.body().string();
                   Log.i("AppInfo",  "Response : " + jsonData);

                   try {
                       JSONObject Jobject = new JSONObject(jsonData);
                       boolean status = Jobject.getBoolean("Status");
                       if(status){
                           JSONArray Jarray = Jobject.getJSONArray("Data");
                           final List<TicketAnswerModel> loaded = new ArrayList<>();
                           for (int i = 0; i < Jarray.length(); i++) {
                               JSONObject object = Jarray.getJSONObject(i);
                               // Each reply object must have `replier_name`, `answer`, `reg_date`
                               // and `reg_time`; if any one is missing, `getString` throws and
                               // none of the replies are shown.
                               TicketAnswerModel answer = new TicketAnswerModel(object.getString("replier_name"),object.getString("answer"),object.getString("reg_date"),object.getString("reg_time"));
                               loaded.add(answer);
                           }
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   // The new replies are appended, not used to replace the list,
                                   // so loading a second time would show every reply twice.
                                   answerList.addAll(loaded);
                                   tAdapter.notifyDataSetChanged();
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
}

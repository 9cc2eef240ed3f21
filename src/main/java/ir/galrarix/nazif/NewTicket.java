/*
 * Lets a user open a support ticket: departments are loaded from the server into a spinner, the
 * user picks one and types a subject and message, and the send button puts them into a GET
 * request's query string. onCreate binds views, starts the department load, then attaches the
 * spinner and send listeners. dep_id follows the spinner by mapping the selected position through
 * spinneridArray. Both network calls run on their own threads behind a progress dialog, and a
 * successful send replaces this screen with TicketList.
 */
package ir.galrarix.nazif;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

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

public class NewTicket extends AppCompatActivity {
    /**
     * Parallel lists: index i holds a department's label in spinnerArray and its id in
     * spinneridArray, so a spinner position maps straight to an id.
     */
    List<String> spinnerArray = new ArrayList<String>();
    List<Integer> spinneridArray = new ArrayList<Integer>();
    /**
     * 0 means no department chosen; it matches the placeholder's id, so selecting the placeholder
     * also counts as no choice.
     */
    int dep_id=0;
    private Button btn_send;
    private EditText input_msg, input_sub;
    private Spinner spin_departments;
    private static  FluentSnackbar mFluentSnackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_tickeet);
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
        includeViews();
        setupSpinner();
        // Example: picking the entry at position 2 sets dep_id to spinneridArray.get(2), the id of
        // the second department from the server.
        spin_departments.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dep_id=spinneridArray.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: department first, then both subject and message must be
                // non-empty. Text made only of spaces still passes.
                if (dep_id==0){
                    showSnack("بخش مربوطه باید انتخاب گردد");
                }
                else {
                    if (input_sub.getText().length() == 0 || input_msg.getText().length() == 0) {
                        showSnack("فیلدها باید پر شود");
                    } else {

                        // The dialog is not cancelable. On a network or JSON failure, or a false
                        // status, it is dismissed and the failure is shown.
                        final ProgressDialog pDialog = new ProgressDialog(NewTicket.this);
                        pDialog.setCancelable(false);
                        pDialog.setMessage("در حال ارسال در خواست");
                        pDialog.show();
                        final Runnable failed = new Runnable() {
                            @Override
                            public void run() {
                                pDialog.dismiss();
                                showSnack("خطا در ثبت درخواست");
                            }
                        };

                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // Besides the encoded subject and message, the request sends
                                // user_id from the "id" preference (0 when unset), the selected
                                // dep_id and a ticket_code of 0.
                                OkHttpClient client = new OkHttpClient();
                                // user text is encoded so it cannot add or break query parameters
                                Request request = new Request.Builder()
                                        .url(GlobalData.BaseURL + "api/sendTicket.php?subject=" + Uri.encode(input_sub.getText().toString()) + "&message=" + Uri.encode(input_msg.getText().toString())
                                                + "&user_id=" + App.preferences.getInt("id", 0) + "&dep_id=" + dep_id + "&ticket_code=" + 0)
                                        .get()
                                        .build();

                                try {
                                    Response response = client.newCall(request).execute();
                                    String jsonData = response.body().string();
                                    Log.i("AppInfo", "Response : " + jsonData);
                                    try {
                                        JSONObject Jobject = new JSONObject(jsonData);
                                        // Only a true Status counts as success; the ticket list
                                        // then replaces this screen.
                                        if (Jobject.getBoolean("Status")) {
                                            pDialog.dismiss();

                                            Intent Tickets = new Intent(App.context, TicketList.class);
                                            startActivity(Tickets);
                                            finish();
                                        } else {
                                            // A false status is handled the same way as a network
                                            // or parse failure, through the shared failed
                                            // runnable.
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
            }
        });
    }

    /**
     * Uses the static snackbar set in includeViews, so includeViews must run before any call.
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
     * Fetches departments and fills the spinner. The placeholder with id 0 is added first, so the
     * list always starts at index 0. This only happens when "Status" is true, so on failure the
     * spinner stays empty; the progress dialog is dismissed and the failure is shown.
     */
    private void setupSpinner() {
    
        final ProgressDialog pDialog = new ProgressDialog(NewTicket.this);
        pDialog.setCancelable(false);
        pDialog.setMessage("در حال دریافت اطلاعات");
        pDialog.show();
        final Runnable failed = new Runnable() {
            public void run() {
                pDialog.dismiss();
                showSnack("خطا در دریافت اطلاعات");
            }
        };

        // The lists are appended to, not cleared; each new activity instance starts with empty
        // lists and calls this once from onCreate.
        new Thread(new Runnable() {
            public void run() {

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/departments.php")
                        .get()
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    final String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject Jobject = new JSONObject(jsonData);
                        if (Jobject.getBoolean("Status")) {
                            JSONArray posts = Jobject.getJSONArray("Data");

                            int i = 0;
                            // Example: a reply with two departments yields labels [placeholder,
                            // first, second] and ids [0, first id, second id].
                            spinnerArray.add("انتخاب بخش مربوطه");
                            spinneridArray.add(0);
                            while (i < posts.length()) {
                                JSONObject obj = posts.getJSONObject(i);
                                spinnerArray.add(obj.getString("dep_name"));
                                spinneridArray.add(obj.getInt("dep_id"));
                                i++;
                            }
                            // The adapter is built on the UI thread only after both lists are
                            // complete, and it wraps spinnerArray directly.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    pDialog.dismiss();
                                    ArrayAdapter<String> adapter =
                                            new ArrayAdapter<String>(NewTicket.this, android.R.layout.simple_spinner_item, spinnerArray);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spin_departments.setAdapter(adapter);
                                }
                            });
                        } else {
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
    @Override
    public void onBackPressed() {
        // After the default back handling, TicketList is started explicitly so the user lands on
        // the ticket list.
        super.onBackPressed();
        Intent Tickets = new Intent(App.context, TicketList.class);
        startActivity(Tickets);
        finish();
    }

    /**
     * Must run before setupSpinner and the listener setup in onCreate, since both use these fields
     * and showSnack needs the snackbar.
     */
    private void includeViews() {
        mFluentSnackbar = FluentSnackbar.create(this);
        btn_send = findViewById(R.id.btn_send);
        input_msg = findViewById(R.id.input_msg);
        input_sub = findViewById(R.id.input_sub);
        spin_departments = findViewById(R.id.spin_department);

    }
}

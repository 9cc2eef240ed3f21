/*
 * Shows the signed-in user's notifications. The screen wires a RecyclerView to a MessageAdapter
 * over messageList and then loads the data. The load runs on a background thread behind a
 * non-cancelable progress dialog. It requests api/notification.php for the stored user id and
 * reverses the returned "Data" array. For each item it keeps "admin_message", or the "json" event
 * text when that is empty. The results are appended to the shared list on the UI thread, and every
 * failure path just dismisses the dialog.
 */
package ir.galrarix.nazif;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Messages extends AppCompatActivity {
    MessageAdapter mAdapter;
    /**
     * The same instance is handed to the adapter, and it is only changed inside the runOnUiThread
     * block that also notifies the adapter.
     */
    List<Messageodel> messageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messages);

        RecyclerView rcy_message = (RecyclerView) findViewById(R.id.rcy_message);

        mAdapter = new MessageAdapter(messageList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rcy_message.setLayoutManager(mLayoutManager);

        rcy_message.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before loading starts, so the later notifyDataSetChanged reaches
        // a bound RecyclerView.
        rcy_message.setAdapter(mAdapter);

        prepareMessageData();
    }

    private void prepareMessageData() {
        // The dialog is not cancelable, so it stays up until either the success block or the
        // failed runnable dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("در حال دریافت اطلاعات");
        pDialog.setCancelable(false);
        pDialog.show();
        // On failure only the dialog is dismissed, and the list stays empty with no message to the
        // user.
        final Runnable failed = new Runnable() {
            @Override
            public void run() {
                pDialog.dismiss();
            }
        };
        // Call.execute() blocks, so the request runs off the main thread, where Android would
        // throw NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                // noCache forces a fresh response from the server, and the user id comes from the
                // "id" preference, with 0 when it is absent.
                Request request = new Request.Builder().cacheControl(new CacheControl.Builder().noCache().build()).url(GlobalData.BaseURL + "api/notification.php?user_id=" + App.preferences.getInt("id", 0)).get().build();
                try {
                    Response response = client.newCall(request).execute();
                    final String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    Log.i("user_id", String.valueOf(App.preferences.getInt("id", 0)));
                    JSONObject object;
                    try {
                        object = new JSONObject(jsonData);
                        // A missing "Status" makes getBoolean throw JSONException, which goes to
                        // the same failed path as a false status.
                        if (object.getBoolean("Status")) {
                            JSONArray data = object.getJSONArray("Data");
                            // Items are collected in a local list so the shared list is only
                            // touched on the UI thread.
                            final List<Messageodel> loaded = new ArrayList<>();
                            for (int i=0;i<data.length();i++) {
                                // The array is read from its end: with length 3, i = 0, 1, 2 reads
                                // indices 2, 1, 0, so the last server entry is shown first.
                                JSONObject item= data.getJSONObject(data.length()-(i+1));
                                Messageodel message;
                                // An empty admin_message falls back to the "json" event text that
                                // MessageAdapter renders. A missing key in any item throws and
                                // aborts the whole load.
                                if (item.getString("admin_message").length()==0){
                                    message =new Messageodel(item.getString("json"),item.getString("reg_date"),item.getString("reg_time"));
                                    loaded.add(message);
                                }else{
                                    message =new Messageodel(item.getString("admin_message"),item.getString("reg_date"),item.getString("reg_time"));
                                    loaded.add(message);
                                }
                            }
                            // Dismissing the dialog, appending and notifying happen together on
                            // the main thread, after which the adapter shows the new rows.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pDialog.dismiss();
                                    messageList.addAll(loaded);
                                    mAdapter.notifyDataSetChanged();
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


}

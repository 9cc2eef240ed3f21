/*
 * Shows the user's financial transactions and current credit. onCreate sets the layout, applies
 * fonts, looks up views and then builds the list, in that order, because setupPage uses the views
 * includeViews finds. prepareTransactionData fetches transactions on a worker thread behind a
 * modal progress dialog, then on the UI thread either appends rows to the adapter's list or
 * reveals the empty-state layout. Pressing back opens MainActivity and closes this screen.
 */
package ir.galrarix.nazif;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransActionActivity extends AppCompatActivity {


    private TextView viewer_credit;
    private RecyclerView recyclerView;
    /**
     * Empty-state layout, hidden at start and made visible only when the server reports success
     * with an empty array.
     */
    LinearLayout no_transaction;
    private TransActionAdapter tAdapter;
    /**
     * Shared with tAdapter by reference; only changed on the UI thread.
     */
    private List<TransActionModel> transactionList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transaction_activity);
        styler();
        includeViews();
        setupPage();

    }

    private void styler() {
        // Walks the whole window view tree, so it must run after setContentView has inflated the
        // layout.
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }

    private void setupPage() {
        no_transaction.setVisibility(View.INVISIBLE);

        tAdapter = new TransActionAdapter(transactionList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(tAdapter);
        prepareTransactionData();

        // Credit comes from preferences key "credit" (0 when missing); adding "" turns the int
        // into a String for FormatHelper.slicePrice, and the currency word is appended with no
        // space before it.
        viewer_credit.setText("اعتبار فعلی شما : " + FormatHelper.slicePrice(App.preferences.getInt("credit", 0) + "") + "تومان");

    }



    private void prepareTransactionData() {
        // The user cannot cancel this dialog, so the worker posts a dismiss once the body has been
        // read and again in each catch block.
        final ProgressDialog pDialog = new ProgressDialog(TransActionActivity.this);
        pDialog.setMessage("در حال دریافت اطلاعات ...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {

                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/contractor/financial_turnover.php?user_id=" + App.preferences.getInt("id", 0))
                        .get()
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    // Dismissed before parsing, so the dialog closes whether or not the JSON that
                    // follows is valid.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                        }
                    });
                    try {

                        JSONObject jsonObject = new JSONObject(jsonData);

                        // When Status is false nothing else happens: the list stays empty and the
                        // empty-state layout stays hidden.
                        if (jsonObject.getBoolean("Status")) {
                            // Rows sit one level down, under Data then data; if either key is
                            // missing, a JSONException jumps to the catch below.
                            JSONArray transactions = jsonObject.getJSONObject("Data").getJSONArray("data");
                            if (transactions.length()>0) {
                                final List<TransActionModel> loaded = new ArrayList<>();
                                for (int i = 0; i < transactions.length(); i++) {
                                    JSONObject obj = transactions.getJSONObject(i);

                                    TransActionModel trans = new TransActionModel(
                                            obj.getString("transaction_type"),
                                            FormatHelper.slicePrice(obj.getString("transaction_price")),
                                            obj.getString("transaction_date"),
                                            obj.getString("transaction_time"),
                                            obj.getString("description"),
                                            obj.getString("peygiri_num"),
                                            obj.getString("transaction_type_id")
                                    );
                                    loaded.add(trans);
                                }

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Appends, so the list would double if this load ran
                                        // twice; setupPage calls it once.
                                        transactionList.addAll(loaded);
                                        no_transaction.setVisibility(View.INVISIBLE);
                                        tAdapter.notifyDataSetChanged();
                                    }
                                });
                            }else{
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shown only for an empty array; parse and network
                                        // failures leave it hidden.
                                        no_transaction.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pDialog.dismiss();
                            }
                        });
                        // Only logged; any rows parsed before the failure are dropped, since
                        // loaded is posted only after the loop finishes.
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                        }
                    });

                    // On a network failure the dialog closes and the list stays empty with no
                    // message shown.
                    e.printStackTrace();
                }
            }
        }).start();


    }

    private void includeViews() {
        recyclerView = (RecyclerView) findViewById(R.id.transaction_rcy_address_list);
        no_transaction = (LinearLayout) findViewById(R.id.transaction_lyt_no_address);
        viewer_credit = (TextView) findViewById(R.id.tranaction_viewer_credit);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity, and MainActivity is then started
        // explicitly so back leads there.
        super.onBackPressed();
        Intent Home = new Intent(App.context, MainActivity.class);
        startActivity(Home);
        finish();
    }
}

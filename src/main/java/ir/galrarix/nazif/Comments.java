/*
 * Shows a list of comments in a RecyclerView and can send a new comment, in one of two modes
 * chosen by whether the launching intent carries extras. With extras it is private: the contractor
 * id, the send flag and the list to show all come from the intent, and sending posts a comment
 * about the selected order. Without extras it is public: the list is fetched from the server, and
 * sending posts a free comment. Each network call runs synchronously with OkHttp on a new thread,
 * and screen updates are posted back with runOnUiThread. The static snackbar helpers depend on the
 * FluentSnackbar that onCreate stores.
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
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.golovin.fluentstackbar.FluentSnackbar;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Comments extends AppCompatActivity {
    /**
     * Adapter over commentList, assigned in onCreate; the public fetch calls notifyDataSetChanged
     * on it after adding rows.
     */
    CommentAdapter mAdapter;
    /**
     * Starts empty. In private mode it is replaced by the intent's list, and in public mode it is
     * filled in place, so the adapter keeps pointing at the same list instance.
     */
    List<CommentModelodel> commentList = new ArrayList<CommentModelodel>();
    /**
     * Static so that showSnack and showSnacks can be static; it is replaced each time onCreate
     * runs.
     */
    private static FluentSnackbar mFluentSnackbar;
    /**
     * Stays true in public mode, so input is enabled there; private mode reads it from the intent
     * and defaults to false.
     */
    private boolean sendComment = true;
    EditText comment;
    LinearLayout sendCommentLi;
    private String contractor_id;
    /**
     * Read by the send button to pick the endpoint; set in every path through onCreate.
     */
    private Boolean isPublicComment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments);
        // Called after setContentView, so the inflated layout is already inside the decor view
        // that is passed in.
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
        RecyclerView rcy_message = findViewById(R.id.rcy_comment);
        comment = findViewById(R.id.input_comment);
        sendCommentLi = findViewById(R.id.sendCommentLi);
        Button btn = findViewById(R.id.btn_send);
        mFluentSnackbar = FluentSnackbar.create(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rcy_message.setLayoutManager(mLayoutManager);
        rcy_message.setItemAnimator(new DefaultItemAnimator());

        // Any extras at all select private mode, even if a specific key is absent; a missing
        // "sendComment" then hides the input row.
        if(getIntent().getExtras()!=null){
            isPublicComment = false;
            contractor_id = getIntent().getStringExtra("contractor_id");
            sendComment = getIntent().getBooleanExtra("sendComment", false);
            commentList = (ArrayList<CommentModelodel>) getIntent().getSerializableExtra("messageList");
            rcy_message.setAdapter(mAdapter = new CommentAdapter(commentList));
        }else{
            isPublicComment = true;
            rcy_message.setAdapter(mAdapter = new CommentAdapter(commentList));
            // The adapter is attached before the fetch starts, so later additions to the same list
            // only need a notify call.
            prepareCommentData();
        }

        if (sendComment) {
            btn.setEnabled(true);
            comment.setEnabled(true);
        } else {
            // Hides the whole input row as well as disabling its controls.
            sendCommentLi.setVisibility(View.GONE);
            btn.setEnabled(false);
            comment.setEnabled(false);
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isPublicComment){
                    sendPublicComment();
                }else{
                    sendPrivateComment();
                }
            }
        });
    }

    /**
     * Sends the order id from the "selected_order" preference, the contractor id, the customer's
     * "id" preference and the encoded text. The rate, time and price parameters are sent empty. A
     * true Status closes the screen, a false one shows an error snackbar, and parse or network
     * errors are only printed.
     */
    private void sendPrivateComment() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/register_comment.php?order_id="+ App.preferences.getInt("selected_order",0)+"&contractor_id=" + contractor_id + "&customer_id=" + App.preferences.getInt("id",0) + "&comment=" + Uri.encode(Comments.this.comment.getText().toString())+"&rate=&enter_time=&exit_time=&recieved_price=")
                        .get()
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    // Reads the whole response body as one string before it is parsed as JSON.
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject object = new JSONObject(jsonData);

                        // A missing or non-boolean "Status" throws JSONException, which lands in
                        // the catch below.
                        if (object.getBoolean("Status")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // finish runs on the UI thread, posted from the worker thread.
                                    finish();
                                }
                            });

                        } else {

                            Comments.showSnack("قبلا نظر برای این سفارش ثبت کرده اید.");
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
     * Checks that the text is non-empty, then shows a blocking progress dialog while a worker
     * thread sends the customer's name, the encoded comment and today's date.
     */
    private void sendPublicComment() {
        // Formats the device clock at click time as a four-digit year, two-digit month and
        // two-digit day joined by hyphens.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(Calendar.getInstance().getTime());
        if (comment.getText().length() != 0) {
            ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setMessage("در حال دریافت اطلاعات");
            // The dialog cannot be cancelled, so it stays up until one of the result paths
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            // Shared by the JSON and IO failure paths; it is always posted to the UI thread so
            // that it can dismiss the dialog and show the snackbar.
            Runnable failed = new Runnable() {
                @Override
                public void run() {
                    pDialog.dismiss();
                    showSnack("خطا در ثبت درخواست");
                }
            };


            new Thread(new Runnable() {
                @Override
                public void run() {
                    OkHttpClient client = new OkHttpClient();

                    // The name is the "FName" and "LName" preferences joined by one space; either
                    // one defaults to empty.
                    Request request = new Request.Builder()
                            .url(GlobalData.BaseURL + "api/free_comment.php?customer_name=" + App.preferences.getString("FName","") + " " + App.preferences.getString("LName","") + "&comment=" + Uri.encode(Comments.this.comment.getText().toString())+"&date="+date)
                            .get()
                            .build();

                    try {
                        Response response = client.newCall(request).execute();
                        String jsonData = response.body().string();
                        Log.i("AppInfo", "Response : " + jsonData);

                        try {

                            JSONObject object = new JSONObject(jsonData);

                            // On success the dialog closes, a green snackbar confirms, and the
                            // input is cleared so the same text is not sent twice.
                            if (object.getBoolean("Status")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pDialog.dismiss();
                                        Comments.showSnacks("نظر شما ثبت شد و پس از تایید نمایش میابد");
                                        comment.setText("");

                                    }
                                });
                            } else {
                                pDialog.dismiss();
                                // Shows the server's "Message" text; a missing key throws
                                // JSONException and falls to the failed path.
                                Comments.showSnack(object.getString("Message"));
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


        } else {
            showSnack("متن نظر خود را وارد کنید");
        }
    }


    /**
     * Red snackbar used for errors. It is static so that worker threads can call it by class name,
     * and it needs an mFluentSnackbar that onCreate has already set.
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
     * Green snackbar for success, with a duration of 5000 instead of the 0 used by showSnack.
     */
    public static void showSnacks(String text) {
        mFluentSnackbar.create(text)
                .maxLines(2)
                .backgroundColorRes(R.color.green_600)
                .textColorRes(R.color.colorAccent)
                .duration(5000)
                .actionText("Action text")
                .actionTextColorRes(R.color.colorAccent)
                .important()
                .show();
    }

    /**
     * Fetches the public list behind a blocking dialog. A false Status, a parse error or a network
     * error all run the same failed runnable on the UI thread.
     */
    private void prepareCommentData() {
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("در حال دریافت اطلاعات");
        pDialog.setCancelable(false);
        pDialog.show();
        Runnable failed = new Runnable() {
            @Override
            public void run() {
                pDialog.dismiss();
                showSnack("خطا در دریافت اطلاعات");
            }
        };


        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/free_comments_list.php")
                        .get()
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);

                    try {

                        JSONObject object = new JSONObject(jsonData);

                        if (object.getBoolean("Status")) {
                            JSONArray data = object.getJSONArray("Data");
                            // Rows are collected in a local list on the worker thread and added to
                            // commentList only on the UI thread, so the adapter's list never
                            // changes off the main thread.
                            List<CommentModelodel> loaded = new ArrayList<CommentModelodel>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);

                                // Each item needs "comments", "comment_date" and "sender_name"; if
                                // any one is missing, the whole load fails and no rows are added.
                                CommentModelodel entry = new CommentModelodel(item.getString("comments"), item.getString("comment_date"), item.getString("sender_name"));
                                loaded.add(entry);

                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pDialog.dismiss();
                                    // Appends rather than replaces, so calling this twice would
                                    // show each row twice.
                                    Comments.this.commentList.addAll(loaded);
                                    Comments.this.mAdapter.notifyDataSetChanged();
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

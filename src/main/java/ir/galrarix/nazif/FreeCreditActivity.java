/*
 * Shows the user's invite code from preferences and fetches two messages from the server. pre is
 * shown on screen, and post is the body of the share text. Both start empty, so sharing before the
 * fetch finishes sends only the invite code line. getInvite starts before the views are looked up.
 * This works because preT is touched only inside a runOnUiThread block, which runs after onCreate
 * has returned on the main thread.
 */
package ir.galrarix.nazif;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeCreditActivity extends AppCompatActivity {
    TextView viewer_share,viewer_code,preT;
    private String pre = "",post = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_credit_activity);

        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
       getInvite();
        viewer_code = findViewById(R.id.viewer_invite_code);
        viewer_share = findViewById(R.id.viewer_share_code);
        preT = findViewById(R.id.pre);

        viewer_code.setText("کد دعوت شما : " + App.preferences.getString("invite_code",""));
        viewer_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The share text is post, a newline, and a label with the invite code; the chooser
               // lets the user pick the target app.
               String shareBody = post + "\n" + "کد دعوت : " +App.preferences.getString("invite_code","");

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "نظیف");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "نظیف"));
            }
        });
    }

    @Override
    public void onBackPressed() {
          // Only finishes this screen, without starting any other.
          finish();
    }

    private void getInvite() {
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("در حال دریافت اطلاعات ...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();


        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/first_pay_percent.php")
                        .get()
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    // The dialog is closed as soon as the body is read, before parsing, so the
                    // success path does not need to close it.
                    pDialog.dismiss();

                    try {
                        JSONObject object = new JSONObject(jsonData);

                        if (object.getBoolean("Status")) {
                            final JSONObject data = object.getJSONObject("Data");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        pre = data.getString("inviter_message");
                                        preT.setText(pre);
                                        // For flavors other than "prodCafe" and "uat", post is
                                        // fixed text from this code. Those two flavors use the
                                        // server's "invited_message".
                                        if(!BuildConfig.FLAVOR.equals("prodCafe") && !BuildConfig.FLAVOR.equals("uat"))
                                        {
                                            post = "با اپلیکیشن نظیف درخواست نظافتچی بده و 20 درصد تخفیف بدون سقف بگیر\r\n"
                                                    + "لینک دانلود نرم افزار اندرویدی :\r\n" + "https://myket.ir/Appdetail.aspx?id=ir.galrarix.nazif";
                                        }
                                        else
                                        {
                                            post = data.getString("invited_message");
                                        }

                                    } catch (JSONException e) {
                                        // A missing "inviter_message" or "invited_message" leaves
                                        // pre or post at its earlier value.
                                        e.printStackTrace();
                                    }
                                }
                            });


                        } else {

                            // A false Status closes the screen.
                            FreeCreditActivity.this.finish();
                        }

                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    // On a network error the dialog closes and the screen stays open with empty
                    // messages.
                    pDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }).start();
    }

}

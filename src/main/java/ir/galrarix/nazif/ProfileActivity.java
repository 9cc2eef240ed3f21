/*
 * Loads the user's profile when the screen opens and lets the user edit and submit it. setup
 * fetches user_profile.php on a worker thread, stores first name, last name and mobile in App
 * preferences, and fills the form from them. The invite code field is shown only for a profile
 * without a first name. The done button validates the names, then sends all fields as query
 * parameters to edit_profile.php; on a true Status it opens MainActivity and closes this screen.
 * includeViews must run before setup and click, because both use the views it binds.
 */
package ir.galrarix.nazif;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.golovin.fluentstackbar.FluentSnackbar;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity {

    private EditText input_fname;
    private EditText input_lname;
    private EditText input_phone;
    private EditText profile_invite_code;
    private Button btn_done;
    /**
     * Static so that the static showSnack can reach it; it holds the snackbar created by the most
     * recent ProfileActivity instance.
     */
    private static FluentSnackbar mFluentSnackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);

        styler();
        includeViews();
        setup();
        click();
    }

    /**
     * Requires includeViews to have run in some instance first, since mFluentSnackbar is only
     * assigned there.
     */
    public static void showSnack(String text) {

        mFluentSnackbar.create(text)
                .maxLines(2)
                .backgroundColorRes(R.color.light_red)                // background color
                .textColorRes(R.color.colorAccent)     // message color
                .duration(0)             // time to display
                .actionText("Action text")                    // action text, btn name
                .actionTextColorRes(R.color.colorAccent)       // action text btn color
                .important()
                .show();
    }

    /**
     * True when single-line text holds at least one ASCII Latin letter anywhere. The leading and
     * trailing .* let matches accept the whole string, so "Ali" and a Persian name with one Latin
     * letter both match, while Persian-only or empty text does not.
     */
    public boolean isAlpha(String name) {
        return name.matches(".*[a-zA-Z]+.*");
    }

    private void click() {
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, and the first failure stops the submit: Latin letters show
                // a snackbar, empty names show a dialog. Empty text passes isAlpha, so it falls
                // through to the emptiness checks.
                if (isAlpha(input_fname.getText().toString()) || isAlpha(input_lname.getText().toString())) {
                    showSnack("نام و نام خانوادگی فارسی تایپ شود.");
                    return;
                }
                if (input_fname.getText().toString().length() <= 0) {
                    showErrDialog("وارد کردن نام الزامی است");
                    return;
                }
                if (input_lname.getText().toString().length() <= 0) {
                    showErrDialog("وارد کردن نام خانوادگی الزامی است");
                    return;
                }

                // The request runs on a worker thread because execute blocks. On success, this
                // thread starts MainActivity and finishes the activity.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                        OkHttpClient client = new OkHttpClient();

                        // addQueryParameter encodes each value, so Persian letters and spaces in
                        // names are carried inside the URL. Only the invite code is trimmed.
                        HttpUrl url = HttpUrl.parse(GlobalData.BaseURL + "api/edit_profile.php").newBuilder()
                                .addQueryParameter("user_id", String.valueOf(App.preferences.getInt("id", 0)))
                                .addQueryParameter("fname", input_fname.getText().toString())
                                .addQueryParameter("lname", input_lname.getText().toString())
                                .addQueryParameter("mobile", input_phone.getText().toString())
                                .addQueryParameter("invite_code", profile_invite_code.getText().toString().trim())
                                .build();

                        Request request = new Request.Builder()
                                .url(url)
                                .get()
                                .build();

                        try {
                            Response response = client.newCall(request).execute();
                            final String jsonData = response.body().string();
                            Log.i("AppInfo", "Response : " + jsonData);

                            try {
                                JSONObject Jobject = new JSONObject(jsonData);
                                boolean status = Jobject.getBoolean("Status");
                                // A false Status, a parse error or a network error leaves the form
                                // open with no message beyond the log.
                                if (status) {
                                    Intent Main = new Intent(App.context, MainActivity.class);
                                    startActivity(Main);
                                    finish();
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
     * Shows a modal alert with a fixed title and one button that only closes it. From API 21 it
     * uses the Material alert theme; earlier versions use the default dialog.
     */
    void showErrDialog(String strErr) {

        AlertDialog.Builder dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            dialog = new AlertDialog.Builder(this);
        }
        dialog.setTitle("اخطار")
                .setMessage(strErr)
                .setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    private void setup() {

        // The dialog covers the profile fetch and is closed after a Status of either value and
        // after a parse or network error.
        final ProgressDialog pDialog = new ProgressDialog(ProfileActivity.this);
        pDialog.setMessage("در حال ارتباط با سرور ...");
        pDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {

                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient client = new OkHttpClient();


                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/user_profile.php?user_id=" + App.preferences.getInt("id", 0))
                        .get()
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    final String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);

                    try {
                        JSONObject Jobject = new JSONObject(jsonData);
                        boolean status = Jobject.getBoolean("Status");
                        if (status) {

                            JSONArray Jarray = Jobject.getJSONArray("Data");
                            final JSONObject profile;
                            // Only the first element of Data is used. An empty array throws
                            // JSONException, which is caught below.
                            profile = Jarray.getJSONObject(0);

                            // Preferences and views are updated on the UI thread. profile is final
                            // so the posted Runnable can read it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    try {

                                        // JSON null names are stored as empty strings. mobile is
                                        // read with getString, which throws on a missing key and
                                        // skips the rest of this block.
                                        App.editor.putString("FName", profile.isNull("fname") ? "" : profile.getString("fname"));
                                        App.editor.putString("LName", profile.isNull("lname") ? "" : profile.getString("lname"));
                                        App.editor.putString("phone", profile.getString("mobile"));
                                        App.editor.commit();

                                        // The fields are filled back from preferences after
                                        // commit, so they show exactly what was stored, with empty
                                        // strings as defaults.
                                        input_fname.setText(App.preferences.getString("FName", ""));
                                        input_lname.setText(App.preferences.getString("LName", ""));
                                        input_phone.setText(App.preferences.getString("phone", ""));

                                        // invite code is only offered while the profile has no name yet
                                        if (profile.isNull("fname") || profile.getString("fname").equals("")) {

                                            // With no first name, the field is shown and prefilled
                                            // with the server's invite_code. Otherwise it is made
                                            // INVISIBLE, which hides it but keeps its space in the
                                            // layout.
                                            profile_invite_code.setVisibility(View.VISIBLE);
                                            profile_invite_code.setText(profile.getString("invite_code"));

                                        } else
                                            profile_invite_code.setVisibility(View.INVISIBLE);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        pDialog.dismiss();
                                    }
                                }
                            });
                        }
                        // Reached whether Status is true or false, right after the UI update is
                        // posted.
                        pDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pDialog.dismiss();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    pDialog.dismiss();
                }
            }
        }).start();


    }

    private void includeViews() {
        input_fname = (EditText) findViewById(R.id.profile_input_Fname);
        input_lname = (EditText) findViewById(R.id.profile_input_Lname);
        input_phone = (EditText) findViewById(R.id.profile_input_phone);
        btn_done = (Button) findViewById(R.id.profile_btn_done);
        profile_invite_code = (EditText) findViewById(R.id.profile_invite_code);

        // Created here so that showSnack, used by the Latin-letter check, can display messages on
        // this activity.
        mFluentSnackbar = FluentSnackbar.create(this);
    }

    private void styler() {
        // Passes the whole window view tree to UIHelper.persianizer; onCreate runs this before the
        // views are looked up.
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        UIHelper.persianizer(root);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling finishes this screen, MainActivity is started
        // explicitly, so leaving goes to the main screen whatever the back stack holds.
        super.onBackPressed();
        Intent Main = new Intent(App.context, MainActivity.class);
        startActivity(Main);
        finish();
    }
}

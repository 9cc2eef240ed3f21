/*
 * Two-step phone login dialog, with handle holding the current step. In step 1, a number that is
 * 11 characters long and starts "09" is sent to login_customer with the optional invitation code.
 * Success stores the returned invite code, saves the number in Phone, reuses the phone field for
 * the received code, shows the resend button and moves handle to 2. In step 2, Phone and the
 * entered code go to check_login_customer. Success stores the login flag and user id, registers
 * the Firebase token, opens ProfileActivity and dismisses the dialog. Resend refills the number,
 * returns to step 1 and re-presses the send button.
 */
package ir.galrarix.nazif;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDialog extends Dialog{

    /**
     * Host activity, used for runOnUiThread callbacks and for starting the terms page.
     */
    public Activity activity;
    public Dialog dialog;
    EditText input_phone;
    EditText input_code;
    Button btn_send_code;
    Button btn_resend_code;
    TextView viewer_help;
    TextView register_dialog_viewer_law;
    // 1: waiting for phone number, 2: waiting for received code
    private int handle = 1;
    /**
     * The number accepted in step 1. It is kept here because input_phone is cleared and reused to
     * type the received code, and both step 2 and resend read it back.
     */
    private String Phone = "";


    public RegisterDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this call has
        // to precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register_dialog);
        persianizer();
        includeViews();
        // The resend button stays hidden until a first code request succeeds.
        firstVisibility();
        click();



    }


    private void firstVisibility(){
        btn_resend_code.setVisibility(View.GONE);
    }


    private void click(){

        register_dialog_viewer_law.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page path is placed in shared GlobalData, because the Intent built next
                // carries no extras.
                GlobalData.SubURL = "website/?page_id=946";
                Intent Web = new Intent(App.context,WebBrowser.class);
                activity.startActivity(Web);
            }
        });


        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (handle){
                    case 1:
                        // The length test runs first and && short-circuits, so substring(0,2) only
                        // runs on 11-character input. For example, "09123456789" passes, while
                        // "9123456789" or "08123456789" shows the wrong-number text.
                        if (input_phone.getText().toString().length() == 11 && input_phone.getText().toString().substring(0,2).equals("09")){
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                                    OkHttpClient client = new OkHttpClient();
                                    final Request request = new Request.Builder()
                                            .url(GlobalData.BaseURL+"api/login_customer.php?mobile="+Uri.encode(input_phone.getText().toString())+"&invitation_code="+Uri.encode(input_code.getText().toString()))
                                            .get()
                                            .build();
                                    Response response = null;
                                    try {
                                        response = client.newCall(request).execute();
                                        final String jsonData = response.body().string();
                                        Log.i("login_customer","Response : "+jsonData);
                                        try {
                                            final JSONObject object= new JSONObject(jsonData);
                                            // With a false "Status", nothing changes on screen and
                                            // handle stays 1, so the next press repeats step 1.
                                            if(object.getBoolean("Status")){
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {


                                                        // The same button and input are repurposed for step
                                                        // 2: the button label and field hint change, and the
                                                        // invitation field is hidden.
                                                        btn_send_code.setText("بررسی کد");
                                                        input_phone.setHint("کد دریافتی");
                                                        input_code.setVisibility(View.GONE);
                                                        try {
                                                            // A missing "invite_code" only skips storing it; the
                                                            // rest of the step-2 setup still runs.
                                                            App.editor.putString("invite_code",object.getString("invite_code"));
                                                            App.editor.commit();
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        // The number has to be copied before the field is
                                                        // cleared, since the cleared field then receives the
                                                        // code.
                                                        Phone = input_phone.getText().toString();
                                                        input_phone.setText("");
                                                        viewer_help.setText("در صورتی که کد تا چند دقیقه برایتان ارسال نشد. از ارسال مجدد استفاده نمایید");

                                                        btn_resend_code.setVisibility(View.VISIBLE);
                                                        // handle changes last, on the UI thread, so the send
                                                        // button's next press takes the step-2 branch.
                                                        handle =2;

                                                    }
                                                });


                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } catch (IOException e) {
                                        // Only network failures show the server-error text. JSON
                                        // failures are just printed and leave the dialog
                                        // unchanged.
                                        e.printStackTrace();
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                viewer_help.setText("خطا در ارتباط با سرور");
                                            }
                                        });
                                    }
                                }
                            }).start();
                        }else {
                            viewer_help.setText("شماره وارد شده اشتباه است");
                        }



                        break;
                    case 2:

                        // Step 2 has no local check on the code; whatever is typed is sent.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                                OkHttpClient client = new OkHttpClient();
                                final Request request = new Request.Builder()
                                        .url(GlobalData.BaseURL+"api/check_login_customer.php?mobile="+Uri.encode(Phone)+"&code="+Uri.encode(input_phone.getText().toString()))
                                        .get()
                                        .build();
                                Response response = null;
                                try {
                                    response = client.newCall(request).execute();
                                    final String jsonData = response.body().string();
                                    Log.i("AppInfo","Response : "+jsonData);
                                    JSONObject object = null;
                                    try {
                                        object= new JSONObject(jsonData);
                                        if(object.getBoolean("Status")){
                                            JSONArray jsonArray = object.getJSONArray("Data");
                                            // The commit has to happen before
                                            // sendRegistrationToServer, which proceeds only when
                                            // "login" is 1 and reads "id" from the same
                                            // preferences.
                                            App.editor.putInt("login",1);
                                            App.editor.putInt("id",jsonArray.getJSONObject(0).getInt("id"));
                                            App.editor.commit();
                                            sendRegistrationToServer();
                                            // The dialog's own context starts ProfileActivity, and
                                            // the dialog is then dismissed.
                                            getContext().startActivity(new Intent(getContext(),ProfileActivity.class));


                                            dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        break;
                }
            }
        });

        // Asks for the code again with the same request, for the number entered before.
        btn_resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restoring the saved number and resetting handle to 1 makes performClick rerun
                // the step-1 check and request.
                input_phone.setText(Phone);
                handle = 1;
                btn_send_code.performClick();
            }
        });

    }

    private void includeViews() {


        btn_resend_code = findViewById(R.id.register_dialog_btn_resend);
        btn_send_code = findViewById(R.id.register_dialog_btn_get_code);
        input_phone = findViewById(R.id.register_dialog_input_phone);
        input_code = findViewById(R.id.register_dialog_input_code);
        viewer_help = findViewById(R.id.register_dialog_viewer_help);

        register_dialog_viewer_law = findViewById(R.id.register_dialog_viewer_law);
        register_dialog_viewer_law.setTypeface(App.ISans_Light);

        // The span runs from character index 38 to the end of the current text, so the terms text
        // must be at least that long.
        Spannable word = new SpannableString(register_dialog_viewer_law.getText().toString());

        // Highlight and underline the link part of the terms text
        word.setSpan(new ForegroundColorSpan(0xFF9FCAFF), 38, register_dialog_viewer_law.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        word.setSpan(new UnderlineSpan(),38, register_dialog_viewer_law.getText().length(), 0);
        register_dialog_viewer_law.setText(word, TextView.BufferType.SPANNABLE);

    }

    private void persianizer(){
        ViewGroup rootViewGroup = (ViewGroup) getWindow().getDecorView();
        UIHelper.persianizer(rootViewGroup);
    }


    /**
     * Logs the Firebase token. Only when the stored "login" flag is 1 does it send set_token with
     * the stored user id, a freshly read token and platform 1. The response is only logged, and IO
     * errors are printed.
     */
    public void sendRegistrationToServer() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.v("FirebaseService", "Token "+refreshedToken);

        if(App.preferences.getInt("login",0) == 1){
            new Thread(new Runnable() {
                @Override
                public void run() {

                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    OkHttpClient client = new OkHttpClient();

                    final Request request = new Request.Builder()
                            .url(GlobalData.BaseURL+"api/set_token.php?user_id="+App.preferences.getInt("id",0)+"&device_token="+FirebaseInstanceId.getInstance().getToken()+"&platform="+1)
                            .get()
                            .build();
                    Response response = null;
                    try {
                        response = client.newCall(request).execute();
                        final String jsonData = response.body().string();
                        Log.i("AppInfo","Response : "+jsonData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            }).start();

        }
    }

}

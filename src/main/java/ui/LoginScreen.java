/*
 * Runs a two-step sign-in as a single composable. While codeSent is false it shows the mobile and
 * inviter-code fields with a button that validates the number and calls sendCode. Once sendCode
 * sets codeSent, the same function instead shows a code field whose button calls checkCode. Both
 * helpers do their request on a new Thread and report back only through the MutableStates passed
 * in, or by opening ProfileActivity. The composition picks those changes up when it next
 * recomposes. The help state holds the prompt, the validation message or the server's Message,
 * shown under the form.
 */
package ui;

import android.content.Intent;
import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.google.firebase.iid.FirebaseInstanceId;

import data.AppClient;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.ProfileActivity;
import ir.galrarix.nazif.auth.LoginActivity;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * LoginActivity's content, as RegisterDialog: a mobile (and an optional inviter's code) gets a code
 * (login_customer.php); the code signs the user in (check_login_customer.php), who is stored in
 * App.preferences ("login" 1, "id") and sends the device token (set_token.php); then the profile opens.
 */
public final class LoginScreen {
    private LoginScreen() {
    }

    public static void content(LoginActivity activity, Composer composer) {
        // These states are unkeyed and are matched to their remembered slots by call order. All
        // six are created before the branch so that this order is the same in both steps.
        MutableState codeSent = ScreenParts.state(false, composer);
        MutableState mobile = ScreenParts.state("", composer);
        MutableState invitation = ScreenParts.state("", composer);
        MutableState code = ScreenParts.state("", composer);
        MutableState phone = ScreenParts.state("", composer);
        MutableState help = ScreenParts.state("شماره موبایل خود را وارد کنید", composer);
        if (!(Boolean) codeSent.getValue()) {
            ScreenParts.field(mobile, "شماره موبایل", composer);
            ScreenParts.field(invitation, "کد معرف (اختیاری)", composer);
            ScreenParts.button("دریافت کد", true, () -> {
                String number = (String) mobile.getValue();
                // Only an 11-character string starting with "09" is sent on. A 10-character
                // number, or one starting with "9", gets the error text instead. The other
                // characters are not checked to be digits.
                if (number.length() == 11 && number.startsWith("09")) {
                    sendCode(activity, number, (String) invitation.getValue(), codeSent, phone, help);
                } else {
                    help.setValue("شماره وارد شده اشتباه است");
                }
                return Unit.INSTANCE;
            }, composer);
        } else {
            ScreenParts.field(code, "کد دریافتی", composer);
            ScreenParts.button("بررسی کد", true, () -> {
                // The number sent is phone rather than mobile. phone holds the number that
                // sendCode succeeded with, which is the one the code was sent to.
                checkCode(activity, (String) phone.getValue(), (String) code.getValue(), help);
                return Unit.INSTANCE;
            }, composer);
        }
        ScreenParts.text((String) help.getValue(), composer);
    }

    private static void sendCode(LoginActivity activity, String number, String invitation, MutableState codeSent, MutableState phone,
            MutableState help) {
        new Thread(() -> {
            try {
                JSONObject reply = new AppClient(activity.getApplicationContext()).login(number, invitation);
                if (reply.getBoolean("Status")) {
                    // InvitationScreen later reads this same "invite_code" preference to show the
                    // user's code. commit writes it synchronously.
                    App.editor.putString("invite_code", reply.getString("invite_code"));
                    App.editor.commit();
                    // phone is set before codeSent, so the number is already stored when the
                    // screen switches to the code step.
                    phone.setValue(number);
                    codeSent.setValue(true);
                    help.setValue("در صورتی که کد تا چند دقیقه برایتان ارسال نشد. از ارسال مجدد استفاده نمایید");
                } else {
                    help.setValue(reply.getString("Message"));
                }
            } catch (Exception e) {
                // A network or JSON failure is only logged. help keeps its current text and the
                // user can press the button again.
                Log.e("Login", "login_customer", e);
            }
        }).start();
    }

    private static void checkCode(LoginActivity activity, String number, String code, MutableState help) {
        new Thread(() -> {
            try {
                AppClient client = new AppClient(activity.getApplicationContext());
                JSONObject reply = client.checkLogin(number, code);
                if (reply.getBoolean("Status")) {
                    // The session is taken from the first row of Data. It is committed
                    // synchronously before the token is sent and before the profile screen opens.
                    App.editor.putInt("login", 1);
                    App.editor.putInt("id", reply.getJSONArray("Data").getJSONObject(0).getInt("id"));
                    App.editor.commit();
                    client.setToken(client.userId(), FirebaseInstanceId.getInstance().getToken());
                    // The request runs on a worker thread, so starting ProfileActivity and
                    // finishing this activity are posted to the main thread.
                    activity.runOnUiThread(() -> {
                        activity.startActivity(new Intent(activity, ProfileActivity.class));
                        activity.finish();
                    });
                } else {
                    help.setValue(reply.getString("Message"));
                }
            } catch (Exception e) {
                Log.e("Login", "check_login_customer", e);
            }
        }).start();
    }
}

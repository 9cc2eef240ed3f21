/*
 * Edits the signed-in user's first name, last name and mobile. invoke builds three fields seeded
 * from the activity's values and registers a watcher on the activity's session store. Each profile
 * the store delivers overwrites the fields. The save button passes the current field texts to
 * save. save checks the names on the calling thread, sends the request on a new thread, and goes
 * back to the UI thread to close the screen or show the server's message.
 */
package da;

import android.util.Log;
import android.widget.Toast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

import data.AppClient;

import ir.galrarix.nazif.profile.EditProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import ui.ScreenParts;

/**
 * EditProfileActivity's content, as ProfileActivity: the first name, last name and mobile of the user
 * the extras name, shown as the extras give them until the profile loads; saving refuses Latin letters
 * and empty names, sends them (edit_profile.php) and closes the screen once the server has them.
 */
public final class EditProfileScreen implements Function2 {
    private final EditProfileActivity activity;

    /**
     * The flags are accepted but not kept.
     */
    public EditProfileScreen(EditProfileActivity activity, int changed) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object c, Object changed) {
        Composer composer = (Composer) c;
        // Each field starts from the activity's value until the watcher below replaces it.
        MutableState firstName = ScreenParts.state(activity.firstName, composer);
        MutableState lastName = ScreenParts.state(activity.lastName, composer);
        MutableState mobile = ScreenParts.state(activity.mobile, composer);
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) (scope, continuation) -> {
            // Each delivered profile overwrites all three fields, including text the user may
            // already have typed. A missing key becomes the empty string through optString.
            activity.sessionStore.watchProfile((Function1) loaded -> {
                JSONObject profile = (JSONObject) loaded;
                firstName.setValue(profile.optString("fname"));
                lastName.setValue(profile.optString("lname"));
                mobile.setValue(profile.optString("mobile"));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        ScreenParts.field(firstName, "نام", composer);
        ScreenParts.field(lastName, "نام خانوادگی", composer);
        ScreenParts.field(mobile, "شماره موبایل", composer);
        ScreenParts.button("ذخیره", true, () -> {
            save((String) firstName.getValue(), (String) lastName.getValue(), (String) mobile.getValue());
            return Unit.INSTANCE;
        }, composer);
        return Unit.INSTANCE;
    }

    private void save(String fname, String lname, String number) {
        // The Latin-letter check comes before the empty checks, so a name such as "Ali" is refused
        // for its letters. The mobile number is not checked at all.
        if (fname.matches(".*[a-zA-Z]+.*") || lname.matches(".*[a-zA-Z]+.*")) {
            Toast.makeText(activity, "نام و نام خانوادگی فارسی تایپ شود.", Toast.LENGTH_LONG).show();
            return;
        }
        // Only the empty string fails this test; a name made only of spaces passes.
        if (fname.length() <= 0) {
            Toast.makeText(activity, "وارد کردن نام الزامی است", Toast.LENGTH_LONG).show();
            return;
        }
        if (lname.length() <= 0) {
            Toast.makeText(activity, "وارد کردن نام خانوادگی الزامی است", Toast.LENGTH_LONG).show();
            return;
        }
        // The blocking request runs on its own thread, and only the finish or the toast is posted
        // back to the UI thread.
        new Thread(() -> {
            try {
                JSONObject reply = new AppClient(activity.getApplicationContext()).editProfile(activity.userId, fname,
                        lname, number);
                activity.runOnUiThread(() -> {
                    // If Status is false or missing, the server's Message is shown and the screen
                    // stays open for another try.
                    if (reply.optBoolean("Status")) activity.finish();
                    else Toast.makeText(activity, reply.optString("Message"), Toast.LENGTH_LONG).show();
                });
            } catch (Exception e) {
                // A network or parse failure is only logged: the user sees nothing, and the screen
                // stays open.
                Log.e("EditProfile", "edit_profile " + activity.userId, e);
            }
        }).start();
    }
}

package a4;

import android.util.Log;

import data.AppClient;

import ir.galrarix.nazif.profile.EditProfileActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * Loads the profile of EditProfileActivity's user (USER_ID) as ProfileActivity does (user_profile.php):
 * its first name, last name and mobile go to the activity's fields and to the screen through the
 * activity's session. A user the server does not know leaves them as the extras gave them.
 */
public final class ProfileLoadEffect implements Function2 {
    private final EditProfileActivity activity;

    /**
     * Only the activity is kept; the other two arguments do not affect what invoke does.
     */
    public ProfileLoadEffect(EditProfileActivity activity, Continuation completion, int id) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        try {
            JSONObject reply = new AppClient(activity.getApplicationContext()).userProfile(activity.userId);
            // Only a reply whose Status is true changes anything; otherwise the fields keep the
            // values the extras gave them.
            if (reply.getBoolean("Status")) {
                // An empty Data throws here and is only logged, so nothing is changed.
                JSONObject profile = reply.getJSONArray("Data").getJSONObject(0);
                // The fields are set one by one. A missing key stops the update with the earlier
                // fields already changed and the session not updated.
                activity.firstName = profile.getString("fname");
                activity.lastName = profile.getString("lname");
                activity.mobile = profile.getString("mobile");
                activity.sessionStore.setProfile(profile);
            }
        } catch (Exception e) {
            // Network and JSON failures alike are only logged, and the effect still completes.
            Log.e("EditProfile", "user_profile " + activity.userId, e);
        }
        return Unit.INSTANCE;
    }
}

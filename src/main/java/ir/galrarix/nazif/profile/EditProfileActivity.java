/*
 * Copies the user id, first and last name and mobile from intent extras into public fields, with
 * each missing extra becoming an empty string. It then launches ProfileLoadEffect with this
 * activity through Launcher, and shows EditProfileScreen only when a user id was supplied.
 */
package ir.galrarix.nazif.profile;

import a4.ProfileLoadEffect;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import da.EditProfileScreen;

import kb.Launcher;

import w9.SessionStore;

public final class EditProfileActivity extends ComponentActivity {

    public static final int defaultIndex = 0;

    public SessionStore sessionStore;
    /**
     * These public fields start empty and are overwritten in onCreate; the same instance is given
     * to both ProfileLoadEffect and EditProfileScreen.
     */
    public String userId = "";
    public String firstName = "";
    public String lastName = "";
    public String mobile = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionStore = new SessionStore(getApplicationContext());
        // ── Read Intent extras ─────────────────────────────────────
        userId = getIntent().getStringExtra("USER_ID");
        if (userId == null) userId = "";
        firstName = getIntent().getStringExtra("FNAME");
        if (firstName == null) firstName = "";
        lastName = getIntent().getStringExtra("LNAME");
        if (lastName == null) lastName = "";
        mobile = getIntent().getStringExtra("MOBILE");
        if (mobile == null) mobile = "";

        // The load effect starts before the id check, so it is launched even when the activity
        // then finishes for an empty id.
        Launcher.launch(new ProfileLoadEffect(this, null, 6));

        // A missing USER_ID and an empty one both reach this branch as length zero; the activity
        // shows a short toast, finishes, and returns, so setContent is never called.
        if (userId.length() == 0) {
            Toast.makeText(this, "خطا: شناسه کاربر دریافت نشد", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(-1560517616, true, new EditProfileScreen(this, 1)));
    }
}

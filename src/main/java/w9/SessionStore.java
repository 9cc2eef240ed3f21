package w9;

import android.content.Context;

import ir.galrarix.nazif.App;

/**
 * The signed-in user's session for the Compose-style screens: the user the Views half stores in
 * App.preferences ("id"; 0 when nobody has signed in).
 */
public final class SessionStore {
    public SessionStore(Context context) {
    }

    public final String userId() {
        return String.valueOf(App.preferences.getInt("id", 0));
    }
}

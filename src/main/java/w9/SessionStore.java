package w9;

import android.content.Context;

import ir.galrarix.nazif.App;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * The signed-in user's session for the Compose-style screens: the user the Views half stores in
 * App.preferences ("id"; 0 when nobody has signed in).
 */
public final class SessionStore {
    /**
     * The context is not kept, so each call reads App.preferences.
     */
    public SessionStore(Context context) {
    }

    public final String userId() {
        // "id" is read on every call, so a sign-in stored later shows at once. With nobody signed
        // in, this is "0".
        return String.valueOf(App.preferences.getInt("id", 0));
    }

    private JSONObject profile;
    private final List<Function1> profileWatchers = new ArrayList<>();

    /** Keeps a loaded profile (user_profile.php's Data[0]) and hands it to the screens watching it. */
    public final synchronized void setProfile(JSONObject loaded) {
        profile = loaded;
        // Watchers run under the lock on the caller's thread, so a watcher that calls back into
        // this store from another thread will wait.
        for (Function1 watcher : profileWatchers) watcher.invoke(loaded);
    }

    /** Hands watcher the profile kept, if any, and each one kept after it (collectAsState). */
    public final synchronized void watchProfile(Function1 watcher) {
        profileWatchers.add(watcher);
        // A watcher added after a profile is loaded gets it at once; one added before waits for
        // setProfile. Watchers are never removed.
        if (profile != null) watcher.invoke(profile);
    }
}

package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Data the Compose-style screens keep on the device between the steps of an order, in a preferences
 * file of its own (the signed-in user stays in App.preferences).
 */
public final class LocalStore {
    private final SharedPreferences preferences;

    public LocalStore(Context context) {
        // MODE_PRIVATE keeps the file to this app. Every instance opens the same "LocalStore"
        // file.
        preferences = context.getSharedPreferences("LocalStore", Context.MODE_PRIVATE);
    }

    /** Forgets everything kept; true once written. */
    public final boolean clear() {
        return preferences.edit().clear().commit();
    }
}

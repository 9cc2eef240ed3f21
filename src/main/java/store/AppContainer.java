package store;

import android.content.Context;

import storage.LocalStore;

/**
 * The objects the Compose-style screens share for one application context.
 */
public final class AppContainer {
    public final LocalStore localStore;

    public AppContainer(Context context) {
        // Each container opens its own LocalStore over the same preferences file.
        localStore = new LocalStore(context);
    }
}

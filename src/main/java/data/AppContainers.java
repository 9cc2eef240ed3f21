package data;

import android.content.Context;

import store.AppContainer;

/**
 * Gives the container of shared objects for a context's application.
 */
public final class AppContainers {
    /**
     * Each call builds a new container, always from the application context.
     */
    public static final AppContainer from(Context context) {
        return new AppContainer(context.getApplicationContext());
    }
}

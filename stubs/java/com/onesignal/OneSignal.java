// Stand-in for com.onesignal.OneSignal (OneSignal SDK 3.x). The real 3.16.1 needs the old support
// library and the OneSignal server. Written for this project with only the members the app calls:
// init() makes this device's player id (once per process) and idsAvailable hands it over on a
// background thread, as the real SDK does once the device is registered. The notification handler
// is not kept: no push comes here, and a test hands the app's handler a message as the SDK would.
package com.onesignal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OneSignal {

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    private static String userId;
    private static final List<IdsAvailableHandler> waitingHandlers = new ArrayList<>();

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Calls the handler with the player id once init() has run; there is no push registration id. */
    public static void idsAvailable(IdsAvailableHandler handler) {
        synchronized (OneSignal.class) {
            if (userId == null) {
                waitingHandlers.add(handler);
                return;
            }
        }
        deliver(handler);
    }

    private static void deliver(final IdsAvailableHandler handler) {
        final String id = userId;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.idsAvailable(id, null);
            }
        }, "OneSignal-ids");
        thread.setDaemon(true);
        thread.start();
    }

    public static class Builder {
        private Builder() {
        }

        /**
         * Ignored here; in the SDK, true unsubscribes the device while the user has notifications
         * turned off.
         */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            return this;
        }

        public void init() {
            List<IdsAvailableHandler> ready;
            synchronized (OneSignal.class) {
                if (userId == null) {
                    userId = UUID.randomUUID().toString();
                }
                ready = new ArrayList<>(waitingHandlers);
                waitingHandlers.clear();
            }
            for (IdsAvailableHandler waiting : ready) {
                deliver(waiting);
            }
        }
    }
}

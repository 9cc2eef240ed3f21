// Stand-in for com.onesignal.OSSubscriptionState (OneSignal SDK 3.x; the real SDK is left out, see
// OneSignal.java). Written for this project with only the members the app calls.
package com.onesignal;

public class OSSubscriptionState {

    private final boolean subscribed;
    private final String userId;

    public OSSubscriptionState(boolean subscribed, String userId) {
        this.subscribed = subscribed;
        this.userId = userId;
    }

    public boolean getSubscribed() {
        return subscribed;
    }

    /** The player id, or null before the device is registered. */
    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "{subscribed: " + subscribed + ", userId: " + userId + "}";
    }
}

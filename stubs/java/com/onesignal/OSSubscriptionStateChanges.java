// Stand-in for com.onesignal.OSSubscriptionStateChanges (OneSignal SDK 3.x; the real SDK is left
// out, see OneSignal.java). Written for this project with only the members the app calls: the
// states before and after.
package com.onesignal;

public class OSSubscriptionStateChanges {

    private final OSSubscriptionState from;
    private final OSSubscriptionState to;

    public OSSubscriptionStateChanges(OSSubscriptionState from, OSSubscriptionState to) {
        this.from = from;
        this.to = to;
    }

    public OSSubscriptionState getFrom() {
        return from;
    }

    public OSSubscriptionState getTo() {
        return to;
    }

    @Override
    public String toString() {
        return "{from: " + from + ", to: " + to + "}";
    }
}

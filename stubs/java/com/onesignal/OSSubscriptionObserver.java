// Stand-in for com.onesignal.OSSubscriptionObserver (OneSignal SDK 3.x; the real SDK is left out,
// see OneSignal.java). Written for this project: the interface MainActivity implements.
package com.onesignal;

public interface OSSubscriptionObserver {
    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}

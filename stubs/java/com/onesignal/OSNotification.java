// Stand-in for com.onesignal.OSNotification (OneSignal SDK 3.x; the real SDK is left out, see
// OneSignal.java). Written for this project with only the member the app reads: the payload.
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload = new OSNotificationPayload();

    public OSNotification() {
    }
}

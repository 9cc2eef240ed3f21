// Stand-in for com.onesignal.OSNotificationPayload (OneSignal SDK 3.x; the real SDK is left out,
// see OneSignal.java). Written for this project with only the member the app reads: the push's
// additional data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    /** The custom key-value data sent with the push; null when there is none. */
    public JSONObject additionalData;

    public OSNotificationPayload() {
    }
}

// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics). The real
// class needs an initialised FirebaseApp, which Robolectric lacks. Written for this project with
// only the member the app calls: getInstance(). Nothing is reported anywhere.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}

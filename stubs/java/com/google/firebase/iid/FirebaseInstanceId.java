// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid). The real class needs an
// initialised FirebaseApp and Google Play services, which Robolectric lacks. Written for this
// project with only the members the app calls: the token is made once per process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** This process's device token. */
    public String getToken() {
        return token;
    }
}

package ir.galrarix.nazif.regulations;

import android.os.Bundle;

import b.BaseActivity;

import ba.IndexedScreen;

import c.ContentHost;

import d1.ComposableLambda;

import w9.SessionStore;

public final class RegulationsActivity extends BaseActivity {

    public SessionStore sessionStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the activity itself, while the order screens use the application context.
        sessionStore = new SessionStore(this);
        // IndexedScreen is shared by several activities, and this one passes 3.
        ContentHost.setContent(this, new ComposableLambda(-2147466064, true, new IndexedScreen(3, this)));
    }
}

package ir.galrarix.nazif.ticket;

import android.os.Bundle;

import b.BaseActivity;

import ba.IndexedScreen;

import c.ContentHost;

import d1.ComposableLambda;

import w9.SessionStore;

public final class NewTicketActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    public SessionStore sessionStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the activity itself, while the order screens use the application context.
        sessionStore = new SessionStore(this);
        // IndexedScreen is shared by several activities, and this one passes 5.
        ContentHost.setContent(this, new ComposableLambda(2028456033, true, new IndexedScreen(5, this)));
    }
}

package ir.galrarix.nazif.ticket;

import android.os.Bundle;

import b.BaseActivity;

import c.ContentHost;

import d1.ComposableLambda;

import ha.TicketsListScreen;

import w9.SessionStore;

public final class TicketsListActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    public SessionStore sessionStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionStore = new SessionStore(this);
        // Uses its own screen class instead of IndexedScreen, which the other ticket activities
        // share. Its SessionStore is built from the activity context.
        TicketsListScreen ticketsListScreen = new TicketsListScreen(this, 1);
        ContentHost.setContent(this, new ComposableLambda(-1582128465, true, ticketsListScreen));
    }
}

package ir.galrarix.nazif.ticket;

import android.os.Bundle;

import b.BaseActivity;

import c.ContentHost;

import ha.TicketContent;

public final class TicketActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a static content object and creates no SessionStore, unlike the other ticket
        // activities.
        ContentHost.setContent(this, TicketContent.content);
    }
}

/*
 * Creates a session store from the activity and wraps TicketsListScreen, built with this activity
 * and 1, as the Compose content. Unlike the new-ticket and ticket-chat activities, it uses its own
 * screen class rather than IndexedScreen.
 */
package ir.galrarix.nazif.ticket;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ha.TicketsListScreen;

import w9.SessionStore;

public final class TicketsListActivity extends ComponentActivity {

    public static final int defaultIndex = 0;

    public SessionStore sessionStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionStore = new SessionStore(this);
        TicketsListScreen ticketsListScreen = new TicketsListScreen(this, 1);
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(-1582128465, true, ticketsListScreen));
    }
}

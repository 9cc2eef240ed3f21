/*
 * Like NewTicketActivity, but passes 6 to IndexedScreen. The session store is created from the
 * activity before the content is set, and nothing is read from the launching intent.
 */
package ir.galrarix.nazif.ticket;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ba.IndexedScreen;

import w9.SessionStore;

public final class TicketChatActivity extends ComponentActivity {

    public static final int defaultIndex = 0;

    public SessionStore sessionStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionStore = new SessionStore(this);
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(1629711505, true, new IndexedScreen(6, this)));
    }
}

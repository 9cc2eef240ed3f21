/*
 * Sets the shared static composable TicketContent.content as the whole UI, with no session store
 * and no intent extras, so every launch renders the same content object.
 */
package ir.galrarix.nazif.ticket;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;

import ha.TicketContent;

public final class TicketActivity extends ComponentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, TicketContent.content);
    }
}

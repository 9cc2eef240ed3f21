/*
 * Composes the ticket list. A held state starts as an empty list. A LaunchedEffect fetches the
 * tickets and replaces that list, and the recomposition that follows draws one clickable subject
 * per ticket under the new-ticket button. Opening a ticket writes its id, department and subject
 * into GlobalData's static fields and then starts the chat screen.
 */
package ha;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import static ui.ScreenParts.button;
import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.content.Intent;
import android.util.Log;

import data.AppClient;

import ir.galrarix.nazif.GlobalData;
import ir.galrarix.nazif.ticket.NewTicketActivity;
import ir.galrarix.nazif.ticket.TicketChatActivity;
import ir.galrarix.nazif.ticket.TicketsListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * TicketsListActivity's content, as TicketList's: the user's tickets (ticketsList.php) under a "new
 * ticket" button. Picking a ticket hands its id, department and subject on in GlobalData, as TicketList
 * does for TicketAnswer, and opens its conversation.
 */
public final class TicketsListScreen implements Function2 {
    private final TicketsListActivity activity;

    public TicketsListScreen(TicketsListActivity activity, int changed) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The list starts empty, so until the request succeeds only the button is shown.
        MutableState tickets = state(-1582128466, new ArrayList<JSONObject>(), c);
        // Keyed on Unit, the effect runs once while this content stays in composition, not on
        // every recomposition. A false Status or any exception leaves the list as it was.
        EffectsKt.LaunchedEffect(Unit.INSTANCE, c, (Function2) (scope, continuation) -> {
            try {
                JSONObject reply = new AppClient(activity).tickets();
                if (reply.getBoolean("Status")) {
                    JSONArray data = reply.getJSONArray("Data");
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) list.add(data.getJSONObject(i));
                    tickets.setValue(list);
                }
            } catch (Exception e) {
                Log.e("TicketsList", "loading tickets", e);
            }
            return Unit.INSTANCE;
        });
        button("تیکت جدید", () -> {
            activity.startActivity(new Intent(activity, NewTicketActivity.class));
            // The list screen finishes after starting the new-ticket screen, so going back from
            // there does not return here.
            activity.finish();
            return Unit.INSTANCE;
        }, c);
        for (Object item : (List<?>) tickets.getValue()) {
            JSONObject ticket = (JSONObject) item;
            Function0 open = () -> {
                // All three GlobalData fields are written before the chat screen starts. optInt
                // gives 0 and optString gives an empty string when a key is missing.
                GlobalData.ticketId = ticket.optInt("ticket_id");
                GlobalData.depID = ticket.optInt("dep_id");
                GlobalData.ticketsub = ticket.optString("subject");
                activity.startActivity(new Intent(activity, TicketChatActivity.class));
                return Unit.INSTANCE;
            };
            // Each row's click handler captures its own ticket object.
            text(ticket.optString("subject"), open, c);
        }
        return Unit.INSTANCE;
    }
}

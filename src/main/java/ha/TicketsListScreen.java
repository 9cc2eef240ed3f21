package ha;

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

import v0.q;
import v0.w0_2;

/**
 * TicketsListActivity's content, as TicketList's: the user's tickets (ticketsList.php) under a "new
 * ticket" button. Picking a ticket hands its id, department and subject on in GlobalData, as TicketList
 * does for TicketAnswer, and opens its conversation.
 */
public final class TicketsListScreen implements za.e_2 {
    private final TicketsListActivity activity;

    public TicketsListScreen(TicketsListActivity activity, int changed) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        q c = (q) composer;
        w0_2 tickets = state(-1582128466, new ArrayList<JSONObject>(), c);
        v0.c_2.i(ma.o_2.a, c, (za.e_2) (scope, continuation) -> {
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
            return ma.o_2.a;
        });
        button("تیکت جدید", () -> {
            activity.startActivity(new Intent(activity, NewTicketActivity.class));
            activity.finish();
            return ma.o_2.a;
        }, c);
        for (Object item : (List<?>) tickets.getValue()) {
            JSONObject ticket = (JSONObject) item;
            za.a_2 open = () -> {
                GlobalData.ticketId = ticket.optInt("ticket_id");
                GlobalData.depID = ticket.optInt("dep_id");
                GlobalData.ticketsub = ticket.optString("subject");
                activity.startActivity(new Intent(activity, TicketChatActivity.class));
                return ma.o_2.a;
            };
            text(ticket.optString("subject"), open, c);
        }
        return ma.o_2.a;
    }
}

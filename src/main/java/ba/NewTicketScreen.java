/*
 * Builds the new-ticket form: a department dropdown, subject and message fields, and a send
 * button. The departments state starts with a placeholder of id 0. A one-shot effect fetches
 * departments.php and, on success, stores a copy of that list with one (dep_id, dep_name) pair
 * appended per department. The selected state is an index into that list, and the send button
 * checks the chosen pair's id.
 */
package ba;

import androidx.activity.ComponentActivity;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

import static ui.ScreenParts.button;
import static ui.ScreenParts.labelledField;
import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import data.AppClient;

import ir.galrarix.nazif.ticket.TicketsListActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * NewTicketActivity's content, as NewTicket's: a department picked from departments.php (after the
 * "choose" entry, id 0), a subject and a message. Sending is refused without a department or with an
 * empty field; otherwise sendTicket.php makes the ticket (ticket_code 0) and the ticket list opens in
 * place of this screen.
 */
public final class NewTicketScreen {
    public static void NewTicketScreen(ComponentActivity activity, Composer composer, int changed) {
        List<Pair> initial = new ArrayList<>();
        initial.add(new Pair(0, "انتخاب بخش مربوطه"));
        MutableState departments = state(2028456034, initial, composer);
        // An index into departments, not a dep_id: after a load of ids 7 and 9, selected 2 picks
        // id 9.
        MutableState selected = state(2028456035, 0, composer);
        MutableState expanded = state(2028456036, false, composer);
        MutableState subject = state(2028456037, "", composer);
        MutableState message = state(2028456038, "", composer);
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) (scope, continuation) -> {
            try {
                JSONObject reply = new AppClient(activity).departments();
                if (reply.getBoolean("Status")) {
                    JSONArray data = reply.getJSONArray("Data");
                    // Copied from initial so the placeholder keeps index 0, and the validation
                    // below still sees id 0 for it.
                    List<Pair> list = new ArrayList<>(initial);
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject dep = data.getJSONObject(i);
                        // A department without a numeric dep_id or without a dep_name throws, so
                        // the whole list is dropped and only the placeholder stays.
                        list.add(new Pair(dep.getInt("dep_id"), dep.getString("dep_name")));
                    }
                    departments.setValue(list);
                }
            } catch (Exception e) {
                Log.e("NewTicket", "loading departments", e);
            }
            return Unit.INSTANCE;
        });
        List<?> deps = (List<?>) departments.getValue();
        // Read on each composition. The send button uses this pair, so a pick takes effect once
        // the new selection recomposes the screen.
        Pair chosen = (Pair) deps.get((Integer) selected.getValue());
        Function0 open = () -> {
            expanded.setValue(true);
            return Unit.INSTANCE;
        };
        text((String) chosen.getSecond(), open, composer);
        Function0 dismiss = () -> {
            expanded.setValue(false);
            return Unit.INSTANCE;
        };
        Function3<Object, Object, Object, Object> items = (scope, c, ch) -> {
            for (int i = 0; i < deps.size(); i++) {
                int index = i;
                Function0 pick = () -> {
                    selected.setValue(index);
                    expanded.setValue(false);
                    return Unit.INSTANCE;
                };
                text((String) ((Pair) deps.get(i)).getSecond(), pick, (Composer) c);
            }
            return Unit.INSTANCE;
        };
        AndroidMenu_androidKt.DropdownMenu((Boolean) expanded.getValue(), dismiss, null, 0L, null, null, null, 0L, 0f, 0f, items, composer, 48);
        labelledField(subject, "موضوع", true, composer);
        labelledField(message, "متن پیام", false, composer);
        button("ارسال", () -> {
            int depId = (Integer) chosen.getFirst();
            String subjectText = (String) subject.getValue(), messageText = (String) message.getValue();
            // Checks run in order: the placeholder is refused first, then an empty subject or
            // message. Whitespace alone counts as filled.
            if (depId == 0) {
                Toast.makeText(activity, "بخش مربوطه باید انتخاب گردد", Toast.LENGTH_LONG).show();
            } else if (subjectText.length() == 0 || messageText.length() == 0) {
                Toast.makeText(activity, "فیلدها باید پر شود", Toast.LENGTH_LONG).show();
            } else {
                // The request runs on its own thread, and only its result goes back to the UI
                // thread for the toast and activity calls. The last argument 0 is where
                // TicketChatScreen passes an existing ticket's id.
                new Thread(() -> {
                    try {
                        JSONObject reply = new AppClient(activity).sendTicket(subjectText, messageText, depId, 0);
                        activity.runOnUiThread(() -> {
                            // optBoolean gives false for a missing Status, so such a reply shows
                            // the server's Message, which optString turns into empty text when
                            // absent.
                            if (reply.optBoolean("Status")) {
                                activity.startActivity(new Intent(activity, TicketsListActivity.class));
                                activity.finish();
                            } else {
                                Toast.makeText(activity, reply.optString("Message"), Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (Exception e) {
                        // A failed request is only logged: the form stays as it was and the user
                        // gets no message.
                        Log.e("NewTicket", "sending ticket", e);
                    }
                }).start();
            }
            return Unit.INSTANCE;
        }, composer);
    }
}

/*
 * Shows one ticket's subject and messages, and a reply form. The ticket id, department id and
 * subject are read from GlobalData on every composition. An effect keyed on the ticket id fetches
 * ticketAnswers.php and stores the reply objects. Sending passes the same subject and department,
 * with the ticket id, to sendTicket, and the screen closes on success.
 */
package ba;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import static ui.ScreenParts.button;
import static ui.ScreenParts.labelledField;
import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.util.Log;
import android.widget.Toast;

import data.AppClient;

import ir.galrarix.nazif.GlobalData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * TicketChatActivity's content, as TicketAnswer's: the messages of the ticket the list picked
 * (GlobalData.ticketId, depID, ticketsub) from ticketAnswers.php, and a reply. An empty reply is
 * refused; otherwise sendTicket.php adds it to the ticket and the screen closes.
 */
public final class TicketChatScreen {
    public static void TicketChatScreen(ComponentActivity activity, Composer composer, int changed) {
        int ticketId = GlobalData.ticketId, depId = GlobalData.depID;
        String subject = GlobalData.ticketsub;
        MutableState answers = state(1629711506, new ArrayList<JSONObject>(), composer);
        MutableState reply = state(1629711507, "", composer);
        // Keyed on ticketId: the effect runs when the screen enters composition, and again only if
        // GlobalData.ticketId has changed by a later composition.
        EffectsKt.LaunchedEffect(ticketId, composer, (Function2) (scope, continuation) -> {
            try {
                JSONObject result = new AppClient(activity).ticketAnswers(ticketId);
                if (result.getBoolean("Status")) {
                    JSONArray data = result.getJSONArray("Data");
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) list.add(data.getJSONObject(i));
                    answers.setValue(list);
                }
            } catch (Exception e) {
                Log.e("TicketChat", "loading ticket " + ticketId, e);
            }
            return Unit.INSTANCE;
        });
        text(subject, composer);
        // Each message shows its replier, its text, and its date plus time. optString turns
        // missing fields into empty text instead of failing.
        for (Object item : (List<?>) answers.getValue()) {
            JSONObject answer = (JSONObject) item;
            text(answer.optString("replier_name"), composer);
            text(answer.optString("answer"), composer);
            text(answer.optString("reg_date") + " " + answer.optString("reg_time"), composer);
        }
        labelledField(reply, "پاسخ شما", false, composer);
        button("ارسال", () -> {
            String text = (String) reply.getValue();
            // Only an empty reply is refused; whitespace alone is sent.
            if (text.length() == 0) {
                Toast.makeText(activity, "فیلد پاسخ پر شود", Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
            // The request runs on its own thread and its result is handled on the UI thread. Any
            // exception is only logged, leaving the typed reply in place.
            new Thread(() -> {
                try {
                    JSONObject result = new AppClient(activity).sendTicket(subject, text, depId, ticketId);
                    activity.runOnUiThread(() -> {
                        // On a false or missing Status, the server's Message is shown and the
                        // screen stays open.
                        if (result.optBoolean("Status")) activity.finish();
                        else Toast.makeText(activity, result.optString("Message"), Toast.LENGTH_LONG).show();
                    });
                } catch (Exception e) {
                    Log.e("TicketChat", "replying to ticket " + ticketId, e);
                }
            }).start();
            return Unit.INSTANCE;
        }, composer);
    }
}

package ba;

import static ui.FormWidgets.AppButton;
import static ui.FormWidgets.Field;
import static ui.FormWidgets.Text;
import static ui.FormWidgets.state;

import android.util.Log;
import android.widget.Toast;

import b.BaseActivity;

import data.AppClient;

import ir.galrarix.nazif.GlobalData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import v0.q;
import v0.w0_2;

/**
 * TicketChatActivity's content, as TicketAnswer's: the messages of the ticket the list picked
 * (GlobalData.ticketId, depID, ticketsub) from ticketAnswers.php, and a reply. An empty reply is
 * refused; otherwise sendTicket.php adds it to the ticket and the screen closes.
 */
public final class TicketChatScreen {
    public static void TicketChatScreen(BaseActivity activity, q composer, int changed) {
        int ticketId = GlobalData.ticketId, depId = GlobalData.depID;
        String subject = GlobalData.ticketsub;
        w0_2 answers = state(composer, 1629711506, new ArrayList<JSONObject>());
        w0_2 reply = state(composer, 1629711507, "");
        v0.c_2.i(ticketId, composer, (za.e_2) (scope, continuation) -> {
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
            return ma.o_2.a;
        });
        Text(subject, null, composer);
        for (Object item : (List<?>) answers.getValue()) {
            JSONObject answer = (JSONObject) item;
            Text(answer.optString("replier_name"), null, composer);
            Text(answer.optString("answer"), null, composer);
            Text(answer.optString("reg_date") + " " + answer.optString("reg_time"), null, composer);
        }
        Field(reply, "پاسخ شما", false, composer);
        AppButton(() -> {
            String text = (String) reply.getValue();
            if (text.length() == 0) {
                Toast.makeText(activity, "فیلد پاسخ پر شود", Toast.LENGTH_LONG).show();
                return ma.o_2.a;
            }
            new Thread(() -> {
                try {
                    JSONObject result = new AppClient(activity).sendTicket(subject, text, depId, ticketId);
                    activity.runOnUiThread(() -> {
                        if (result.optBoolean("Status")) activity.finish();
                        else Toast.makeText(activity, result.optString("Message"), Toast.LENGTH_LONG).show();
                    });
                } catch (Exception e) {
                    Log.e("TicketChat", "replying to ticket " + ticketId, e);
                }
            }).start();
            return ma.o_2.a;
        }, "ارسال", composer);
    }
}

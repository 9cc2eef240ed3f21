package ba;

import static ui.ScreenParts.button;
import static ui.ScreenParts.labelledField;
import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import b.BaseActivity;

import data.AppClient;

import ir.galrarix.nazif.ticket.TicketsListActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

import ma.h_2;

import org.json.JSONArray;
import org.json.JSONObject;

import v0.q;
import v0.w0_2;

/**
 * NewTicketActivity's content, as NewTicket's: a department picked from departments.php (after the
 * "choose" entry, id 0), a subject and a message. Sending is refused without a department or with an
 * empty field; otherwise sendTicket.php makes the ticket (ticket_code 0) and the ticket list opens in
 * place of this screen.
 */
public final class NewTicketScreen {
    public static void NewTicketScreen(BaseActivity activity, q composer, int changed) {
        List<h_2> initial = new ArrayList<>();
        initial.add(new h_2(0, "انتخاب بخش مربوطه"));
        w0_2 departments = state(2028456034, initial, composer);
        w0_2 selected = state(2028456035, 0, composer);
        w0_2 expanded = state(2028456036, false, composer);
        w0_2 subject = state(2028456037, "", composer);
        w0_2 message = state(2028456038, "", composer);
        v0.c_2.i(ma.o_2.a, composer, (za.e_2) (scope, continuation) -> {
            try {
                JSONObject reply = new AppClient(activity).departments();
                if (reply.getBoolean("Status")) {
                    JSONArray data = reply.getJSONArray("Data");
                    List<h_2> list = new ArrayList<>(initial);
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject dep = data.getJSONObject(i);
                        list.add(new h_2(dep.getInt("dep_id"), dep.getString("dep_name")));
                    }
                    departments.setValue(list);
                }
            } catch (Exception e) {
                Log.e("NewTicket", "loading departments", e);
            }
            return ma.o_2.a;
        });
        List<?> deps = (List<?>) departments.getValue();
        h_2 chosen = (h_2) deps.get((Integer) selected.getValue());
        za.a_2 open = () -> {
            expanded.setValue(true);
            return ma.o_2.a;
        };
        text((String) chosen.m, open, composer);
        za.a_2 dismiss = () -> {
            expanded.setValue(false);
            return ma.o_2.a;
        };
        Function3<Object, Object, Object, Object> items = (scope, c, ch) -> {
            for (int i = 0; i < deps.size(); i++) {
                int index = i;
                za.a_2 pick = () -> {
                    selected.setValue(index);
                    expanded.setValue(false);
                    return ma.o_2.a;
                };
                text((String) ((h_2) deps.get(i)).m, pick, (q) c);
            }
            return ma.o_2.a;
        };
        s0.o_2.a((Boolean) expanded.getValue(), dismiss, null, 0L, null, null, null, 0L, 0f, 0f, items, composer, 48);
        labelledField(subject, "موضوع", true, composer);
        labelledField(message, "متن پیام", false, composer);
        button("ارسال", () -> {
            int depId = (Integer) chosen.l;
            String subjectText = (String) subject.getValue(), messageText = (String) message.getValue();
            if (depId == 0) {
                Toast.makeText(activity, "بخش مربوطه باید انتخاب گردد", Toast.LENGTH_LONG).show();
            } else if (subjectText.length() == 0 || messageText.length() == 0) {
                Toast.makeText(activity, "فیلدها باید پر شود", Toast.LENGTH_LONG).show();
            } else {
                new Thread(() -> {
                    try {
                        JSONObject reply = new AppClient(activity).sendTicket(subjectText, messageText, depId, 0);
                        activity.runOnUiThread(() -> {
                            if (reply.optBoolean("Status")) {
                                activity.startActivity(new Intent(activity, TicketsListActivity.class));
                                activity.finish();
                            } else {
                                Toast.makeText(activity, reply.optString("Message"), Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (Exception e) {
                        Log.e("NewTicket", "sending ticket", e);
                    }
                }).start();
            }
            return ma.o_2.a;
        }, composer);
    }
}

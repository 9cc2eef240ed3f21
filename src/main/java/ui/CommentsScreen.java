/*
 * Loads the public comment list once when the screen enters composition, then draws each comment
 * and a form to post a new one. Two pieces of Compose state are shared between the load, the
 * drawing and the sender: the loaded list and the draft text. Sending runs on its own thread and
 * switches back to the UI thread to report the result and clear the draft.
 */
package ui;

import android.util.Log;
import android.widget.Toast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

import data.AppClient;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.HelperCalendar;
import ir.galrarix.nazif.comment.CommentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CommentActivity's content, as Comments without extras: the approved public comments
 * (free_comments_list.php), each with its date and sender, and a field to send one (free_comment.php)
 * under the name the app keeps for the user (FName, LName); a sent comment shows once approved.
 */
public final class CommentsScreen {
    private CommentsScreen() {
    }

    public static void content(CommentActivity activity, Composer composer) {
        MutableState comments = ScreenParts.state(CollectionsKt.emptyList(), composer);
        MutableState draft = ScreenParts.state("", composer);
        // The Unit key makes the load run once per entry into the composition, not on every
        // recomposition.
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) (scope, continuation) -> {
            try {
                JSONObject reply = new AppClient(activity).freeComments();
                // Only a reply with Status true replaces the list; a refusal leaves it as it was
                // and shows no message.
                if (reply.getBoolean("Status")) {
                    JSONArray data = reply.getJSONArray("Data");
                    List<JSONObject> loaded = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) loaded.add(data.getJSONObject(i));
                    comments.setValue(loaded);
                }
            } catch (Exception e) {
                // A network or parse failure is only logged, so the screen keeps showing the list
                // it had.
                Log.e("Comments", "free_comments_list", e);
            }
            return Unit.INSTANCE;
        });
        for (Object item : (List<?>) comments.getValue()) {
            JSONObject comment = (JSONObject) item;
            ScreenParts.text(comment.optString("comments"), composer);
            // The date line passes comment_date through HelperCalendar.g2j and follows it with
            // five spaces and the sender's name.
            ScreenParts.text(HelperCalendar.g2j(comment.optString("comment_date")) + "     "
                    + comment.optString("sender_name"), composer);
        }
        ScreenParts.field(draft, "نظر خود را بنویسید", composer);
        ScreenParts.button("ارسال", true, () -> {
            send(activity, draft);
            return Unit.INSTANCE;
        }, composer);
    }

    private static void send(CommentActivity activity, MutableState draft) {
        String text = (String) draft.getValue();
        // Only an empty draft is stopped here; text made only of spaces is still sent.
        if (text.length() == 0) {
            Toast.makeText(activity, "متن نظر خود را وارد کنید", Toast.LENGTH_LONG).show();
            return;
        }
        // Missing name preferences fall back to empty strings, so an unnamed user is sent as a
        // single space.
        String name = App.preferences.getString("FName", "") + " " + App.preferences.getString("LName", "");
        String date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        new Thread(() -> {
            try {
                JSONObject reply = new AppClient(activity).sendFreeComment(name, text, date);
                // The reply is handled on the UI thread because handling it shows a toast and
                // writes Compose state.
                activity.runOnUiThread(() -> {
                    if (reply.optBoolean("Status")) {
                        Toast.makeText(activity, "نظر شما ثبت شد و پس از تایید نمایش میابد", Toast.LENGTH_LONG).show();
                        // The draft is cleared only on success, so a refused comment stays in the
                        // field for another try.
                        draft.setValue("");
                    } else {
                        Toast.makeText(activity, reply.optString("Message"), Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                // A failed request is only logged; the user sees no toast and the draft is kept.
                Log.e("Comments", "free_comment", e);
            }
        }).start();
    }
}

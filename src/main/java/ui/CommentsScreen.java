package ui;

import android.util.Log;
import android.widget.Toast;

import data.AppClient;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.HelperCalendar;
import ir.galrarix.nazif.comment.CommentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import v0.q;
import v0.w0_2;

/**
 * CommentActivity's content, as Comments without extras: the approved public comments
 * (free_comments_list.php), each with its date and sender, and a field to send one (free_comment.php)
 * under the name the app keeps for the user (FName, LName); a sent comment shows once approved.
 */
public final class CommentsScreen {
    private CommentsScreen() {
    }

    public static void content(CommentActivity activity, q composer) {
        w0_2 comments = ScreenParts.state(na.t_2.l, composer);
        w0_2 draft = ScreenParts.state("", composer);
        v0.c_2.i(ma.o_2.a, composer, (za.e_2) (scope, continuation) -> {
            try {
                JSONObject reply = new AppClient(activity).freeComments();
                if (reply.getBoolean("Status")) {
                    JSONArray data = reply.getJSONArray("Data");
                    List<JSONObject> loaded = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) loaded.add(data.getJSONObject(i));
                    comments.setValue(loaded);
                }
            } catch (Exception e) {
                Log.e("Comments", "free_comments_list", e);
            }
            return ma.o_2.a;
        });
        for (Object item : (List<?>) comments.getValue()) {
            JSONObject comment = (JSONObject) item;
            ScreenParts.text(comment.optString("comments"), composer);
            ScreenParts.text(HelperCalendar.g2j(comment.optString("comment_date")) + "     "
                    + comment.optString("sender_name"), composer);
        }
        ScreenParts.field(draft, "نظر خود را بنویسید", composer);
        ScreenParts.button("ارسال", true, () -> {
            send(activity, draft);
            return ma.o_2.a;
        }, composer);
    }

    private static void send(CommentActivity activity, w0_2 draft) {
        String text = (String) draft.getValue();
        if (text.length() == 0) {
            Toast.makeText(activity, "متن نظر خود را وارد کنید", Toast.LENGTH_LONG).show();
            return;
        }
        String name = App.preferences.getString("FName", "") + " " + App.preferences.getString("LName", "");
        String date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        new Thread(() -> {
            try {
                JSONObject reply = new AppClient(activity).sendFreeComment(name, text, date);
                activity.runOnUiThread(() -> {
                    if (reply.optBoolean("Status")) {
                        Toast.makeText(activity, "نظر شما ثبت شد و پس از تایید نمایش میابد", Toast.LENGTH_LONG).show();
                        draft.setValue("");
                    } else {
                        Toast.makeText(activity, reply.optString("Message"), Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                Log.e("Comments", "free_comment", e);
            }
        }).start();
    }
}

package ba;

import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.text.Html;
import android.util.Log;

import b.BaseActivity;

import data.AppClient;

import java.util.ArrayList;
import java.util.List;

import ma.h_2;

import org.json.JSONArray;
import org.json.JSONObject;

import v0.q;
import v0.w0_2;

/**
 * QuestionsActivity's content, the FAQ as WebBrowser's "faq" list shows it: the questions of api/faq,
 * each opening its answer when tapped (one at a time, like the expandable list). A list that does not
 * load leaves the screen empty.
 */
public final class FaqScreen {
    public static void FaqScreen(BaseActivity activity, q composer, int changed) {
        w0_2 questions = state(1074727413, new ArrayList<h_2>(), composer);
        w0_2 open = state(1074727414, -1, composer);
        v0.c_2.i(ma.o_2.a, composer, (za.e_2) (scope, continuation) -> {
            try {
                JSONObject reply = new AppClient(activity).faq();
                if (reply.getBoolean("Status")) {
                    JSONArray data = reply.getJSONArray("Data");
                    List<h_2> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        list.add(new h_2(html(item.getString("question")),
                                html(item.getJSONObject("answer").getString("answer"))));
                    }
                    questions.setValue(list);
                }
            } catch (Exception e) {
                Log.e("Faq", "loading the FAQ", e);
            }
            return ma.o_2.a;
        });
        text("سوالات متداول", composer);
        List<?> list = (List<?>) questions.getValue();
        for (int i = 0; i < list.size(); i++) {
            h_2 item = (h_2) list.get(i);
            int index = i;
            za.a_2 toggle = () -> {
                open.setValue((Integer) open.getValue() == index ? -1 : index);
                return ma.o_2.a;
            };
            text((String) item.l, toggle, composer);
            if ((Integer) open.getValue() == index) text((String) item.m, composer);
        }
    }

    static String html(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT).toString().trim();
    }
}

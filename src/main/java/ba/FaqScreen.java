/*
 * Shows a title and the FAQ questions. A one-shot effect fetches api/faq through AppClient, turns
 * each item's question and nested answer from HTML into plain text, and stores the pairs in the
 * questions state, which redraws the list. The open state holds the index of the one expanded
 * answer, or -1 for none, and each question's tap toggles it.
 */
package ba;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.text.Html;
import android.util.Log;

import data.AppClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * QuestionsActivity's content, the FAQ as WebBrowser's "faq" list shows it: the questions of api/faq,
 * each opening its answer when tapped (one at a time, like the expandable list). A list that does not
 * load leaves the screen empty.
 */
public final class FaqScreen {
    public static void FaqScreen(ComponentActivity activity, Composer composer, int changed) {
        MutableState questions = state(1074727413, new ArrayList<Pair>(), composer);
        MutableState open = state(1074727414, -1, composer);
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) (scope, continuation) -> {
            try {
                JSONObject reply = new AppClient(activity).faq();
                // With Status false, or when any item lacks a field, the list stays empty, because
                // the exception skips the setValue below and discards every item read so far.
                if (reply.getBoolean("Status")) {
                    JSONArray data = reply.getJSONArray("Data");
                    List<Pair> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        list.add(new Pair(html(item.getString("question")),
                                html(item.getJSONObject("answer").getString("answer"))));
                    }
                    questions.setValue(list);
                }
            } catch (Exception e) {
                Log.e("Faq", "loading the FAQ", e);
            }
            return Unit.INSTANCE;
        });
        text("سوالات متداول", composer);
        List<?> list = (List<?>) questions.getValue();
        for (int i = 0; i < list.size(); i++) {
            Pair item = (Pair) list.get(i);
            // A fresh copy on each pass, since the lambda needs an effectively final index.
            // Tapping the open question closes it: with open at 2, a tap on 2 gives -1, while a
            // tap on 0 gives 0, which also hides answer 2.
            int index = i;
            Function0 toggle = () -> {
                open.setValue((Integer) open.getValue() == index ? -1 : index);
                return Unit.INSTANCE;
            };
            text((String) item.getFirst(), toggle, composer);
            if ((Integer) open.getValue() == index) text((String) item.getSecond(), composer);
        }
    }

    /**
     * Html.fromHtml drops the tags, and trim removes the whitespace left at both ends. TermsScreen
     * reuses this.
     */
    static String html(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT).toString().trim();
    }
}

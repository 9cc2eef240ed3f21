/*
 * Shows a title and the list of terms. A one-shot effect fetches them through AppClient, cleans
 * each term_condition of HTML with FaqScreen.html and stores the list in the terms state.
 */
package ba;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.util.Log;

import data.AppClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RegulationsActivity's content, the terms as WebBrowser's "conditions" list shows them: each
 * term_condition of api/terms/conditions. As there, a failed request closes the screen.
 */
public final class TermsScreen {
    public static void TermsScreen(ComponentActivity activity, Composer composer, int changed) {
        MutableState terms = state(-2147466065, new ArrayList<String>(), composer);
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) (scope, continuation) -> {
            try {
                JSONObject reply = new AppClient(activity).terms();
                // There is no Status check: a reply without a Data array gives an empty list
                // rather than an error.
                JSONArray data = reply.optJSONArray("Data");
                List<String> list = new ArrayList<>();
                for (int i = 0; data != null && i < data.length(); i++)
                    list.add(FaqScreen.html(data.getJSONObject(i).getString("term_condition")));
                terms.setValue(list);
            } catch (IOException e) {
                activity.runOnUiThread(activity::finish);
            } catch (Exception e) {
                Log.e("Terms", "loading the terms", e);
            }
            return Unit.INSTANCE;
        });
        text("قوانین و مقررات", composer);
        for (Object term : (List<?>) terms.getValue()) text((String) term, composer);
    }
}

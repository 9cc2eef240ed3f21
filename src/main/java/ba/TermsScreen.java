package ba;

import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.util.Log;

import b.BaseActivity;

import data.AppClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import v0.q;
import v0.w0_2;

/**
 * RegulationsActivity's content, the terms as WebBrowser's "conditions" list shows them: each
 * term_condition of api/terms/conditions. As there, a failed request closes the screen.
 */
public final class TermsScreen {
    public static void TermsScreen(BaseActivity activity, q composer, int changed) {
        w0_2 terms = state(-2147466065, new ArrayList<String>(), composer);
        v0.c_2.i(ma.o_2.a, composer, (za.e_2) (scope, continuation) -> {
            try {
                JSONObject reply = new AppClient(activity).terms();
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
            return ma.o_2.a;
        });
        text("قوانین و مقررات", composer);
        for (Object term : (List<?>) terms.getValue()) text((String) term, composer);
    }
}

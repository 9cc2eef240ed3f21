/*
 * Fetches the signed-in user's contractors once when the screen enters composition, and draws two
 * lines for each one followed by a status message. The load fills either the list state or the
 * message state, never both, and drawing reads them on each recomposition.
 */
package ui;

import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

import data.AppClient;

import ir.galrarix.nazif.contractorreservation.ContractorsListActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ContractorsListActivity's content, as NazifList lists them: the signed-in user's contractors
 * (contractors_list.php), each with name, nazif code and rate; an empty list says so, and a refused
 * request shows the server's message.
 */
public final class ContractorsListScreen {
    private ContractorsListScreen() {
    }

    public static void content(ContractorsListActivity activity, Composer composer) {
        MutableState contractors = ScreenParts.state(CollectionsKt.emptyList(), composer);
        MutableState message = ScreenParts.state("", composer);
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) (scope, continuation) -> {
            try {
                AppClient client = new AppClient(activity);
                // The user id comes from the same AppClient that sends the request.
                JSONObject reply = client.contractors(client.userId());
                // A refusal is checked first, so its Message is shown even if Data is also
                // present.
                if (!reply.getBoolean("Status")) {
                    message.setValue(reply.getString("Message"));
                } else if (reply.getJSONArray("Data").length() == 0) {
                    message.setValue("لیست نظیف کار شما خالی است.");
                } else {
                    JSONArray data = reply.getJSONArray("Data");
                    List<JSONObject> loaded = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) loaded.add(data.getJSONObject(i));
                    contractors.setValue(loaded);
                }
            } catch (Exception e) {
                // A failure is only logged, which leaves an empty list and an empty message.
                Log.e("ContractorsList", "contractors_list", e);
            }
            return Unit.INSTANCE;
        });
        for (Object item : (List<?>) contractors.getValue()) {
            JSONObject contractor = (JSONObject) item;
            ScreenParts.text(contractor.optString("fname") + " " + contractor.optString("lname"), composer);
            ScreenParts.text("کد نظیف: " + contractor.optString("nazif_code") + "   امتیاز: "
                    + contractor.optString("rate"), composer);
        }
        // The message line is always drawn, below any contractors, and is empty when the list
        // loaded.
        ScreenParts.text((String) message.getValue(), composer);
    }
}

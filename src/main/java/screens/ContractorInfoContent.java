/*
 * Chooses a screen's content by the index given at construction; only index 3 draws anything, the
 * contractor screen, and any other index draws nothing. That screen keeps four states and fills
 * them from two sequential server calls in a LaunchedEffect keyed on the contractor id. It draws
 * whatever those states hold on each recomposition.
 */
package screens;

import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

import data.AppClient;

import ir.galrarix.nazif.contractor.ContractorInformationActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.ScreenParts;

/**
 * The content of the screens that pass their own index: 3 a contractor's information
 * (ContractorInformationActivity).
 */
public final class ContractorInfoContent implements Function2 {
    private final int screen;
    private final ComponentActivity activity;
    private final String contractorId;

    public ContractorInfoContent(int screen, ComponentActivity activity, String contractorId) {
        this.screen = screen;
        this.activity = activity;
        this.contractorId = contractorId;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (screen) {
            case 3:
                contractorInfo((ContractorInformationActivity) activity, contractorId, (Composer) composer);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The contractor as the main version reads one: name and nazif code (contractor/profile.php), then
     * hours worked at Nazif and customers' comments (contractorArchiveInfo, as OrderDetail). A contractor the
     * server does not know shows the server's message.
     */
    private static void contractorInfo(ContractorInformationActivity activity, String contractorId, Composer composer) {
        // The profile stays null until the first call succeeds, so the name and code rows are left
        // out until then.
        MutableState profile = ScreenParts.state(null, composer);
        MutableState workTime = ScreenParts.state("", composer);
        MutableState comments = ScreenParts.state(CollectionsKt.emptyList(), composer);
        MutableState message = ScreenParts.state("", composer);
        // Keyed on contractorId, so the effect starts again only when a different id is composed.
        EffectsKt.LaunchedEffect(contractorId, composer, (Function2) (scope, continuation) -> {
            try {
                AppClient client = new AppClient(activity);
                JSONObject reply = client.contractorProfile(contractorId);
                // A false Status stops at the first call and shows its Message; the archive is not
                // requested.
                if (!reply.getBoolean("Status")) {
                    message.setValue(reply.getString("Message"));
                    return Unit.INSTANCE;
                }
                // Only the first profile row is used; getJSONArray or getJSONObject throwing here
                // is logged and leaves the other states as they were.
                profile.setValue(reply.getJSONArray("Data").getJSONObject(0));
                JSONObject archive = client.contractorArchive(contractorId);
                // The profile is already set when the archive fails, so the name and code show
                // alongside the archive's message.
                if (!archive.getBoolean("Status")) {
                    message.setValue(archive.getString("Message"));
                    return Unit.INSTANCE;
                }
                JSONObject data = archive.getJSONObject("Data");
                // getInt accepts a number or a numeric string; the value is placed between the two
                // fixed texts.
                workTime.setValue("فعالیت در نظیف " + data.getInt("workTime") + " ساعت");
                JSONArray said = data.getJSONArray("comments");
                List<String> loaded = new ArrayList<>();
                // Comments are gathered into a new list and set once, so the screen does not show
                // a half-filled list.
                for (int i = 0; i < said.length(); i++) loaded.add(said.getJSONObject(i).getString("comment"));
                comments.setValue(loaded);
            } catch (Exception e) {
                // Any failure, including a missing key, is only logged, and the message state
                // stays empty.
                Log.e("ContractorInformation", "contractor " + contractorId, e);
            }
            return Unit.INSTANCE;
        });
        JSONObject contractor = (JSONObject) profile.getValue();
        if (contractor != null) {
            ScreenParts.text(contractor.optString("fname") + " " + contractor.optString("lname"), composer);
            ScreenParts.text("کد نظیف: " + contractor.optString("nazif_code"), composer);
        }
        // workTime and message start as empty strings, so their rows are drawn empty before the
        // load and whenever they go unused.
        ScreenParts.text((String) workTime.getValue(), composer);
        for (Object comment : (List<?>) comments.getValue()) ScreenParts.text((String) comment, composer);
        ScreenParts.text((String) message.getValue(), composer);
    }
}

/*
 * Composes the suggested-contractor list in two phases. First, a LaunchedEffect runs load once.
 * load fetches the level percents, then the suggestions, then each order's details to add its
 * service_name. It publishes the percents and orders only after all of these steps succeed.
 * Second, composition walks each order's suggested_contractors, works out each contractor's level
 * and price with level and price, and draws a select button that runs assign on a new thread.
 * assign finishes the activity only when the final reply's Status is true.
 */
package ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.util.Log;
import android.widget.Toast;

import data.AppClient;

import ir.galrarix.nazif.FormatHelper;
import ir.galrarix.nazif.orders.SuggestedContractorsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SuggestedContractorsActivity's content: the contractors suggested for each of the signed-in user's orders
 * (suggested/contractors, after contractor_group_percent.php), each with the order's price at the
 * contractor's level, as ui/SuggestedContractorActivity and its adapter show them. Choosing one assigns him
 * (suggested/contractor/assign) and sets the order's price and level (update/amount/level).
 */
public final class SuggestedContractorsContent {
    public static void SuggestedContractors(SuggestedContractorsActivity activity, Composer composer, int changed) {
        composer.startRestartGroup(200960696);
        // Data[] of suggested/contractors, each with the order's service_name, and the level percents
        MutableState orders$delegate = state(1093472711, null, composer);
        MutableState percents$delegate = state(1093474633, null, composer);
        // The effect body is stored in the composer's remembered slot under its own group, so
        // LaunchedEffect receives the same lambda on every recomposition.
        composer.startReplaceableGroup(1093476555);
        Object loadSlot = composer.rememberedValue();
        if (loadSlot == Composer.Companion.getEmpty()) {
            loadSlot = (Function2) (scope, continuation) -> {
                load(activity, orders$delegate, percents$delegate);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(loadSlot);
        }
        composer.endReplaceableGroup();
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) loadSlot);
        text("نظیف کاران پیشنهادی", composer);
        JSONArray orders = (JSONArray) orders$delegate.getValue();
        JSONObject percents = (JSONObject) percents$delegate.getValue();
        // orders stays null until load publishes it, and load sets percents before orders. So
        // percents has already been set by the time this loop draws any contractor.
        for (int i = 0; orders != null && i < orders.length(); i++) {
            JSONObject order = orders.optJSONObject(i);
            int orderId = order.optInt("order_id");
            composer.startReplaceableGroup(1093482321);
            text("سفارش " + orderId + " - " + order.optString("service_name"), composer);
            JSONArray contractors = order.optJSONArray("suggested_contractors");
            for (int k = 0; contractors != null && k < contractors.length(); k++) {
                JSONObject contractor = contractors.optJSONObject(k);
                int level = level(contractor.optJSONArray("contractor_levels"));
                // For example, an original price of 300,000 with levels ["1","3"] gives level 3,
                // and the price stays at 300,000.
                int price = price(Integer.parseInt(contractor.optString("service_original_price")), level,
                        order.optInt("reduce_percent_good_level"), Integer.parseInt(percents.optString("reduce_percent")));
                text(contractor.optString("f_name") + " " + contractor.optString("l_name"), composer);
                text("کد نظیف کار: " + contractor.optString("nazif_code"), composer);
                text(contractor.optString("nazif_activity_hours") + " ساعت", composer);
                text(FormatHelper.slicePrice(price + "") + " تومان", composer);
                Function0 onSelect = () -> {
                    // The two server calls are made on a new Thread. price and level are the
                    // values computed for this contractor in this composition.
                    new Thread(() -> assign(activity, contractor.optInt("contractor_id"), orderId, price, level)).start();
                    return Unit.INSTANCE;
                };
                ButtonKt.Button(onSelect, null, false, null, null, null, null, null,
                        new ComposableLambdaImpl(1093486165, true, (Function2) (c, ch) -> {
                            text("انتخاب", (Composer) c);
                            return Unit.INSTANCE;
                        }), composer, 0, 0x1FC);
            }
            composer.endReplaceableGroup();
        }
        composer.endRestartGroup();
    }

    private static void load(SuggestedContractorsActivity activity, MutableState orders, MutableState percents) {
        AppClient client = activity.client;
        try {
            // The suggestions are asked for only once the level percents are there, as the Views twin does.
            JSONObject percent = client.groupPercent();
            // A false Status from either call returns without a message, leaving the list empty
            // and the activity open. Only an exception shows a Toast and finishes.
            if (!percent.getBoolean("Status")) return;
            JSONObject reply = client.suggestedContractors(client.userId());
            if (!reply.getBoolean("Status")) return;
            JSONArray data = reply.getJSONArray("Data");
            // One orderDetails request is made per order, one after another. An order whose
            // details have no rows gets no service_name and shows an empty name through optString.
            for (int i = 0; i < data.length(); i++) {
                JSONObject details = client.orderDetails(data.getJSONObject(i).getInt("order_id"));
                JSONArray rows = details.optJSONArray("Data");
                if (rows != null && rows.length() > 0)
                    data.getJSONObject(i).put("service_name", rows.getJSONObject(0).optString("service_name"));
            }
            percents.setValue(percent.getJSONObject("Data"));
            orders.setValue(data);
        } catch (Exception e) {
            Log.e("SuggestedContractors", "loading", e);
            // The Toast and finish are posted with runOnUiThread, so they run on the main thread.
            activity.runOnUiThread(() -> {
                Toast.makeText(activity, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG).show();
                activity.finish();
            });
        }
    }

    /** Off the main thread: the contractor is assigned, then the order takes his price and level. */
    private static void assign(SuggestedContractorsActivity activity, int contractorId, int orderId, int price, int level) {
        try {
            JSONObject reply = activity.client.assignContractor(contractorId, orderId);
            // The update runs only after a successful assign. Otherwise answer is the assign reply
            // itself, so its Message is what the Toast shows and the screen stays open.
            if (reply.getBoolean("Status")) reply = activity.client.updateAmountLevel(orderId, price, level);
            JSONObject answer = reply;
            activity.runOnUiThread(() -> {
                Toast.makeText(activity, answer.optString("Message"), Toast.LENGTH_LONG).show();
                if (answer.optBoolean("Status")) activity.finish();
            });
        } catch (Exception e) {
            Log.e("SuggestedContractors", "assigning " + contractorId, e);
            // An exception shows its own message and leaves the activity open.
            activity.runOnUiThread(() -> Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show());
        }
    }

    /** The contractor's highest level; 2 when he has none. */
    static int level(JSONArray levels) {
        if (levels == null || levels.length() == 0) return 2;
        // Because the running maximum starts at 1, the result is never below 1. For example,
        // ["2","3"] gives 3 and ["0"] gives 1.
        int level = 1;
        for (int i = 0; i < levels.length(); i++) level = Math.max(level, Integer.parseInt(levels.optString(i)));
        return level;
    }

    /**
     * The order's price at a level: 3 pays the original price; 2 takes reduce_percent_good_level off it; 1
     * takes the group's reduce_percent off that too. 300,000 at 10% and 10%: 300,000, 270,000, 243,000.
     */
    static int price(int original, int level, int goodLevelPercent, int reducePercent) {
        // This uses integer division. 10% of 300,001 comes to 30,000, so normal is 270,001.
        int normal = original - goodLevelPercent * original / 100;
        // Levels other than 2 or 3, such as 1 or 5, reach the last line and get both reductions.
        if (level == 3) return original;
        if (level == 2) return normal;
        return normal - reducePercent * normal / 100;
    }
}

/*
 * Composes the service picker. A one-time LaunchedEffect loads the categories, and under each
 * category only the SERVICES rows whose first column equals its job_id are drawn as buttons.
 * Tapping a service stores its SERVICES row index in chosen and the category's job_name in group.
 * The next button reads that index to pick the row's activity class, id and name. Until a service
 * is tapped, chosen stays -1 and the next button only shows a Toast.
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

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import ir.galrarix.nazif.orders.RegisterOrderActivity;
import ir.galrarix.nazif.orders.cleaning.ContratStaircaseActivity;
import ir.galrarix.nazif.orders.cleaning.HomeRegisterActivity;
import ir.galrarix.nazif.orders.cleaning.HourlyStaircaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RegisterOrderActivity's content: the service categories of category4.php with their descriptions, as
 * NewOrderActivty shows them, and under each the services this version orders (home cleaning; stair cleaning
 * by the hour or by contract, StairJobActivity's two modes). The next button opens the chosen service's
 * screen with its service_id, service_name and its category as group_service_id.
 */
public final class RegisterOrderContent {
    /** The services of each category (job_id 1 home, 2 stairs): order service_id, name and screen. */
    private static final Object[][] SERVICES = {
            {1, "1", "نظافت منزل", HomeRegisterActivity.class},
            {2, "2", "نظافت راه‌پله ساعتی", HourlyStaircaseActivity.class},
            {2, "3", "نظافت راه‌پله قراردادی", ContratStaircaseActivity.class}};

    public static void RegisterOrder(RegisterOrderActivity activity, Composer composer, int changed) {
        // This restart group is closed by endRestartGroup at the bottom, which lets the runtime
        // recompose this function on its own. Every path through the body must reach that call.
        composer.startRestartGroup(1881524348);
        MutableState categories$delegate = state(-2110651037, null, composer);
        // the chosen service's row in SERVICES, and its category's name
        MutableState chosen$delegate = state(-2110649115, -1, composer);
        MutableState group$delegate = state(-2110647193, "", composer);
        // The load lambda is remembered in its own group, so the same instance is handed to
        // LaunchedEffect on each recomposition.
        composer.startReplaceableGroup(-2110645271);
        Object loadSlot = composer.rememberedValue();
        if (loadSlot == Composer.Companion.getEmpty()) {
            loadSlot = (Function2) (scope, continuation) -> {
                try {
                    JSONObject reply = activity.client.categories();
                    // A false Status leaves categories null, so the loop below draws nothing.
                    // Exceptions are only logged.
                    if (reply.getBoolean("Status")) categories$delegate.setValue(reply.getJSONArray("Data"));
                } catch (Exception e) {
                    Log.e("RegisterOrder", "loading categories", e);
                }
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(loadSlot);
        }
        composer.endReplaceableGroup();
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) loadSlot);
        text("ثبت سفارش", composer);
        JSONArray categories = (JSONArray) categories$delegate.getValue();
        int chosen = ((Number) chosen$delegate.getValue()).intValue();
        // The null check is part of the loop condition so that compositions made before the effect
        // fills the state draw no categories.
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            // Each pass of the loop wraps one category's texts and buttons in a replaceable group
            // that uses the same key.
            composer.startReplaceableGroup(-2110639505);
            text(category.optString("job_name"), composer);
            text(category.optString("short_comment"), composer);
            for (int s = 0; s < SERVICES.length; s++) {
                // Rows are matched by job_id. A category whose job_id appears in no row, for
                // example job_id 3, shows only its name and comment, with no buttons.
                if ((Integer) SERVICES[s][0] != category.optInt("job_id")) continue;
                // The index is copied into an effectively final local so the click lambda can
                // capture it.
                int service = s;
                // chosen was read at the top of this composition. A click's setValue causes a
                // recomposition, which moves the check mark to the newly chosen row.
                button(composer, (chosen == s ? "✓ " : "") + SERVICES[s][2], () -> {
                    chosen$delegate.setValue(service);
                    group$delegate.setValue(category.optString("job_name"));
                });
            }
            composer.endReplaceableGroup();
        }
        button(composer, "مرحله بعد", () -> {
            // The click sees chosen as it was when this button was composed. After a choice, the
            // recomposition builds a new lambda that holds the new index.
            if (chosen == -1) {
                Toast.makeText(activity, "باید یکی از خدمات ما را انتخاب کنید", Toast.LENGTH_LONG).show();
                return;
            }
            // The columns are 1 for service_id, 2 for name and 3 for the screen. For example,
            // chosen 2 opens ContratStaircaseActivity with service_id "3".
            Intent next = new Intent(activity, (Class<?>) SERVICES[chosen][3]);
            next.putExtra("service_id", (String) SERVICES[chosen][1]);
            next.putExtra("service_name", (String) SERVICES[chosen][2]);
            next.putExtra("group_service_id", (String) group$delegate.getValue());
            activity.startActivity(next);
            activity.finish();
        });
        composer.endRestartGroup();
    }

    /**
     * Wraps the Runnable in a Function0 that returns Unit, which is the form Button takes. A new
     * label block is built on every call.
     */
    private static void button(Composer composer, String label, Runnable onClick) {
        Function0 click = () -> {
            onClick.run();
            return Unit.INSTANCE;
        };
        ButtonKt.Button(click, null, false, null, null, null, null, null, new ComposableLambdaImpl(-2110633739, true,
                (Function2) (c, ch) -> {
                    text(label, (Composer) c);
                    return Unit.INSTANCE;
                }), composer, 0, 0x1FC);
    }
}

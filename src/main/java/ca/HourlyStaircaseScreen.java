package ca;

import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import data.AppClient;

import ir.galrarix.nazif.orders.cleaning.HourlyStaircaseActivity;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HourlyStaircaseActivity's content: a building's floors, units per floor and the other services of
 * clean_stairs_timing.php, which give the hours as StairJobActivity's hourly mode gives them, then the order's
 * second step.
 */
public final class HourlyStaircaseScreen extends CleaningOrderScreen {
    /** The extras of the services, by their place in the list, as StairHourParametersAdapter's flags. */
    private static final String[] SERVICE_KEYS = {"elevator", "glasses", "yard", "parking", "dusting_wall", "roof"};

    public HourlyStaircaseScreen(String serviceId, String serviceName, String groupServiceId,
            HourlyStaircaseActivity activity, int changed) {
        super(serviceId, serviceName, groupServiceId, activity, changed, 668152809);
    }

    @Override
    int jobId() {
        return 2;
    }

    @Override
    JSONObject loadParameters(AppClient client) throws Exception {
        JSONObject reply = client.stairTiming();
        return reply.getBoolean("Status") ? reply.getJSONArray("Data").getJSONObject(0) : null;
    }

    @Override
    void Parameters(JSONObject data, Composer composer, int changed) {
        composer.startRestartGroup(1583043911);
        // Starts at 4 floors and 1 unit, as the contract screen does.
        MutableState floors$delegate = state(1583045833, 4, composer);
        MutableState units$delegate = state(1583047755, 1, composer);
        MutableState selected$delegate = state(1583049677, new LinkedHashSet<Integer>(), composer);
        int floors = ((Number) floors$delegate.getValue()).intValue();
        int units = ((Number) units$delegate.getValue()).intValue();
        @SuppressWarnings("unchecked")
        Set<Integer> selected = (Set<Integer>) selected$delegate.getValue();
        // The shown hours never go above 10. The next button checks the uncapped figure.
        double hours = Math.min(10, hours(floors, units, selected.size()));
        floorsAndUnits(floors$delegate, units$delegate, composer);
        JSONArray services = data.optJSONArray("other_services");
        for (int i = 0; i < services.length(); i++) {
            int id = services.optJSONObject(i).optInt("service_id");
            button(composer, (selected.contains(id) ? "✓ " : "") + services.optJSONObject(i).optString("service_name"), () -> {
                Set<Integer> next = new LinkedHashSet<>(selected);
                if (!next.remove(id)) next.add(id);
                selected$delegate.setValue(next);
            });
        }
        // ".0" is dropped as on the home screen, so 3.0 shows as 3.
        text(("زمان مورد نیاز " + hours + " ساعت").replace(".0", ""), composer);
        button(composer, "مرحله بعد", () -> {
            // Over 10 hours the order is held to 10 with a warning, and goes on.
            if (hours(floors, units, selected.size()) > 10) toast("شما باید برای انجام این کار بیش از یک سفارش ثبت نمایید");
            Map<String, String> details = new HashMap<>();
            details.put("floor_count", String.valueOf(floors));
            details.put("unit_count", String.valueOf(units));
            // Keys go by place: a flag is true only when the service at that place is picked. With
            // fewer than six services the rest are false, and services past the sixth send no
            // flag.
            for (int i = 0; i < SERVICE_KEYS.length; i++) {
                details.put(SERVICE_KEYS[i], String.valueOf(i < services.length()
                        && selected.contains(services.optJSONObject(i).optInt("service_id"))));
            }
            // The hours sent always fall between 3 and 10.
            toSchedule(Math.max(3, hours), 0, details);
        });
        composer.endRestartGroup();
    }

    /**
     * StairJobActivity.calcTime: half an hour a floor, rounded; then a quarter of that for each unit past the
     * first and 15% of it for each service, rounded. 4 floors, 3 units and one service take 2 + 1 + 0.3, so 3.
     */
    static double hours(int floors, int units, int services) {
        // Math.round rounds half up, so 5 floors give 2.5 and then 3.
        double base = Math.round(floors / 2.0);
        // With 1 unit and no service the hours equal the rounded half-floors, so 8 floors give 4.
        return Math.round(base + (units - 1) * (25.0 * base / 100) + services * (15.0 * base / 100));
    }
}

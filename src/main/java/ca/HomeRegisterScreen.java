package ca;

import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import data.AppClient;

import ir.galrarix.nazif.orders.cleaning.HomeRegisterActivity;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HomeRegisterActivity's content: a home's area and its other services (clean_home.php), which give the
 * hours as HomeJobParametersLevelOne gives them, then the order's second step.
 */
public final class HomeRegisterScreen extends CleaningOrderScreen {
    public HomeRegisterScreen(String serviceId, String serviceName, String groupServiceId,
            HomeRegisterActivity activity, int changed) {
        super(serviceId, serviceName, groupServiceId, activity, changed, -153100311);
    }

    @Override
    int jobId() {
        return 1;
    }

    @Override
    JSONObject loadParameters(AppClient client) throws Exception {
        JSONObject reply = client.homeParams();
        // Only the first entry of Data is used. The method returns null when Status is false.
        return reply.getBoolean("Status") ? reply.getJSONArray("Data").getJSONObject(0) : null;
    }

    @Override
    void Parameters(JSONObject data, Composer composer, int changed) {
        composer.startRestartGroup(-1946209179);
        // base_metrazh is both the starting area and the smallest one allowed.
        int baseMeter = data.optInt("base_metrazh");
        MutableState meter$delegate = state(-1946207257, baseMeter, composer);
        // Holds service_ids. A LinkedHashSet keeps them in the order they were picked.
        MutableState selected$delegate = state(-1946205335, new LinkedHashSet<Integer>(), composer);
        // Set when the hours were over 10 at the next button: 10 is shown, and the next press goes on with it.
        MutableState capped$delegate = state(-1946203413, false, composer);
        int meter = ((Number) meter$delegate.getValue()).intValue();
        @SuppressWarnings("unchecked")
        Set<Integer> selected = (Set<Integer>) selected$delegate.getValue();
        boolean capped = (Boolean) capped$delegate.getValue();
        // While capped, 10 is shown and used, whatever the area and services give.
        double hours = capped ? 10 : hours(meter, selected.size());
        text("متراژ: " + meter + " متر", composer);
        button(composer, "−", () -> {
            // The area moves in steps of 25 and goes down only while above base_metrazh.
            if (meter > baseMeter) {
                meter$delegate.setValue(meter - 25);
                // Any change clears the cap, so the hours are worked out again.
                capped$delegate.setValue(false);
            } else {
                toast("کمتر از " + baseMeter + " متر نمیتوانید انتخاب کنید");
            }
        });
        button(composer, "+", () -> {
            meter$delegate.setValue(meter + 25);
            capped$delegate.setValue(false);
        });
        JSONArray services = data.optJSONArray("other_services");
        for (int i = 0; i < services.length(); i++) {
            int id = services.optJSONObject(i).optInt("service_id");
            button(composer, (selected.contains(id) ? "✓ " : "") + services.optJSONObject(i).optString("service_name"), () -> {
                Set<Integer> next = new LinkedHashSet<>(selected);
                // remove returns false when the id was not picked. So one press adds the service
                // and the next removes it.
                if (!next.remove(id)) next.add(id);
                selected$delegate.setValue(next);
                capped$delegate.setValue(false);
            });
        }
        // Drops a whole number's ".0": 5.0 shows as 5, while 4.5 stays.
        text(("زمان پیشنهادی: " + hours + " ساعت").replace(".0", ""), composer);
        button(composer, "مرحله بعد", () -> {
            // Rounded half up, so 4.5 hours go on as 5.
            double rounded = Math.round(hours);
            if (rounded > 10) {
                toast("زمان مورد نیاز شما برای یک پروژه بیش از مدت مجاز است ، شما باید برای این کار بیش از یک سفارش ثبت نمایید");
                // The first press over 10 only sets the cap. The hours then read 10, so the next
                // press passes the check and goes on with 10.
                capped$delegate.setValue(true);
                return;
            }
            // The services go by their place in the list, as HomeJobsParametersAdapter's flags: the second is
            // the windows, the fourth the walls.
            Map<String, String> details = new HashMap<>();
            details.put("glasses", String.valueOf(services.length() > 1 && selected.contains(services.optJSONObject(1).optInt("service_id"))));
            details.put("dusting_wall", String.valueOf(services.length() > 3 && selected.contains(services.optJSONObject(3).optInt("service_id"))));
            // Price goes as 0, since this screen works out no price.
            toSchedule(rounded, 0, details);
        });
        composer.endRestartGroup();
    }

    /**
     * The hours of a home, as HomeJobParametersLevelOne's area buttons work them out: 50 m² takes 3 hours and
     * one more per service past the first (two services take 5); 75 m² 3 plus 1.5 a service; 100 m² 4 plus 2
     * a service; any other area area/25 plus area/50 a service, in whole numbers.
     */
    static double hours(int meter, int services) {
        switch (meter) {
            case 50:
                // With 0 or 1 service this is 3, and three services give 6.
                return 3 + (services == 1 ? 0 : services);
            case 75:
                return 3 + services * 1.5;
            case 100:
                return 4 + services * 2.0;
            default:
                // Both terms use integer division. 60 m² with two services gives 2 + 2 * 1 = 4.
                return meter / 25 + services * (meter / 50);
        }
    }
}

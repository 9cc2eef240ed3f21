package ca;

import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import data.AppClient;

import ir.galrarix.nazif.orders.cleaning.ContratStaircaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ContratStaircaseActivity's content: a building's floors, units per floor and the items of
 * clean_stairs_contrat.php, priced on contrat_params_new.php's rates as StairJobActivity's contract mode
 * prices them; the price gives the hours (contrat/time/list), then the order's second step.
 */
public final class ContratStaircaseScreen extends CleaningOrderScreen {
    /** The extras of the items, by their place in the list, as StairJobActivity.prepareContratParams reads them. */
    private static final String[] ITEM_KEYS = {"parking_meter", "yard_meter", "roof_meter", "have_elevator",
            "window_count", "entrance_door", "unit_door_unguard", "unit_door_guard", "secoorit", "priest_count",
            "other_meter1"};
    /**
     * Place of have_elevator among the items. It is a yes/no switch held as 0 or 1, priced once a
     * floor rather than per step.
     */
    private static final int ELEVATOR = 3;

    public ContratStaircaseScreen(String serviceId, String serviceName, String groupServiceId,
            ContratStaircaseActivity activity, int changed) {
        super(serviceId, serviceName, groupServiceId, activity, changed, 361264161);
    }

    @Override
    int jobId() {
        return 5;
    }

    @Override
    JSONObject loadParameters(AppClient client) throws Exception {
        // All three lists are fetched, but only the rates and the items must answer Status true.
        // The times may lack Data, and contractHours then falls back to 2 hours.
        JSONObject rates = client.contractParams(), items = client.stairContractItems(), times = client.contractTimeList();
        if (!rates.getBoolean("Status") || !items.getBoolean("Status")) return null;
        return new JSONObject().put("rates", rates.getJSONObject("Data")).put("items", items.getJSONArray("Data"))
                .put("times", times.optJSONArray("Data"));
    }

    @Override
    void Parameters(JSONObject data, Composer composer, int changed) {
        composer.startRestartGroup(-530127263);
        JSONArray items = data.optJSONArray("items");
        List<Integer> baseValues = new ArrayList<>();
        // Each item starts at its input_base_value, so a fresh screen prices every item at its
        // base price alone. values stays in the items' order, which ITEM_KEYS follows.
        for (int i = 0; i < items.length(); i++) baseValues.add(items.optJSONObject(i).optInt("input_base_value"));
        // Starts at 4 floors and 1 unit. cost reads rateKeys[units - 1], so units must stay
        // between 1 and 6.
        MutableState floors$delegate = state(-530125341, 4, composer);
        MutableState units$delegate = state(-530123419, 1, composer);
        MutableState values$delegate = state(-530121497, baseValues, composer);
        int floors = ((Number) floors$delegate.getValue()).intValue();
        int units = ((Number) units$delegate.getValue()).intValue();
        @SuppressWarnings("unchecked")
        List<Integer> values = (List<Integer>) values$delegate.getValue();
        // Worked out again on every composition from the current state, so the price follows each
        // press.
        int cost = cost(data.optJSONObject("rates"), items, floors, units, values);
        floorsAndUnits(floors$delegate, units$delegate, composer);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Copies for the lambdas: a press acts on the value shown when the button was
            // composed.
            int index = i, value = values.get(i);
            // The elevator is there or not; the other items go up and down by their step, not below their base.
            text(item.optString("image_name") + ": "
                    + (i == ELEVATOR ? (value != 0 ? "دارد" : "ندارد") : String.valueOf(value)), composer);
            button(composer, "−", () -> {
                if (index == ELEVATOR) set(values$delegate, index, 0);
                else if (value > item.optInt("input_base_value")) set(values$delegate, index, value - item.optInt("input_max_value"));
            });
            button(composer, "+", () -> set(values$delegate, index,
                    index == ELEVATOR ? 1 : value + item.optInt("input_max_value")));
        }
        text("هزینه انجام کار " + cost + " تومان", composer);
        button(composer, "مرحله بعد", () -> {
            // Level 2 of the time list. The band's hour text must parse as a number, or the press
            // throws.
            double hours = Double.parseDouble(contractHours(data.optJSONArray("times"), cost, 2));
            // Over 10 hours the order is refused here, where the hourly screen goes on at 10.
            if (hours > 10) {
                toast("شما باید برای انجام این کار بیش از یک سفارش ثبت نمایید");
                return;
            }
            Map<String, String> details = new HashMap<>();
            details.put("floor_count", String.valueOf(floors));
            details.put("unit_count", String.valueOf(units));
            // Items past the eleventh are not sent, and with fewer items the later keys are left
            // out.
            for (int i = 0; i < ITEM_KEYS.length && i < values.size(); i++) details.put(ITEM_KEYS[i], String.valueOf(values.get(i)));
            // Under 3 hours is raised to 3. Otherwise the hours are rounded half up to whole
            // hours, so 4.5 gives 5.
            toSchedule(hours < 3 ? 3 : Math.round(hours), cost, details);
        });
        composer.endRestartGroup();
    }

    /**
     * Sets a copy with one value changed. The list the state held, which composed lambdas still
     * read, is never changed in place.
     */
    private static void set(MutableState values$delegate, int index, int value) {
        @SuppressWarnings("unchecked")
        List<Integer> next = new ArrayList<>((List<Integer>) values$delegate.getValue());
        next.set(index, value);
        values$delegate.setValue(next);
    }

    /**
     * StairJobActivity.calcCost: the floors at the rate of their units per floor (1_v to 6_V), plus base_price,
     * each item's base price and its price_plus for every step above its base (the elevator's once a floor),
     * and at least min_price. 4 floors of 2 units at 30000 with the seed's items: 120000 + 200000 + 10000.
     */
    static int cost(JSONObject rates, JSONArray items, int floors, int units, List<Integer> values) {
        String[] rateKeys = {"1_v", "2_V", "3_V", "4_V", "5_V", "6_V"};
        // A rate or base_price that is missing or not a whole number makes Integer.parseInt throw.
        int cost = floors * Integer.parseInt(rates.optString(rateKeys[units - 1])) + Integer.parseInt(rates.optString("base_price"));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            cost += item.optInt("base_price");
            if (i == ELEVATOR) cost += values.get(i) != 0 ? item.optInt("price_plus") * floors : 0;
            else cost += item.optInt("price_plus") * (values.get(i) - item.optInt("input_base_value"));
        }
        // min_price must parse as a whole number too.
        return Math.max(cost, Integer.parseInt(rates.optString("min_price")));
    }

    /** GeneralUtil.ContoratServiceTime: the hours of the first band of the level holding the price, else "2". */
    static String contractHours(JSONArray times, int price, int level) {
        // Bands are [price_from, price_to), so a price equal to price_to falls in the next band.
        // The first band that matches both price and level wins.
        for (int i = 0; times != null && i < times.length(); i++) {
            JSONObject band = times.optJSONObject(i);
            if (price >= Integer.parseInt(band.optString("price_from")) && price < Integer.parseInt(band.optString("price_to"))
                    && level == band.optInt("levelid")) return band.optString("hour");
        }
        return "2";
    }
}

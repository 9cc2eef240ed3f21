package ui;

import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.util.Log;
import android.widget.Toast;

import data.AppClient;

import ir.galrarix.nazif.FormatHelper;
import ir.galrarix.nazif.orders.SuggestedContractorsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import s0.i3_2;

import v0.m_2;
import v0.q;
import v0.w0_2;

/**
 * SuggestedContractorsActivity's content: the contractors suggested for each of the signed-in user's orders
 * (suggested/contractors, after contractor_group_percent.php), each with the order's price at the
 * contractor's level, as ui/SuggestedContractorActivity and its adapter show them. Choosing one assigns him
 * (suggested/contractor/assign) and sets the order's price and level (update/amount/level).
 */
public final class SuggestedContractorsContent {
    public static void SuggestedContractors(SuggestedContractorsActivity activity, q composer, int changed) {
        composer.e0(200960696);
        // Data[] of suggested/contractors, each with the order's service_name, and the level percents
        w0_2 orders$delegate = state(1093472711, null, composer);
        w0_2 percents$delegate = state(1093474633, null, composer);
        composer.c0(1093476555);
        Object loadSlot = composer.R();
        if (loadSlot == m_2.a) {
            loadSlot = (za.e_2) (scope, continuation) -> {
                load(activity, orders$delegate, percents$delegate);
                return ma.o_2.a;
            };
            composer.n0(loadSlot);
        }
        composer.u();
        v0.c_2.i(ma.o_2.a, composer, (za.e_2) loadSlot);
        text("نظیف کاران پیشنهادی", composer);
        JSONArray orders = (JSONArray) orders$delegate.getValue();
        JSONObject percents = (JSONObject) percents$delegate.getValue();
        for (int i = 0; orders != null && i < orders.length(); i++) {
            JSONObject order = orders.optJSONObject(i);
            int orderId = order.optInt("order_id");
            composer.c0(1093482321);
            text("سفارش " + orderId + " - " + order.optString("service_name"), composer);
            JSONArray contractors = order.optJSONArray("suggested_contractors");
            for (int k = 0; contractors != null && k < contractors.length(); k++) {
                JSONObject contractor = contractors.optJSONObject(k);
                int level = level(contractor.optJSONArray("contractor_levels"));
                int price = price(Integer.parseInt(contractor.optString("service_original_price")), level,
                        order.optInt("reduce_percent_good_level"), Integer.parseInt(percents.optString("reduce_percent")));
                text(contractor.optString("f_name") + " " + contractor.optString("l_name"), composer);
                text("کد نظیف کار: " + contractor.optString("nazif_code"), composer);
                text(contractor.optString("nazif_activity_hours") + " ساعت", composer);
                text(FormatHelper.slicePrice(price + "") + " تومان", composer);
                za.a_2 onSelect = () -> {
                    new Thread(() -> assign(activity, contractor.optInt("contractor_id"), orderId, price, level)).start();
                    return ma.o_2.a;
                };
                i3_2.b(onSelect, null, false, null, null, null, null, null,
                        new d1.ComposableLambda(1093486165, true, (za.e_2) (c, ch) -> {
                            text("انتخاب", (q) c);
                            return ma.o_2.a;
                        }), composer, 0, 0x1FC);
            }
            composer.u();
        }
        composer.v();
    }

    private static void load(SuggestedContractorsActivity activity, w0_2 orders, w0_2 percents) {
        AppClient client = activity.client;
        try {
            // The suggestions are asked for only once the level percents are there, as the Views twin does.
            JSONObject percent = client.groupPercent();
            if (!percent.getBoolean("Status")) return;
            JSONObject reply = client.suggestedContractors(client.userId());
            if (!reply.getBoolean("Status")) return;
            JSONArray data = reply.getJSONArray("Data");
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
            if (reply.getBoolean("Status")) reply = activity.client.updateAmountLevel(orderId, price, level);
            JSONObject answer = reply;
            activity.runOnUiThread(() -> {
                Toast.makeText(activity, answer.optString("Message"), Toast.LENGTH_LONG).show();
                if (answer.optBoolean("Status")) activity.finish();
            });
        } catch (Exception e) {
            Log.e("SuggestedContractors", "assigning " + contractorId, e);
            activity.runOnUiThread(() -> Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show());
        }
    }

    /** The contractor's highest level; 2 when he has none. */
    static int level(JSONArray levels) {
        if (levels == null || levels.length() == 0) return 2;
        int level = 1;
        for (int i = 0; i < levels.length(); i++) level = Math.max(level, Integer.parseInt(levels.optString(i)));
        return level;
    }

    /**
     * The order's price at a level: 3 pays the original price; 2 takes reduce_percent_good_level off it; 1
     * takes the group's reduce_percent off that too. 300,000 at 10% and 10%: 300,000, 270,000, 243,000.
     */
    static int price(int original, int level, int goodLevelPercent, int reducePercent) {
        int normal = original - goodLevelPercent * original / 100;
        if (level == 3) return original;
        if (level == 2) return normal;
        return normal - reducePercent * normal / 100;
    }
}

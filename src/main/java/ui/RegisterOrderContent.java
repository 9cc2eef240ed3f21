package ui;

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

import s0.i3_2;

import v0.m_2;
import v0.q;
import v0.w0_2;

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

    public static void RegisterOrder(RegisterOrderActivity activity, q composer, int changed) {
        composer.e0(1881524348);
        w0_2 categories$delegate = state(-2110651037, null, composer);
        // the chosen service's row in SERVICES, and its category's name
        w0_2 chosen$delegate = state(-2110649115, -1, composer);
        w0_2 group$delegate = state(-2110647193, "", composer);
        composer.c0(-2110645271);
        Object loadSlot = composer.R();
        if (loadSlot == m_2.a) {
            loadSlot = (za.e_2) (scope, continuation) -> {
                try {
                    JSONObject reply = activity.client.categories();
                    if (reply.getBoolean("Status")) categories$delegate.setValue(reply.getJSONArray("Data"));
                } catch (Exception e) {
                    Log.e("RegisterOrder", "loading categories", e);
                }
                return ma.o_2.a;
            };
            composer.n0(loadSlot);
        }
        composer.u();
        v0.c_2.i(ma.o_2.a, composer, (za.e_2) loadSlot);
        text("ثبت سفارش", composer);
        JSONArray categories = (JSONArray) categories$delegate.getValue();
        int chosen = ((Number) chosen$delegate.getValue()).intValue();
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            composer.c0(-2110639505);
            text(category.optString("job_name"), composer);
            text(category.optString("short_comment"), composer);
            for (int s = 0; s < SERVICES.length; s++) {
                if ((Integer) SERVICES[s][0] != category.optInt("job_id")) continue;
                int service = s;
                button(composer, (chosen == s ? "✓ " : "") + SERVICES[s][2], () -> {
                    chosen$delegate.setValue(service);
                    group$delegate.setValue(category.optString("job_name"));
                });
            }
            composer.u();
        }
        button(composer, "مرحله بعد", () -> {
            if (chosen == -1) {
                Toast.makeText(activity, "باید یکی از خدمات ما را انتخاب کنید", Toast.LENGTH_LONG).show();
                return;
            }
            Intent next = new Intent(activity, (Class<?>) SERVICES[chosen][3]);
            next.putExtra("service_id", (String) SERVICES[chosen][1]);
            next.putExtra("service_name", (String) SERVICES[chosen][2]);
            next.putExtra("group_service_id", (String) group$delegate.getValue());
            activity.startActivity(next);
            activity.finish();
        });
        composer.v();
    }

    private static void button(q composer, String label, Runnable onClick) {
        za.a_2 click = () -> {
            onClick.run();
            return ma.o_2.a;
        };
        i3_2.b(click, null, false, null, null, null, null, null, new d1.ComposableLambda(-2110633739, true,
                (za.e_2) (c, ch) -> {
                    text(label, (q) c);
                    return ma.o_2.a;
                }), composer, 0, 0x1FC);
    }
}

/*
 * Runs as a coroutine body that replaces the activity's content with the orders list. MyOrders
 * keeps the list in remembered state seeded from the view model's orders. A LaunchedEffect keyed
 * on a constant loads them through the view model only when it still holds none. Each row shows
 * the order id, the service name, the converted date with the shift time, and a status text looked
 * up in STATUSES.
 */
package tasks;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import static ui.ScreenParts.text;

import android.util.Log;

import ir.galrarix.nazif.HelperCalendar;
import ir.galrarix.nazif.myorders.MyOrdersActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * MyOrdersActivity's task, launched in its lifecycle scope: it sets the screen's content, the user's orders
 * newest first with their date, time and status, as OrderListActivity and its adapter list them. The view
 * model loads them once; a screen made again shows those it holds.
 */
public final class ActivityTask implements Function2 {
    /** OrderListAdapter's status texts, by status 0 to 5. */
    private static final String[] STATUSES = {"در انتظار پذیرش", "پذیرفته شده", "حرکت به سمت محل کار",
            "در حال انجام کار", "پایان یافته", "لغو شده"};
    private final MyOrdersActivity activity;

    public ActivityTask(MyOrdersActivity activity, Continuation completion, int id) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation sets a fresh lambda that composes MyOrders with a change mask of 0.
        ComponentActivityKt.setContent(activity, new ComposableLambdaImpl(-1580923614, true, (Function2) (composer, changed) -> {
            MyOrders((Composer) composer, 0);
            return Unit.INSTANCE;
        }));
        return Unit.INSTANCE;
    }

    final void MyOrders(Composer composer, int changed) {
        composer.startRestartGroup(-1580921692);
        composer.startReplaceableGroup(-1580919770);
        Object ordersSlot = composer.rememberedValue();
        if (ordersSlot == Composer.Companion.getEmpty()) {
            // Seeded from the view model, so a screen recreated after a load starts with the
            // orders already held and skips the loading text.
            ordersSlot = SnapshotStateKt.mutableStateOf(activity.viewModel.orders);
            composer.updateRememberedValue(ordersSlot);
        }
        MutableState orders$delegate = (MutableState) ordersSlot;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-1580917848);
        Object loadSlot = composer.rememberedValue();
        if (loadSlot == Composer.Companion.getEmpty()) {
            loadSlot = (Function2) (s, c) -> {
                // The check runs inside the effect, so an already held list makes the effect a
                // no-op.
                if (activity.viewModel.orders != null) return Unit.INSTANCE;
                List<JSONObject> loaded = null;
                try {
                    // load is called with the activity's client; an exception leaves loaded null.
                    loaded = activity.viewModel.load(activity.client);
                } catch (Exception e) {
                    Log.e("MyOrders", "loading orders", e);
                }
                // Orders that did not load show as none.
                orders$delegate.setValue(loaded != null ? loaded : new ArrayList<JSONObject>());
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(loadSlot);
        }
        composer.endReplaceableGroup();
        // Unit.INSTANCE as the key means the effect starts once when the screen enters
        // composition, not on each recomposition.
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) loadSlot);
        text("سفارش‌های من", composer);
        @SuppressWarnings("unchecked")
        List<JSONObject> orders = (List<JSONObject>) orders$delegate.getValue();
        // null only while nothing is held and the load has not finished; an empty list draws just
        // the title.
        if (orders == null) text("در حال ارتباط با سرور ...", composer);
        for (int i = 0; orders != null && i < orders.size(); i++) {
            JSONObject order = orders.get(i);
            composer.startReplaceableGroup(-1580911082);
            text("کد سفارش : " + order.optInt("order_id"), composer);
            text(order.optString("service_name"), composer);
            // service_date goes through HelperCalendar.g2j; a missing date passes an empty string.
            String date = HelperCalendar.g2j(order.optString("service_date"));
            String shift = order.optString("work_shift");
            if (!shift.isEmpty()) {
                // The shift is cut at its colons and only the first two parts are kept, so
                // "08:30:00" becomes "08:30"; the shift needs at least one colon.
                String[] time = shift.split(":");
                date = date + " - " + time[0] + ":" + time[1];
            }
            text(date, composer);
            // A status that is not there is one waiting, as in OrderListAdapter.
            Integer status = StringsKt.toIntOrNull(order.optString("status"));
            // A numeric status outside 0 to 5 shows nothing after the label; for example, 7 gives
            // an empty status text.
            text(" وضعیت سفارش : " + (status == null ? STATUSES[0]
                    : status >= 0 && status < STATUSES.length ? STATUSES[status] : ""), composer);
            composer.endReplaceableGroup();
        }
        composer.endRestartGroup();
    }
}

package tasks;

import static ui.ScreenParts.text;

import android.util.Log;

import c.ContentHost;

import d1.ComposableLambda;

import ir.galrarix.nazif.HelperCalendar;
import ir.galrarix.nazif.myorders.MyOrdersActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

import v0.m_2;
import v0.q;
import v0.w0_2;

/**
 * MyOrdersActivity's task, launched in its lifecycle scope: it sets the screen's content, the user's orders
 * newest first with their date, time and status, as OrderListActivity and its adapter list them. The view
 * model loads them once; a screen made again shows those it holds.
 */
public final class ActivityTask implements za.e_2 {
    /** OrderListAdapter's status texts, by status 0 to 5. */
    private static final String[] STATUSES = {"در انتظار پذیرش", "پذیرفته شده", "حرکت به سمت محل کار",
            "در حال انجام کار", "پایان یافته", "لغو شده"};
    private final MyOrdersActivity activity;

    public ActivityTask(MyOrdersActivity activity, Continuation completion, int id) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ContentHost.setContent(activity, new ComposableLambda(-1580923614, true, (za.e_2) (composer, changed) -> {
            MyOrders((q) composer, 0);
            return ma.o_2.a;
        }));
        return ma.o_2.a;
    }

    final void MyOrders(q composer, int changed) {
        composer.e0(-1580921692);
        composer.c0(-1580919770);
        Object ordersSlot = composer.R();
        if (ordersSlot == m_2.a) {
            ordersSlot = v0.c_2.x(activity.viewModel.orders);
            composer.n0(ordersSlot);
        }
        w0_2 orders$delegate = (w0_2) ordersSlot;
        composer.u();
        composer.c0(-1580917848);
        Object loadSlot = composer.R();
        if (loadSlot == m_2.a) {
            loadSlot = (za.e_2) (s, c) -> {
                if (activity.viewModel.orders != null) return ma.o_2.a;
                List<JSONObject> loaded = null;
                try {
                    loaded = activity.viewModel.load(activity.client);
                } catch (Exception e) {
                    Log.e("MyOrders", "loading orders", e);
                }
                // Orders that did not load show as none.
                orders$delegate.setValue(loaded != null ? loaded : new ArrayList<JSONObject>());
                return ma.o_2.a;
            };
            composer.n0(loadSlot);
        }
        composer.u();
        v0.c_2.i(ma.o_2.a, composer, (za.e_2) loadSlot);
        text("سفارش‌های من", composer);
        @SuppressWarnings("unchecked")
        List<JSONObject> orders = (List<JSONObject>) orders$delegate.getValue();
        if (orders == null) text("در حال ارتباط با سرور ...", composer);
        for (int i = 0; orders != null && i < orders.size(); i++) {
            JSONObject order = orders.get(i);
            composer.c0(-1580911082);
            text("کد سفارش : " + order.optInt("order_id"), composer);
            text(order.optString("service_name"), composer);
            String date = HelperCalendar.g2j(order.optString("service_date"));
            String shift = order.optString("work_shift");
            if (!shift.isEmpty()) {
                String[] time = shift.split(":");
                date = date + " - " + time[0] + ":" + time[1];
            }
            text(date, composer);
            // A status that is not there is one waiting, as in OrderListAdapter.
            Integer status = ib.l_2.g0(order.optString("status"));
            text(" وضعیت سفارش : " + (status == null ? STATUSES[0]
                    : status >= 0 && status < STATUSES.length ? STATUSES[status] : ""), composer);
            composer.u();
        }
        composer.v();
    }
}

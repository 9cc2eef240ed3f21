package ir.galrarix.nazif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.galrarix.nazif.comment.RateContractorActivity;

/** The Compose-style screens (issue 10): rating a contractor, the final order page, confirming the order. */
@RunWith(RobolectricTestRunner.class)
public class ComposeScreensTest {
    @Before
    public void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void ratingAContractorSendsStarsPointsTimesAndAmount() throws Exception {
        int user = AppHost.signedInUser("09121010001", "نگار", "کاظمی");
        int order = finishedOrder(user, 2);
        Activity rate = startRating(order, "2");
        String form = AppHost.texts(rate);
        assertTrue(form, form.contains("نظافت منزل - زهرا رضایی"));
        click(rate, "★", 2);
        assertTrue(AppHost.texts(rate).contains("ناراضی"));
        tick(rate, "تاخیر در ورود");
        click(rate, "07", 1);
        click(rate, "09", 1);
        type(rate, "مبلغ را وارد کنید", "450000");
        type(rate, "توضیحات", "دیر آمد");
        click(rate, "ثبت امتیاز", 1);
        AppHost.settle(800);

        assertTrue(rate.isFinishing());
        JSONObject comment = lastComment();
        assertEquals(order, comment.getInt("order_id"));
        assertEquals(2, comment.getInt("contractor_id"));
        assertEquals(user, comment.getInt("customer_id"));
        assertEquals("2", comment.getString("rate"));
        assertEquals("4", comment.getString("weak"));
        assertEquals("09:00", comment.getString("enter_time"));
        assertEquals("07:00", comment.getString("exit_time"));
        assertEquals("450000", comment.getString("recieved_price"));
        assertEquals("دیر آمد", comment.getString("comment"));
    }

    @Test
    public void ratingIsRefusedWithoutAStarOrWithoutAnOrder() throws Exception {
        int user = AppHost.signedInUser("09121010002", "نادر", "صالحی");
        int comments = AppHost.server.comments().length();
        Activity rate = startRating(finishedOrder(user, 1), "1");
        click(rate, "ثبت امتیاز", 1);
        assertEquals("حداقل امتیاز یک می باشد.", ShadowToast.getTextOfLatestToast());

        Activity noOrder = AppHost.launch(RateContractorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RateContractorActivity.class));
        click(noOrder, "★", 5);
        click(noOrder, "ثبت امتیاز", 1);
        AppHost.settle(800);
        assertEquals("سفارش یافت نشد", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing() || noOrder.isFinishing());
        assertEquals(comments, AppHost.server.comments().length());
    }

    // ---------------------------------------------------------------- helpers

    private static Activity startRating(int order, String contractorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateContractorActivity.class)
                .putExtra("orderId", String.valueOf(order)).putExtra("contractorId", contractorId);
        Activity rate = AppHost.launch(RateContractorActivity.class, intent);
        AppHost.settle(500);
        return rate;
    }

    /** A home-cleaning order of the user, done by the contractor, as the back office would leave it. */
    private static int finishedOrder(int user, int contractor) throws Exception {
        JSONObject body = new JSONObject().put("customer_id", user).put("order_date", "2030-01-05").put("address", "تهران")
                .put("price", 500000).put("pay_type", 1).put("nazif_code", "0").put("work_time", 4).put("shift", "08:00:00");
        HttpURLConnection post = (HttpURLConnection) new URL(AppHost.server.baseUrl() + "api/create_home_order").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int order = new JSONObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("Data").getInt("order_id");
        AppHost.server.assignContractor(order, contractor);
        AppHost.server.setOrderStatus(order, 4);
        return order;
    }

    private static JSONObject lastComment() throws Exception {
        JSONArray comments = AppHost.server.comments();
        return comments.getJSONObject(comments.length() - 1);
    }

    /** The nth view (from 1) showing text, or the nth field with text as its hint. */
    private static View view(Activity activity, String text, int nth) {
        View[] found = new View[1];
        int[] left = {nth};
        find(activity.getWindow().getDecorView(), text, left, found);
        if (found[0] == null) throw new AssertionError("no \"" + text + "\" in:\n" + AppHost.texts(activity));
        return found[0];
    }

    private static void find(View view, String text, int[] left, View[] found) {
        if (found[0] != null || view.getVisibility() != View.VISIBLE) return;
        CharSequence shown = view instanceof EditText ? ((EditText) view).getHint()
                : view instanceof TextView ? ((TextView) view).getText() : null;
        if (shown != null && shown.toString().equals(text) && --left[0] == 0) found[0] = view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, left, found);
        }
    }

    private static void click(Activity activity, String text, int nth) {
        View view = view(activity, text, nth);
        assertTrue(text + " is enabled", view.isEnabled());
        view.performClick();
        AppHost.settle(200);
    }

    private static void type(Activity activity, String hint, String text) {
        ((EditText) view(activity, hint, 1)).setText(text);
        AppHost.settle(200);
    }

    /** Ticks the checkbox beside a text. */
    private static void tick(Activity activity, String text) {
        View box = ((ViewGroup) view(activity, text, 1).getParent()).getChildAt(0);
        assertTrue(text + " can be ticked", box.isEnabled());
        box.performClick();
        AppHost.settle(200);
    }
}

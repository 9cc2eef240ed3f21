/*
 * Robolectric tests drive the contractor rating, final order and order confirmation screens
 * against the local test server started before each test, using AppHost's text-based click and
 * type helpers, and then check what the screens send to the server or pass on in Intents. The
 * helpers build the launch Intents. order puts key/value pairs in as string extras, while
 * finalPage and confirmation lay test-specific pairs over a full set of order keys. finishedOrder
 * creates a server-side order with an assigned contractor for the rating tests. After each submit
 * and a settle call, the tests read comments and orders back through AppHost.server.
 */
package ir.galrarix.nazif;

import static ir.galrarix.nazif.AppHost.click;
import static ir.galrarix.nazif.AppHost.type;
import static ir.galrarix.nazif.AppHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import ir.galrarix.nazif.comment.RateContractorActivity;
import ir.galrarix.nazif.orders.ConfirmationOrderActivity;
import ir.galrarix.nazif.orders.FinalPageActivity;

/** The Compose-style screens (issue 10): rating a contractor, the final order page, confirming the order. */
@RunWith(RobolectricTestRunner.class)
public class ComposeScreensTest {
    @Before
    public void server() throws Exception {
        // Runs before every test, so the AppHost.server queries and AppHost.call requests below
        // have a server to reach.
        AppHost.startServer();
    }

    @Test
    public void ratingAContractorSendsStarsPointsTimesAndAmount() throws Exception {
        int user = AppHost.signedInUser("09121010001", "نگار", "کاظمی");
        // Contractor 2 is assigned to the order here and also passed as the contractorId extra
        // below, which is why the form names that contractor and the stored comment carries
        // contractor_id 2.
        int order = finishedOrder(user, 2);
        Activity rate = startRating(order, "2");
        String form = AppHost.texts(rate);
        assertTrue(form, form.contains("نظافت منزل - زهرا رضایی"));
        // Picks the star rating with click's count argument set to 2. The stored rate is expected
        // to be "2", and the label check that follows expects the matching satisfaction text.
        click(rate, "★", 2);
        assertTrue(AppHost.texts(rate).contains("ناراضی"));
        tick(rate, "تاخیر در ورود");
        // The hours are picked 07 and then 09, yet the assertions expect enter_time "09:00" and
        // exit_time "07:00", so any change in how the screen assigns the two picks shows up there.
        click(rate, "07", 1);
        click(rate, "09", 1);
        type(rate, "مبلغ را وارد کنید", "450000");
        type(rate, "توضیحات", "دیر آمد");
        click(rate, "ثبت امتیاز", 1);
        // Waits after the submit, then checks that the screen has finished and reads the newest
        // comment from the server.
        AppHost.settle(800);

        assertTrue(rate.isFinishing());
        // lastComment takes the last entry of the server's list, so this relies on the submit
        // above being the most recent comment.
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
        // Counted before any click, so the final assertion can show that neither refused attempt
        // added a comment.
        int comments = AppHost.server.comments().length();
        // This screen has an order and a contractor but no star chosen, which is why submitting
        // brings up the minimum-rating toast.
        Activity rate = startRating(finishedOrder(user, 1), "1");
        click(rate, "ثبت امتیاز", 1);
        assertEquals("حداقل امتیاز یک می باشد.", ShadowToast.getTextOfLatestToast());

        // Launched with an Intent that has no extras, so there is no order id. Picking five stars
        // gets past the star check and leaves the missing order as the only cause of the toast.
        Activity noOrder = AppHost.launch(RateContractorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RateContractorActivity.class));
        click(noOrder, "★", 5);
        click(noOrder, "ثبت امتیاز", 1);
        AppHost.settle(800);
        assertEquals("سفارش یافت نشد", ShadowToast.getTextOfLatestToast());
        // Neither screen may finish when its submit is refused.
        assertFalse(rate.isFinishing() || noOrder.isFinishing());
        assertEquals(comments, AppHost.server.comments().length());
    }

    @Test
    public void finalPageAsksForAPayTypeThenConfirmsAndHandsTheOrderOn() throws Exception {
        int user = AppHost.signedInUser("09121010003", "مینا", "رحیمی");
        Context app = RuntimeEnvironment.getApplication();
        // Seeds a leftover value in the LocalStore preferences. The assertion after launch
        // requires FinalPageActivity to empty that file when it opens.
        app.getSharedPreferences("LocalStore", Context.MODE_PRIVATE).edit().putString("step", "address").commit();
        // group_id "2" and the user id override finalPage's defaults, and the order date is six
        // days ahead.
        Activity page = AppHost.launch(FinalPageActivity.class, finalPage(day(6), "group_id", "2", "user_id", "" + user));
        assertTrue(app.getSharedPreferences("LocalStore", Context.MODE_PRIVATE).getAll().isEmpty());
        // The check mark shows which option is preselected before any click.
        assertTrue(AppHost.texts(page).contains("✓ خیلی خوب"));
        // Submitting before a payment type is chosen must stop at a toast.
        click(page, "ثبت سفارش", 1);
        assertEquals("نوع پرداخت باید مشخص شود", ShadowToast.getTextOfLatestToast());

        // Picks an option, online payment and the reminder. Per the assertions below, these become
        // group_id "3", pay_type "3" (the code paymentTypeLabel names online) and
        // reminder_before_day "1".
        click(page, "عالی", 1);
        click(page, "آنلاین", 1);
        click(page, "بله", 1);
        type(page, "توضیحات", "حیوان خانگی داریم");
        click(page, "ثبت سفارش", 1);
        assertTrue(AppHost.texts(page).contains("آیا از ثبت سفارش اطمینان دارید؟"));
        // Confirming the dialog starts ConfirmationOrderActivity. peekNextStartedActivity reads
        // that Intent without consuming it.
        click(page, "تایید", 1);

        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(ConfirmationOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("group_id"));
        assertEquals("3", next.getStringExtra("pay_type"));
        assertEquals("1", next.getStringExtra("reminder_before_day"));
        assertEquals("حیوان خانگی داریم", next.getStringExtra("comment"));
        // The address is finalPage's default, handed on unchanged.
        assertEquals("تهران، خیابان آزادی", next.getStringExtra("address"));
        Activity confirmation = AppHost.follow();
        String review = AppHost.texts(confirmation);
        // The review shows the price from the price_fa default.
        assertTrue(review, review.contains("عالی") && review.contains("آنلاین") && review.contains("۶۰۰,۰۰۰"));
        click(confirmation, "ثبت سفارش", 1);
        AppHost.settle(800);
        // washing_wall is not among the extras finalPage passes, so this checks a value the
        // screens add on the way to the server. The user has only this order, so it is read at
        // index 0.
        assertTrue(AppHost.server.ordersOf(user).getJSONObject(0).getBoolean("washing_wall"));
    }

    @Test
    public void reminderIsOfferedOnlyForAnOrderMoreThanTwoDaysAhead() {
        String reminder = "یادآوری یک روز قبل از سفارش";
        // Four days ahead the reminder is offered and three days ahead it is not, which pins the
        // boundary between the two.
        assertTrue(AppHost.texts(AppHost.launch(FinalPageActivity.class, finalPage(day(4)))).contains(reminder));
        assertFalse(AppHost.texts(AppHost.launch(FinalPageActivity.class, finalPage(day(3)))).contains(reminder));
        // A null order_date keeps the key with a null value, because finalPage copies its pairs
        // with putExtras. With no usable date, the reminder is hidden and reminder_before_day is
        // handed on as "0".
        Activity noDate = AppHost.launch(FinalPageActivity.class, finalPage(day(9), "order_date", null));
        assertFalse(AppHost.texts(noDate).contains(reminder));
        // Cash is picked so the pay-type check passes and the order reaches the confirmation
        // dialog.
        click(noDate, "نقدی", 1);
        click(noDate, "ثبت سفارش", 1);
        click(noDate, "تایید", 1);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("0", next.getStringExtra("reminder_before_day"));
    }

    @Test
    public void confirmingSendsTheOrderToItsServicesEndpoint() throws Exception {
        int user = AppHost.signedInUser("09121010004", "کاوه", "یزدانی");
        // Overrides the confirmation defaults with a stairwell service that has floor, unit and
        // elevator extras.
        Activity review = AppHost.launch(ConfirmationOrderActivity.class, confirmation("service_id", "2",
                "service_name", "نظافت راه‌پله ساعتی", "floor_count", "4", "unit_count", "2", "elevator", "true",
                "pay_type", "1", "price", "350000", "price_fa", "۳۵۰,۰۰۰"));
        String rows = AppHost.texts(review);
        // texts puts a line break after each view's text, so a label and its value read as the
        // label, "\n", then 4.
        assertTrue(rows, rows.contains("نظافت راه‌پله ساعتی") && rows.contains("نقدی") && rows.contains("تعداد طبقات\n4"));
        click(review, "ثبت سفارش", 1);
        AppHost.settle(800);

        JSONArray orders = AppHost.server.ordersOf(user);
        assertEquals(1, orders.length());
        JSONObject order = orders.getJSONObject(0);
        assertEquals(2, order.getInt("service_id"));
        assertEquals(4, order.getInt("floor_count"));
        // unit_count is sent as the string "2" but stored as a number, and is compared as 2.0 with
        // zero tolerance.
        assertEquals(2.0, order.getDouble("unit_count"), 0);
        assertTrue(order.getBoolean("elevator"));
        assertEquals(350000, order.getInt("price"));
        assertEquals(1, order.getInt("pay_type"));
        assertEquals("تهران، خیابان آزادی", order.getString("address"));
        assertTrue(review.isFinishing());
        // A successful submit leads to OrderSubmitSuccess and keeps the new order id in
        // preferences under created_order.
        assertEquals(OrderSubmitSuccess.class, AppHost.follow().getClass());
        assertEquals(order.getInt("order_id"), App.preferences.getInt("created_order", 0));

        // A null address removes that key from the Intent entirely, unlike finalPage, so the
        // submit ends in the request error toast and the user's order count stays at one.
        Activity noAddress = AppHost.launch(ConfirmationOrderActivity.class, confirmation("service_id", "1",
                "work_time", "3", "pay_type", "1", "price", "300000", "address", null));
        click(noAddress, "ثبت سفارش", 1);
        AppHost.settle(800);
        assertEquals("خطا در ثبت درخواست", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppHost.server.ordersOf(user).length());
    }

    @Test
    public void paymentTypeLabelNamesCashCreditAndOnlineOnly() {
        String[] labels = {"نقدی", "اعتباری", "آنلاین", "نامشخص"};
        String[] payTypes = {"1", "2", "3", "0"};
        for (int i = 0; i < payTypes.length; i++) {
            // Called with a null first argument, so these labels come without a Context. Among
            // other codes, only "0" is checked, and it gets the unknown label.
            assertEquals(labels[i], ConfirmationOrderActivity.paymentTypeLabel(null, payTypes[i]));
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String day(int fromToday) {
        // Multiplying by the long literal keeps the arithmetic in long, and Locale.US keeps the
        // digits ASCII whatever the default locale. Example: fromToday 6 yields the yyyy-MM-dd
        // date six days from now.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** The final page as the order chain starts it (AddressList's keys plus the address); pairs override or drop keys. */
    private static Intent finalPage(String orderDate, String... pairs) {
        // The defaults go in first, then putExtras copies every extra of the pairs Intent over
        // them, so a pair replaces a default and a null value is stored as a null extra rather
        // than removing the key.
        return order(FinalPageActivity.class, "order_date", orderDate, "shamsi_date", "1405/10/01", "shift", "08:00:00",
                "shift_farsi", "صبح", "work_time", "4", "gender", "0", "service_id", "1", "service_name", "نظافت منزل",
                "group_service_id", "نظافت", "price", "600000", "price_fa", "۶۰۰,۰۰۰ تومان", "glasses", "true",
                "dusting_wall", "true", "phone", "02188776655", "address", "تهران، خیابان آزادی", "lat", "35.7", "long", "51.4",
                "nearby_station", "آزادی").putExtras(order(FinalPageActivity.class, pairs));
    }

    private static Intent confirmation(String... pairs) {
        // Base extras for a confirmation screen. In the loop, a null value removes the key and any
        // other value overwrites it.
        Intent intent = order(ConfirmationOrderActivity.class, "order_date", day(5), "shamsi_date", "1405/10/05",
                "shift", "10:00:00", "shift_farsi", "ظهر", "group_id", "2", "address", "تهران، خیابان آزادی",
                "lat", "35.7", "long", "51.4", "phone", "02188776655", "work_time", "3");
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] == null) intent.removeExtra(pairs[i]);
            else intent.putExtra(pairs[i], pairs[i + 1]);
        }
        return intent;
    }

    /**
     * Pairs are read two at a time as key then value, so an odd count makes pairs[i + 1] run out
     * of bounds.
     */
    private static Intent order(Class<?> screen, String... pairs) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < pairs.length; i += 2) intent.putExtra(pairs[i], pairs[i + 1]);
        return intent;
    }

    private static Activity startRating(int order, String contractorId) {
        // Both ids go in as strings under orderId and contractorId, and the wait before returning
        // lets callers read the form straight away.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateContractorActivity.class)
                .putExtra("orderId", String.valueOf(order)).putExtra("contractorId", contractorId);
        Activity rate = AppHost.launch(RateContractorActivity.class, intent);
        AppHost.settle(500);
        return rate;
    }

    /** A home-cleaning order of the user, done by the contractor, as the back office would leave it. */
    private static int finishedOrder(int user, int contractor) throws Exception {
        // The order date is fixed far in the future. The contractor and status 4 are set directly
        // on the test server rather than through the app.
        JSONObject body = new JSONObject().put("customer_id", user).put("order_date", "2030-01-05").put("address", "تهران")
                .put("price", 500000).put("pay_type", 1).put("nazif_code", "0").put("work_time", 4).put("shift", "08:00:00");
        int order = AppHost.call("api/create_home_order", body).getJSONObject("Data").getInt("order_id");
        AppHost.server.assignContractor(order, contractor);
        AppHost.server.setOrderStatus(order, 4);
        return order;
    }

    private static JSONObject lastComment() throws Exception {
        JSONArray comments = AppHost.server.comments();
        // Throws JSONException when the server has no comments, because the index becomes -1.
        return comments.getJSONObject(comments.length() - 1);
    }

    /** Ticks the checkbox beside a text. */
    private static void tick(Activity activity, String text) {
        // Relies on the layout placing the checkbox as the first child of the text's parent. The
        // assertion names the text if that box is disabled.
        View box = ((ViewGroup) view(activity, text, 1).getParent()).getChildAt(0);
        assertTrue(text + " can be ticked", box.isEnabled());
        box.performClick();
        AppHost.settle(200);
    }
}

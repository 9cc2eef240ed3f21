/*
 * Drives the order screens under Robolectric against a test server run by AppHost, checking what
 * each screen shows, which toasts it raises and which extras it hands to the next screen. Each
 * test signs a user in or seeds data through the server, launches a screen, presses views found by
 * their label and position, then reads either the next started intent or the orders the server
 * stored. Extras travel as strings, so expected prices and counts are compared as strings. Before
 * every test the server is started and the date percent moved, and after it the date percent is
 * restored.
 */
package ir.galrarix.nazif;

import static ir.galrarix.nazif.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.galrarix.nazif.addresses.AddressListActivity;
import ir.galrarix.nazif.myorders.MyOrdersActivity;
import ir.galrarix.nazif.orders.FinalPageActivity;
import ir.galrarix.nazif.orders.RegisterOrderActivity;
import ir.galrarix.nazif.orders.SuggestedContractorsActivity;
import ir.galrarix.nazif.orders.cleaning.ContratStaircaseActivity;
import ir.galrarix.nazif.orders.cleaning.HomeRegisterActivity;
import ir.galrarix.nazif.orders.cleaning.HourlyStaircaseActivity;
import ir.galrarix.nazif.test.TestActivity;

/** The Compose-style order screens (issue 11): starting an order, its parameters, its address, the orders. */
@RunWith(RobolectricTestRunner.class)
public class ComposeOrderFlowTest {
    /**
     * Runs before every test, so each test has the server running and the date percent moved
     * before it launches a screen.
     */
    @Before
    public void server() throws Exception {
        AppHost.startServer();
        AppHost.moveDatePercent();
    }

    /**
     * Pairs with moveDatePercent in server(), so even a test that fails midway leaves the date
     * percent restored for the next test.
     */
    @After
    public void restore() {
        AppHost.restoreDatePercent();
    }

    /**
     * Walks a whole order. Pressing next with nothing chosen only raises a toast. Choosing the
     * contract stair service closes the start screen and opens a screen that receives service id
     * "3". After a day and shift are picked, the address list sends the order on to the final page
     * with the 300000 price and the one address registered above.
     */
    @Test
    public void anOrderStartedFromItsServiceGoesThroughItsStepsToTheFinalPage() throws Exception {
        int user = AppHost.signedInUser("09121110004", "لیلا", "امینی");
        address(user, "خانه", "تهران، ونک", "02188990011", 35.75, 51.41);
        Activity start = AppHost.launch(RegisterOrderActivity.class, null);
        String shown = AppHost.texts(start);
        assertTrue(shown, shown.contains("پذیرایی مجالس") && shown.contains("ساعتی یا قراردادی"));
        click(start, "مرحله بعد", 1);
        assertEquals("باید یکی از خدمات ما را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        click(start, "نظافت منزل", 2);
        click(start, "نظافت راه‌پله قراردادی", 1);
        click(start, "مرحله بعد", 1);
        assertTrue(start.isFinishing());

        Activity contract = AppHost.follow();
        assertEquals("3", contract.getIntent().getStringExtra("service_id"));
        assertEquals("نظافت راه‌پله", contract.getIntent().getStringExtra("group_service_id"));
        click(contract, "مرحله بعد", 1);
        click(contract, "روز بعد", 1);
        click(contract, "عصر 13:00", 1);
        click(contract, "تایید و ادامه", 1);
        Activity list = AppHost.follow();
        click(list, "انتخاب", 1);

        // next() only reads the started intent and does not open it, so FinalPageActivity is
        // launched by hand below with that same intent.
        Intent last = next("ir.galrarix.nazif.orders.FinalPageActivity");
        assertEquals("3", last.getStringExtra("service_id"));
        assertEquals("نظافت راه‌پله قراردادی", last.getStringExtra("service_name"));
        assertEquals("300000", last.getStringExtra("price"));
        assertEquals("4", last.getStringExtra("floor_count"));
        assertEquals("تهران، ونک", last.getStringExtra("address"));

        Activity page = AppHost.launch(FinalPageActivity.class, last);
        assertTrue(AppHost.texts(page).contains("هزینه نهایی سفارش : ۳۰۰,۰۰۰ تومان\n"));
        click(page, "نقدی", 1);
        click(page, "ثبت سفارش", 1);
        click(page, "تایید", 1);
        // Confirming on the final page opens a review screen whose work time row shows 3 hours.
        // The stored order's work_time is read only after AppHost.settle(800) has run following
        // the submit.
        Activity review = AppHost.follow();
        assertTrue(AppHost.texts(review).contains("زمان مورد نیاز (ساعت)\n3\n"));
        click(review, "ثبت سفارش", 1);
        AppHost.settle(800);
        assertEquals(3, AppHost.server.ordersOf(user).getJSONObject(0).getInt("work_time"));
    }

    /**
     * The same list holds two addresses. The first keeps the price at 300000 and carries its
     * phone, the user id, the date and the work time. The second raises the price by 30000 to
     * 330000. gender comes through as an empty string because the starting intent carried none.
     */
    @Test
    public void choosingAnAddressTakesTheOrderOnToTheFinalPage() throws Exception {
        int user = AppHost.signedInUser("09121110001", "سارا", "نوری");
        address(user, "خانه", "تهران، خیابان آزادی", "02144556677", 35.70, 51.40);
        AppHost.server.addAdditionalAddress(user, "ویلا", "کرج، مهرشهر", "02634556677", 35.83, 50.97, "مترو کرج");
        Activity list = AppHost.launch(AddressListActivity.class, order(AddressListActivity.class,
                "order_date", "2030-01-05", "service_id", "1", "price", "300000", "work_time", "4"));
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.contains("تهران، خیابان آزادی") && shown.contains("کرج، مهرشهر"));

        click(list, "انتخاب", 1);
        Intent inside = next("ir.galrarix.nazif.orders.FinalPageActivity");
        assertEquals("300000", inside.getStringExtra("price"));
        assertEquals("تهران، خیابان آزادی", inside.getStringExtra("address"));
        assertEquals("02144556677", inside.getStringExtra("phone"));
        assertEquals(String.valueOf(user), inside.getStringExtra("user_id"));
        assertEquals("2030-01-05", inside.getStringExtra("order_date"));
        assertEquals("4", inside.getStringExtra("work_time"));
        assertEquals("", inside.getStringExtra("gender"));

        // Each next() call consumes one started intent, so this check reads the intent from the
        // second choice and not the first one again.
        click(list, "انتخاب", 2);
        Intent outside = next("ir.galrarix.nazif.orders.FinalPageActivity");
        assertEquals("330000", outside.getStringExtra("price"));
        assertEquals("۳۳۰,۰۰۰ تومان", outside.getStringExtra("price_fa"));
        assertEquals("35.83", outside.getStringExtra("lat"));
        assertEquals("مترو کرج", outside.getStringExtra("nearby_station"));
    }

    /**
     * Karaj is this user's only address, so every chosenPrice call picks it. The expected raises
     * are not one flat percentage: 100000 gains 20000 (20%), 2000000 gains only 100000 (5%), and
     * 300000 in the previous test gains 30000 (10%). A list opened with no price passes an empty
     * price on.
     */
    @Test
    public void anAddressOutsideTheAreaAddsItsPercentWithinItsBoundsAndAMissingPriceStays() throws Exception {
        int user = AppHost.signedInUser("09121110002", "رضا", "نادری");
        AppHost.server.addAdditionalAddress(user, "ویلا", "کرج", "02634556677", 35.83, 50.97, "");
        assertEquals("120000", chosenPrice("100000"));
        assertEquals("2100000", chosenPrice("2000000"));
        assertEquals("", chosenPrice(null));

        // A second user with no registered addresses gets the empty-list message instead of rows.
        AppHost.signedInUser("09121110003", "مینا", "نیکو");
        Activity none = AppHost.launch(AddressListActivity.class, null);
        assertTrue(AppHost.texts(none).contains("هنوز آدرسی ثبت نکرده‌اید"));
    }

    /**
     * Launches a fresh address list on each call. When price is null the list is opened with no
     * intent at all, not with an empty price extra. Returns the price that the first choice hands
     * to the final page.
     */
    private static String chosenPrice(String price) {
        Activity list = AppHost.launch(AddressListActivity.class, price == null ? null
                : order(AddressListActivity.class, "price", price));
        click(list, "انتخاب", 1);
        return next("ir.galrarix.nazif.orders.FinalPageActivity").getStringExtra("price");
    }

    /**
     * From the default 50 m², one "+" and two extra services give a suggested 6 hours, which the
     * next step keeps as the final time. With the woman option the total is 396,000, which is 6 ×
     * 66,000. The order date sent on is tomorrow's ISO date because the next-day button was
     * pressed once. The shift is sent both as a clock time and as a label.
     */
    @Test
    public void aHomeOrderTakesAreaServicesDayShiftAndGenderOnToTheAddresses() {
        Activity home = AppHost.launch(HomeRegisterActivity.class, order(HomeRegisterActivity.class,
                "service_id", "1", "service_name", "نظافت منزل", "group_service_id", "نظافت"));
        assertTrue(AppHost.texts(home).contains("متراژ: 50 متر"));
        click(home, "+", 1);
        click(home, "شیشه‌ها", 1);
        click(home, "آشپزخانه", 1);
        assertTrue(AppHost.texts(home).contains("زمان پیشنهادی: 6 ساعت"));
        click(home, "مرحله بعد", 1);
        assertTrue(AppHost.texts(home).contains("زمان نهایی انجام این کار: 6 ساعت"));
        click(home, "روز بعد", 1);
        click(home, "صبح 07:00", 1);
        click(home, "خانم", 1);
        assertTrue(AppHost.texts(home).contains("هزینه نهایی سفارش : 396,000 تومان"));
        click(home, "تایید و ادامه", 1);

        Intent next = next(AddressListActivity.class.getName());
        assertEquals(LocalDate.now().plusDays(1).toString(), next.getStringExtra("order_date"));
        assertEquals("07:00:00", next.getStringExtra("shift"));
        assertEquals("صبح", next.getStringExtra("shift_farsi"));
        assertEquals("6", next.getStringExtra("work_time"));
        assertEquals("0", next.getStringExtra("gender"));
        assertEquals("396000", next.getStringExtra("price"));
        assertEquals("۳۹۶,۰۰۰ تومان", next.getStringExtra("price_fa"));
        assertEquals("true", next.getStringExtra("glasses"));
        assertEquals("1", next.getStringExtra("service_id"));
        assertEquals("نظافت", next.getStringExtra("group_service_id"));
    }

    /**
     * Opened with no intent, yet service_id "1" and gender "1" reach the address list although
     * neither was chosen here. floor_count stays 4, and unit_count becomes 2 after one press of
     * the second "+". Three hours priced at 150,000 is 50,000 per hour. Roof was never pressed, so
     * it goes on as "false".
     */
    @Test
    public void anHourlyStairOrderWithoutExtrasIsTimedByFloorsUnitsAndServices() {
        Activity stairs = AppHost.launch(HourlyStaircaseActivity.class, null);
        assertTrue(AppHost.texts(stairs).contains("سایر خدمات"));
        click(stairs, "+", 2);
        click(stairs, "آسانسور", 1);
        click(stairs, "حیاط", 1);
        assertTrue(AppHost.texts(stairs).contains("زمان مورد نیاز 3 ساعت"));
        click(stairs, "مرحله بعد", 1);
        click(stairs, "روز بعد", 1);
        click(stairs, "ظهر 10:00", 1);
        assertTrue(AppHost.texts(stairs).contains("هزینه نهایی سفارش : 150,000 تومان"));
        click(stairs, "تایید و ادامه", 1);

        Intent next = next(AddressListActivity.class.getName());
        assertEquals("4", next.getStringExtra("floor_count"));
        assertEquals("2", next.getStringExtra("unit_count"));
        assertEquals("true", next.getStringExtra("elevator"));
        assertEquals("true", next.getStringExtra("yard"));
        assertEquals("false", next.getStringExtra("roof"));
        assertEquals("1", next.getStringExtra("gender"));
        assertEquals("3", next.getStringExtra("work_time"));
        assertEquals("10:00:00", next.getStringExtra("shift"));
        assertEquals("1", next.getStringExtra("service_id"));
    }

    /**
     * The first step starts at 300000, and presses on three different "+" counters raise it to
     * 343200. The next step shows 343,500, and that figure, not 343200, goes on as the price.
     * Continuing before a day and shift are chosen only raises a toast, so the intent is read
     * after the second continue. work_time "3" and specify_page_designation "5" arrive although
     * nothing here set them.
     */
    @Test
    public void aContractStairOrderIsPricedByItsItems() {
        Activity stairs = AppHost.launch(ContratStaircaseActivity.class, order(ContratStaircaseActivity.class,
                "service_id", "3", "service_name", "نظافت راه‌پله قراردادی", "group_service_id", "نظافت"));
        assertTrue(AppHost.texts(stairs).contains("هزینه انجام کار 300000 تومان"));
        click(stairs, "+", 2);
        click(stairs, "+", 6);
        click(stairs, "+", 3);
        assertTrue(AppHost.texts(stairs).contains("هزینه انجام کار 343200 تومان"));
        click(stairs, "مرحله بعد", 1);
        assertTrue(AppHost.texts(stairs).contains("هزینه نهایی سفارش : 343,500 تومان"));
        click(stairs, "تایید و ادامه", 1);
        assertEquals("تاریخ و زمان را تعیین کنید.", ShadowToast.getTextOfLatestToast());
        click(stairs, "روز بعد", 1);
        click(stairs, "عصر 13:00", 1);
        click(stairs, "تایید و ادامه", 1);

        Intent next = next(AddressListActivity.class.getName());
        assertEquals("1", next.getStringExtra("have_elevator"));
        assertEquals("10", next.getStringExtra("parking_meter"));
        assertEquals("1", next.getStringExtra("entrance_door"));
        assertEquals("343500", next.getStringExtra("price"));
        assertEquals("3", next.getStringExtra("work_time"));
        assertEquals("5", next.getStringExtra("specify_page_designation"));
    }

    /**
     * The area cannot drop below 50, so the first "−" only raises a toast. Four "+" and all four
     * services suggest 10 hours with an over-limit toast, and the next step refuses an 11th hour.
     * Three "−" leave 7 hours, and with the woman option 462,000 = 7 × 66,000. Four more "−" stop
     * at 4 hours, the fourth being refused, which gives 264,000 = 4 × 66,000.
     */
    @Test
    public void aHomeOrderKeepsItsLimitsAndAddsTheWomenAndDateSurcharges() throws Exception {
        Activity home = AppHost.launch(HomeRegisterActivity.class, null);
        click(home, "−", 1);
        assertEquals("کمتر از 50 متر نمیتوانید انتخاب کنید", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) click(home, "+", 1);
        for (String service : new String[]{"آشپزخانه", "شیشه‌ها", "فرش و مبل", "شستشوی دیوار"}) click(home, service, 1);
        click(home, "مرحله بعد", 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("زمان مورد نیاز شما برای یک پروژه بیش از مدت مجاز است"));
        assertTrue(AppHost.texts(home).contains("زمان پیشنهادی: 10 ساعت"));
        click(home, "مرحله بعد", 1);
        click(home, "+", 1);
        assertEquals("بیشتر از 10 ساعت نمیتوانید انتخاب کنید", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) click(home, "−", 1);
        click(home, "خانم", 1);
        assertTrue(AppHost.texts(home).contains("هزینه نهایی سفارش : 462,000 تومان"));
        for (int i = 0; i < 4; i++) click(home, "−", 1);
        assertEquals("کمتر از 4 ساعت نمیتوانید انتخاب کنید", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.texts(home).contains("هزینه نهایی سفارش : 264,000 تومان"));

        // The date percent is set to 20 from today to two days ahead. A fresh screen's 180,000
        // therefore becomes 216,000 (180,000 × 1.2) once the next day is picked. Continuing
        // without a gender is refused with a toast.
        AppHost.server.setDatePercent(20, LocalDate.now().toString(), LocalDate.now().plusDays(2).toString());
        Activity surcharged = AppHost.launch(HomeRegisterActivity.class, null);
        click(surcharged, "مرحله بعد", 1);
        assertTrue(AppHost.texts(surcharged).contains("هزینه نهایی سفارش : 180,000 تومان"));
        click(surcharged, "روز بعد", 1);
        assertTrue(AppHost.texts(surcharged).contains("هزینه نهایی سفارش : 216,000 تومان"));
        click(surcharged, "تایید و ادامه", 1);
        assertEquals("جنسیت را انتخاب کنید.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * On the hourly screen, five presses on each of the two counters reach 10 hours. Next then
     * shows the toast but still moves on to the final-time step. On the contract screen, 5 and 22
     * presses reach 2,030,000, and the same toast leaves the first step's next button showing, so
     * that order is held where it is.
     */
    @Test
    public void stairOrdersOverTenHoursAreHeldOrRefused() {
        Activity hourly = AppHost.launch(HourlyStaircaseActivity.class, null);
        for (int i = 0; i < 5; i++) click(hourly, "+", 2, 50);
        for (int i = 0; i < 5; i++) click(hourly, "+", 1, 50);
        AppHost.settle(300);
        assertTrue(AppHost.texts(hourly).contains("زمان مورد نیاز 10 ساعت"));
        click(hourly, "مرحله بعد", 1);
        assertEquals("شما باید برای انجام این کار بیش از یک سفارش ثبت نمایید", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.texts(hourly).contains("زمان نهایی انجام این کار: 10 ساعت"));

        Activity contract = AppHost.launch(ContratStaircaseActivity.class, null);
        for (int i = 0; i < 5; i++) click(contract, "+", 2, 50);
        for (int i = 0; i < 22; i++) click(contract, "+", 1, 50);
        AppHost.settle(300);
        assertTrue(AppHost.texts(contract).contains("هزینه انجام کار 2030000 تومان"));
        click(contract, "مرحله بعد", 1);
        assertEquals("شما باید برای انجام این کار بیش از یک سفارش ثبت نمایید", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.texts(contract).contains("مرحله بعد"));
    }

    /**
     * The test screen turns each extra into a labelled row. Work time and shift appear in Persian
     * digits, the date row pairs shamsi_date with order_date, gender "0" reads "زن", and the price
     * is taken from price_fa. With only price and gender given, the price is formatted from the
     * raw 180000 with Latin digits, gender "2" gets another label, and the level row stays empty.
     */
    @Test
    public void theTestScreenShowsTheOrderItsExtrasCarry() {
        String shown = AppHost.texts(AppHost.launch(TestActivity.class, order(TestActivity.class, "order_date", "2030-01-05",
                "shamsi_date", "شنبه ۱۵ دی ماه ۱۴۰۸", "shift", "07:00:00", "shift_farsi", "صبح", "work_time", "4",
                "gender", "0", "service_id", "1", "service_name", "نظافت منزل", "group_id", "3", "price", "264000",
                "price_fa", "۲۶۴,۰۰۰ تومان", "address", "تهران، ونک", "lat", "35.7", "long", "51.4", "phone", "02188990011",
                "nearby_station", "مترو ونک")));
        for (String row : new String[]{"نوع کار: نظافت منزل (1)", "زمان مورد نیاز: ۴ ساعت", "جنسیت پیمانکار: زن",
                "سطح پیمانکار: عالی", "تاریخ حضور: شنبه ۱۵ دی ماه ۱۴۰۸ (2030-01-05)", "ساعت حضور: صبح ۰۷:۰۰",
                "هزینه نهایی: ۲۶۴,۰۰۰ تومان", "آدرس: تهران، ونک", "موقعیت: 35.7، 51.4", "ایستگاه نزدیک: مترو ونک"})
            assertTrue(shown, shown.contains(row));

        String bare = AppHost.texts(AppHost.launch(TestActivity.class,
                order(TestActivity.class, "price", "180000", "gender", "2")));
        assertTrue(bare, bare.contains("هزینه نهایی: 180,000 تومان") && bare.contains("جنسیت پیمانکار: مهم نیست")
                && bare.contains("سطح پیمانکار: \n"));
    }

    /**
     * Two home orders are created at 270,000 each. The first is offered contractors 1 and 5, the
     * second contractor 2, and their rows show 300,000, 243,000 and 270,000 respectively. Once
     * contractor 3 is assigned to the second order, its choice is refused with a toast and the
     * list stays open. The second choice then assigns contractor 5 to the first order at 243,000,
     * with status 1 and group_id 1, and closes the list.
     */
    @Test
    public void choosingASuggestedContractorAssignsHimAtHisLevelsPrice() throws Exception {
        int user = AppHost.signedInUser("09121110005", "نرگس", "صادقی");
        int first = homeOrder(user, 270000), second = homeOrder(user, 270000);
        AppHost.server.suggestContractor(first, 1);
        AppHost.server.suggestContractor(first, 5);
        AppHost.server.suggestContractor(second, 2);
        Activity list = AppHost.launch(SuggestedContractorsActivity.class, null);
        String shown = AppHost.texts(list);
        for (String row : new String[]{"سفارش " + first + " - نظافت منزل", "مریم احمدی\nکد نظیف کار: 1001\n320 ساعت\n300,000 تومان",
                "فاطمه حسینی\nکد نظیف کار: 1005\n60 ساعت\n243,000 تومان", "زهرا رضایی\nکد نظیف کار: 1002\n210 ساعت\n270,000 تومان"})
            assertTrue(shown, shown.contains(row));

        AppHost.server.assignContractor(second, 3);
        click(list, "انتخاب", 3);
        assertEquals("برای این سفارش قبلا نظیف کار انتخاب شده است", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        click(list, "انتخاب", 2);
        assertTrue(list.isFinishing());
        JSONObject chosen = AppHost.server.order(first);
        assertEquals(5, chosen.getInt("contractor_id"));
        assertEquals(1, chosen.getInt("status"));
        assertEquals(243000, chosen.getInt("price"));
        assertEquals(1, chosen.getInt("group_id"));
    }

    /**
     * The stair order is dated 2030-02-01, after the home order's 2030-01-05, and it is expected
     * directly above that order. The home row appends " - 08:00" from its shift, while the stair
     * row has no time. The status set to 4 on the home order gives it a different label than the
     * untouched stair order.
     */
    @Test
    public void myOrdersListsTheUsersOrdersNewestFirstWithTheirStatus() throws Exception {
        int user = AppHost.signedInUser("09121110006", "هدی", "رحیمی");
        int done = homeOrder(user, 240000);
        int waiting = AppHost.call("api/create_stair_order_hour", new JSONObject().put("customer_id", user)
                .put("order_date", "2030-02-01").put("address", "تهران").put("price", 150000).put("pay_type", 1)
                .put("work_time", 3)).getJSONObject("Data").getInt("order_id");
        AppHost.server.setOrderStatus(done, 4);
        String shown = AppHost.texts(AppHost.launch(MyOrdersActivity.class, null));
        String newer = "کد سفارش : " + waiting + "\nنظافت راه‌پله ساعتی\n" + HelperCalendar.g2j("2030-02-01")
                + "\n وضعیت سفارش : در انتظار پذیرش";
        String older = "کد سفارش : " + done + "\nنظافت منزل\n" + HelperCalendar.g2j("2030-01-05") + " - 08:00"
                + "\n وضعیت سفارش : پایان یافته";
        assertTrue(shown, shown.contains(newer + "\n" + older));

        // Setting the stored id to 0 leaves the screen showing only its title, with no order rows.
        App.editor.putInt("id", 0).commit();
        String none = AppHost.texts(AppHost.launch(MyOrdersActivity.class, null));
        assertEquals("سفارش‌های من\n", none);
    }

    // ---------------------------------------------------------------- helpers

    private static Intent order(Class<?> screen, String... extras) {
        // Pairs extras as alternating key and value strings; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key. Every value is put as a String, which is
        // why the screens' numbers are read back with getStringExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /** The screen the app asked for last, which must be the one named. */
    private static Intent next(String screen) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // screen. If nothing was started it returns null, and getComponent then throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen, intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Creates a home order straight through the API, bypassing the screens, fixed to 2030-01-05
     * with shift 08:00:00 and work time 4. Returns the order_id found under Data.
     */
    private static int homeOrder(int user, int price) throws Exception {
        return AppHost.call("api/create_home_order", new JSONObject().put("customer_id", user).put("order_date", "2030-01-05")
                .put("address", "تهران").put("price", price).put("pay_type", 1).put("nazif_code", "0").put("work_time", 4)
                .put("shift", "08:00:00")).getJSONObject("Data").getInt("order_id");
    }

    /**
     * Registers an address for the user through the API with an empty nearby station. The phone
     * and coordinates given here are what the address list later hands on.
     */
    private static void address(int user, String name, String address, String phone, double lat, double lng)
            throws Exception {
        AppHost.call("api/register/address", new JSONObject().put("user_id", user).put("part_name", name).put("address", address)
                .put("phone", phone).put("lat", lat).put("long", lng).put("nearby_station", ""));
    }
}

/*
 * Tests the second ordering step against the fake server in AppHost. It covers gender, hours, date
 * and hour in NazifDialog on OrderParamOne, the address list, then level, discount code and
 * payment on OrderParamTwo, and checks both the success screen and the order the server stored.
 * Tests chain the private helpers in order: user creates a signed-in user with one address, and
 * homeOrder or the stair screen opens OrderParamOne. Then tomorrowAt or pickDate picks a day and
 * hour, toParamTwo passes the address list, and submit confirms the summary and any offer. Setup
 * records today and calls moveDatePercent; teardown calls restoreDatePercent, turns the server's
 * error switches off and resets the static contratRepeat flag. Two tests call HelperCalendar
 * directly instead of going through screens.
 */
package ir.galrarix.nazif;

import static ir.galrarix.nazif.AppHost.screen;
import static ir.galrarix.nazif.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 5, ordering step 2: date and time (OrderParamOne, NazifDialog), the contractor, then level,
 * discount and payment (OrderParamTwo) up to the order the server stores and OrderSubmitSuccess.
 * The device is in Iran's time zone, as the app's Jalali day count expects.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest {
    /**
     * Read once in setup so that every date picked in a test is counted from the same day.
     */
    private LocalDate today;

    @Before
    public void device() throws Exception {
        today = LocalDate.now();
        AppHost.startServer();
        AppHost.moveDatePercent();
    }

    @After
    public void restore() {
        AppHost.restoreDatePercent();
        // The error switches are set back to 0 so that a 500 set by one test does not reach the
        // next.
        AppHost.server.setStatusFalse(false);
        AppHost.server.setErrorStatus("first_buy.php", 0);
        AppHost.server.setErrorStatus("create_home_order", 0);
        OrderParamOne.contratRepeat = false; // as MainActivity leaves it
    }

    @Test
    public void homeOrderDateAndTimeGiveThePriceFromTariffGenderAndDateSurcharge() throws Exception {
        // A 20% surcharge covers today through three days ahead, and the day picked below, two
        // days ahead, falls inside it.
        AppHost.server.setDatePercent(20, today.toString(), today.plusDays(3).toString());
        int id = user("09125000001");
        Activity one = homeOrder();
        // 180,000 is shown before any gender is chosen; it fits 3 hours at 60,000.
        assertEquals("هزینه نهایی سفارش : 180,000 تومان", AppHost.text(one, R.id.op_one_viewer_final_cost));
        one.findViewById(R.id.op_one_btn_confirm).performClick();
        // Confirm with no gender chosen is refused with a message.
        assertTrue(screen(one).contains("جنسیت را انتخاب کنید."));

        one.findViewById(R.id.op_one_lyt_female).performClick();
        AppHost.settle(300);
        assertEquals("4", AppHost.text(one, R.id.op_one_input_time));
        // Choosing female raises the time to 4 h. 4 × 60,000 = 240,000, and 10% more gives
        // 264,000.
        assertEquals("هزینه نهایی سفارش : 264,000 تومان", AppHost.text(one, R.id.op_one_viewer_final_cost));
        one.findViewById(R.id.op_one_btn_confirm).performClick();
        assertTrue(screen(one).contains("تاریخ و زمان را تعیین کنید."));

        one.findViewById(R.id.op_one_btn_calender).performClick();
        AppHost.settle(500);
        // Yesterday and forty days ahead are both rejected with warnings, and the dialog stays
        // usable for the next pick.
        pickDate(today.minusDays(1));
        assertTrue(screen(one).contains("تاریخ انتخاب شده مربوط به گذشته است"));
        pickDate(today.plusDays(40));
        assertTrue(screen(one).contains("فاصله تاریخ انتخاب شده بیشتر از حد مجاز است"));
        OrderParamOne.nazif.findViewById(R.id.search_result_btn_previus).performClick(); // today is the first day: undone
        AppHost.settle(300);
        pickDate(today.plusDays(2));
        // 07:00 is not for a woman; from 19:00 only for orders of 5 hours or more (timing/contrat/list)
        assertEquals("[08:00, 09:00, 10:00, 11:00, 12:00, 13:00, 14:00, 15:00, 16:00, 17:00, 18:00]", hours().toString());
        chooseHour("09:00");
        assertEquals("09:00", AppHost.text(one, R.id.op_one_viwer_shift));
        assertTrue(AppHost.text(one, R.id.op_one_viwer_date).contains(
                FormatHelper.toPersianNumber(persian(today.plusDays(2)).getPersianDay() + " ")));
        // The date surcharge applies: 264,000 × 1.2 = 316,800.
        assertEquals("هزینه نهایی سفارش : 316,800 تومان", AppHost.text(one, R.id.op_one_viewer_final_cost));

        Activity two = toParamTwo(one);
        two.findViewById(R.id.op_two_btn_pay_cash).performClick();
        // On submit, 316,800 × 0.9 = 285,120.
        Activity done = submit(two);
        assertTrue(AppHost.texts(done).contains("هزینه نهایی سفارش : 285,120 تومان")); // first order: 10% off
        // Female is stored as gender 0, and the stored price is the reduced one.
        has(AppHost.server.ordersOf(id).getJSONObject(0), "service_id", 1, "order_date", today.plusDays(2),
                "shift", "09:00:00", "gender", 0, "work_time", 4, "price", 285120);
    }

    @Test
    public void stairContractWithAContractorFromTheListOffersOnlyItsFreeHoursAndItsLevel() throws Exception {
        int id = user("09125000002");
        // Credit is set both on the server and in the app's preferences. The test with only the
        // preference set has its credit order refused.
        AppHost.server.setCredit(id, 1000000);
        App.editor.putInt("credit", 1000000).commit();
        Activity list = AppHost.launch(NazifList.class, null);
        ((TextView) list.findViewById(R.id.nazif_code)).setText("9999");
        // An unknown code gives the not-found message. Code 1004 is then found and added to the
        // user's list.
        list.findViewById(R.id.search).performClick();
        AppHost.settle(400);
        assertTrue(screen(list).contains("پیمانکاری با این کد وجود ندارد."));
        ((TextView) list.findViewById(R.id.nazif_code)).setText("1004");
        list.findViewById(R.id.search).performClick();
        AppHost.settle(400);
        list.findViewById(R.id.add).performClick();
        AppHost.settle(600);
        // Contractor 4, the one with code 1004, is busy at 12:00 on the day picked below.
        AppHost.server.setContractorBusy(4, today.plusDays(3).toString(), 12);

        Activity stair = AppHost.launch(StairJobActivity.class, null);
        stair.findViewById(R.id.stair_btn_contrat).performClick();
        AppHost.settle(600);
        stair.findViewById(R.id.stair_btn_stair_up).performClick();
        stair.findViewById(R.id.stair_btn_next).performClick();
        Activity one = AppHost.follow();
        AppHost.settle(1000);
        // One floor more than the contract default gives 310,000, and the female choice is
        // disabled for this order.
        assertEquals("هزینه نهایی سفارش : 310,000 تومان", AppHost.text(one, R.id.op_one_viewer_final_cost));
        assertFalse(one.findViewById(R.id.op_one_lyt_female).isEnabled());

        one.findViewById(R.id.op_one_input_code).performClick();
        AppHost.settle(600);
        tap(one.findViewById(R.id.rcy_naziif_team), 0); // حسین کریمی, level 3: +15%, then the calendar opens
        AppHost.settle(600);
        assertEquals("1004", AppHost.text(one, R.id.op_one_input_code));
        // The contractor's level adds 15%: 310,000 × 1.15 = 356,500.
        assertEquals("هزینه نهایی سفارش : 356,500 تومان", AppHost.text(one, R.id.op_one_viewer_final_cost));
        pickDate(today.plusDays(29));
        OrderParamOne.nazif.findViewById(R.id.search_result_btn_next).performClick(); // past the last day: undone
        AppHost.settle(300);
        // This is the day on which the contractor is busy at 12:00.
        pickDate(today.plusDays(3));
        List<String> free = hours();
        assertTrue(free.toString(), free.contains("07:00") && free.contains("13:00"));
        assertFalse(free.toString(), free.contains("09:00") || free.contains("12:00")); // 3 hours and the next must be free
        chooseHour("13:00");

        Activity two = toParamTwo(one);
        // Once a contractor is chosen, the level button on OrderParamTwo is disabled.
        assertFalse(two.findViewById(R.id.op_two_btn_khob).isEnabled());
        two.findViewById(R.id.op_two_btn_pay_credit).performClick();
        Activity done = submit(two);
        // 356,500 × 0.9 = 320,850, and exactly that amount is taken from the server's credit.
        assertTrue(AppHost.texts(done).contains("هزینه نهایی سفارش : 320,850 تومان"));
        has(AppHost.server.ordersOf(id).getJSONObject(0), "service_id", 3, "contractor_id", 4, "nazif_code", 1004,
                "group_id", 3, "order_date", today.plusDays(3), "shift", "13:00:00", "pay_type", 2);
        assertEquals(1000000 - 320850, AppHost.server.credit(id));

        // My orders, the order, repeat: OrderParamOne prices it again by the contract rates
        Activity orders = AppHost.launch(OrderListActivity.class, null);
        // Opens the first order's detail, then its repeat button.
        item(orders.findViewById(R.id.order_list_rcy_orders), 0).findViewById(R.id.detail_btn_manage_order).performClick();
        AppHost.follow().findViewById(R.id.detail_btn_repeat_order).performClick();
        Activity again = AppHost.follow();
        AppHost.settle(1500);
        // The repeated order is priced at 310,000 again, so the level surcharge is not carried
        // over.
        assertEquals("هزینه نهایی سفارش : 310,000 تومان", AppHost.text(again, R.id.op_one_viewer_final_cost));
    }

    @Test
    public void levelDiscountAndPaymentMakeTheOrderAndTheNextOrderStartsClean() throws Exception {
        int id = user("09125000003");
        Activity two = homeOrderUpToParamTwo("10:00");
        assertEquals("هزینه نهایی سفارش : 180,000 تومان", AppHost.text(two, R.id.op_two_viewer_final_cost));
        two.findViewById(R.id.op_two_btn_khob).performClick();
        // The level button takes 10% off: 180,000 × 0.9 = 162,000.
        assertEquals("هزینه نهایی سفارش : 162,000 تومان", AppHost.text(two, R.id.op_two_viewer_final_cost));
        offCode(two, "NAZIF-0");
        assertTrue(screen(two).contains("کد تخفیف وارد شده معتبر نیست"));
        offCode(two, "OFF50");
        // OFF50 takes 50,000 off: 162,000 − 50,000 = 112,000.
        assertEquals("هزینه نهایی سفارش : 112,000 تومان", AppHost.text(two, R.id.op_two_viewer_final_cost));
        two.findViewById(R.id.op_two_btn_alii).performClick(); // the code's discount stays with the level
        // 180,000 × 1.15 = 207,000, and 207,000 − 50,000 = 157,000.
        assertEquals("هزینه نهایی سفارش : 157,000 تومان", AppHost.text(two, R.id.op_two_viewer_final_cost));
        AppHost.settle(200);
        // Choosing contractor_my in the level dialog is stored as the selection type "self".
        ShadowDialog.getLatestDialog().findViewById(R.id.contractor_my).performClick();
        offCode(two, "NAZIF10");
        // A second code is refused while OFF50 stays applied; the final price is still worked out
        // from 157,000.
        assertTrue(screen(two).contains("شما یک بار میتوانید از کد تخفیف استفاده کنید"));
        two.findViewById(R.id.op_two_btn_pay_credit).performClick();
        // Paying by credit is refused because this user has no credit.
        assertTrue(screen(two).contains("اعتبار شما برای انجام این کار کافی نیست"));
        two.findViewById(R.id.op_two_btn_submit_order).performClick();
        // Submit with no payment type chosen is refused.
        assertTrue(screen(two).contains("نوع پرداخت باید مشخص شود"));
        two.findViewById(R.id.op_two_btn_pay_online).performClick();
        two.findViewById(R.id.op_two_btn_submit_order).performClick();
        AppHost.settle(300);
        assertTrue(AppHost.texts(two).contains("روش پرداخت: آنلاین"));
        // The summary dialog names the online payment. Its edit button closes it, and submit then
        // goes through again from the start.
        ShadowDialog.getLatestDialog().findViewById(R.id.order_detail_dialog_btn_edit).performClick();
        Activity done = submit(two);
        // The app keeps the new order's id in its preferences under created_order.
        int orderId = App.preferences.getInt("created_order", 0);
        assertTrue(AppHost.texts(done).contains("کد سفارش : " + orderId));
        // 157,000 × 0.9 = 141,300.
        assertTrue(AppHost.texts(done).contains("هزینه نهایی سفارش : 141,300 تومان"));
        has(AppHost.server.order(orderId), "customer_id", id, "group_id", 3, "contractor_selection_type", "self",
                "discount_code", "OFF50", "discount_id", 2, "pay_type", 3, "price", 141300);

        // the next order of the same session starts without that code and choice
        Activity next = homeOrderUpToParamTwo("11:00");
        next.findViewById(R.id.op_two_btn_pay_cash).performClick();
        submit(next);
        JSONObject second = AppHost.server.order(App.preferences.getInt("created_order", 0));
        // The second order has no code, no selection type and no level, and it keeps the full
        // 180,000 with no first-order reduction.
        has(second, "discount_code", "", "discount_id", 0, "price", 180000);
        assertFalse(second.has("contractor_selection_type"));
    }

    @Test
    public void excellentLevelAsksHowToChooseAndCreditTheServerLacksRefusesTheOrder() throws Exception {
        int id = user("09125000004");
        App.editor.putInt("credit", 1000000).commit(); // the server has no credit for this user
        Activity one = homeOrder();
        // Any gender is chosen here, and it is stored as gender 2.
        one.findViewById(R.id.op_one_lyt_nomather).performClick();
        tomorrowAt(one, "08:00");
        assertEquals("هزینه نهایی سفارش : 180,000 تومان", AppHost.text(one, R.id.op_one_viewer_final_cost));
        Activity two = toParamTwo(one);
        two.findViewById(R.id.op_two_btn_alii).performClick();
        // The higher level adds 15%: 180,000 × 1.15 = 207,000.
        assertEquals("هزینه نهایی سفارش : 207,000 تومان", AppHost.text(two, R.id.op_two_viewer_final_cost));
        AppHost.settle(200);
        // Leaving the choice to the service, then confirming, is stored as selection type "nazif"
        // with allow_very_good set to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.contractor_nazif).performClick();
        AppHost.settle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_dialog_btn_yes).performClick();
        two.findViewById(R.id.op_two_btn_pay_credit).performClick();
        // The credit order fails on the server, so no screen opens and submit returns null; no
        // order is stored.
        assertNull(submit(two));
        assertTrue(screen(two).contains("خطا: جمع هزینه های سفارش در چند سفارش بیشتر از مبلغ اعتبار است."));
        assertEquals(0, AppHost.server.ordersOf(id).length());

        two.findViewById(R.id.op_two_btn_pay_cash).performClick();
        Activity done = submit(two);
        // 207,000 × 0.95 = 196,650.
        assertTrue(AppHost.texts(done).contains("هزینه نهایی سفارش : 196,650 تومان")); // first order, any gender: 5% off
        has(AppHost.server.ordersOf(id).getJSONObject(0), "gender", 2, "group_id", 3, "allow_very_good", 1,
                "contractor_selection_type", "nazif", "pay_type", 1);
    }

    @Test
    public void aDatePickedAcrossTheMonthEndIsTheDayPicked() {
        // NazifDialog moves the calendar cursor by the days between the shown day and the picked one.
        GlobalData.cal2.set(2026, Calendar.DECEMBER, 31, 12, 0);
        // The assertions expect mode 1 to move forward by the count and mode 2 to move back. Dec
        // 31 + 3 gives Jan 3 of the next year, and Jan 1 − 3 gives Dec 29.
        assertEquals("2027-01-03", HelperCalendar.dayChanger(1, 3));
        GlobalData.cal2.set(2027, Calendar.JANUARY, 1, 12, 0);
        assertEquals("2026-12-29", HelperCalendar.dayChanger(2, 3));
        GlobalData.cal2.set(2027, Calendar.MARCH, 1, 12, 0);
        // 2027 is not a leap year, so two days before March 1 is February 27.
        assertEquals("2027-02-27", HelperCalendar.dayChanger(2, 2));
    }

    @Test
    public void theLeapDayAtTheEndOfAJalaliYearIsItsThirtiethOfEsfand() {
        assertEquals("1403-12-30", HelperCalendar.g2jNew("2025-03-20"));
        // The converted day and month are not zero-padded, as "1404-1-1" shows.
        assertEquals("1404-1-1", HelperCalendar.g2jNew("2025-03-21"));
        // g2j gives the long form with the month name and Persian digits.
        assertEquals(FormatHelper.toPersianNumber("30 اسفند ماه 1403"), HelperCalendar.g2j("2025-03-20"));
    }

    @Test
    public void typedHalfHoursStepToWholeHoursAndARefusedContractorListFreesTheScreen() throws Exception {
        user("09125000005");
        Activity one = homeOrder();
        ((TextView) one.findViewById(R.id.op_one_input_time)).setText("4.5");
        // Typed 4.5 followed by up gives 6. Later, 7.5 followed by down gives 7. At 60,000 an hour
        // that is 360,000 and 420,000.
        one.findViewById(R.id.op_one_btn_time_up).performClick();
        AppHost.settle(300);
        assertEquals("6", AppHost.text(one, R.id.op_one_input_time));
        assertEquals("هزینه نهایی سفارش : 360,000 تومان", AppHost.text(one, R.id.op_one_viewer_final_cost));
        ((TextView) one.findViewById(R.id.op_one_input_time)).setText("7.5");
        one.findViewById(R.id.op_one_btn_time_down).performClick();
        AppHost.settle(300);
        assertEquals("7", AppHost.text(one, R.id.op_one_input_time));
        assertEquals("هزینه نهایی سفارش : 420,000 تومان", AppHost.text(one, R.id.op_one_viewer_final_cost));

        // When the server refuses the contractor list, the loading dialog closes and the
        // empty-list message shows.
        AppHost.server.setStatusFalse(true);
        one.findViewById(R.id.op_one_input_code).performClick();
        AppHost.settle(600);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen(one).contains("لیست نظیف کار شما خالی است."));
    }

    @Test
    public void noFirstOrderOfferWithoutItsPercentAndAnOrderTheServerFailsCanBeSentAgain() throws Exception {
        int id = user("09125000006");
        // With first_buy.php failing, no offer appears, so the price stays 180,000.
        AppHost.server.setErrorStatus("first_buy.php", 500);
        Activity two = homeOrderUpToParamTwo("10:00");
        two.findViewById(R.id.op_two_btn_pay_cash).performClick();
        AppHost.server.setErrorStatus("create_home_order", 500);
        // A failed create returns null: the summary dialog is closed and the error text shows.
        assertNull(submit(two));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen(two).contains("خطا در ثبت درخواست"));
        AppHost.server.setErrorStatus("create_home_order", 0);
        // Once the switch is cleared, the same screen can submit again and the order is stored
        // once.
        assertTrue(AppHost.texts(submit(two)).contains("هزینه نهایی سفارش : 180,000 تومان"));
        has(AppHost.server.ordersOf(id).getJSONObject(0), "price", 180000);
    }

    // ------------------------------------------------------------------ the user's steps

    private int user(String mobile) throws Exception {
        int id = AppHost.signedInUser(mobile, "نرگس", "موسوی");
        // Registering one address gives AddressActivity a row for toParamTwo to select.
        AppHost.call("api/register/address", new JSONObject().put("user_id", id).put("part_name", "خانه").put("lat", 35.7)
                .put("long", 51.4).put("phone", "02144556677").put("address", "تهران، خیابان آزادی")
                .put("nearby_station", "آزادی").put("area", 1)); // as AddNewAddress registers it
        return id;
    }

    /** NewOrderActivty: the home category, then next. */
    private Activity homeOrder() {
        Activity categories = AppHost.launch(NewOrderActivty.class, null);
        // Row 0 of the category list is the home service.
        item(categories.findViewById(R.id.neworder_rcy_jobs), 0).performClick();
        categories.findViewById(R.id.new_order_btn_next).performClick();
        Activity one = AppHost.follow();
        AppHost.settle(1000);
        return one;
    }

    /** A man for three hours tomorrow at the hour given, the address, and OrderParamTwo. */
    private Activity homeOrderUpToParamTwo(String hour) {
        Activity one = homeOrder();
        one.findViewById(R.id.op_one_lyt_male).performClick();
        tomorrowAt(one, hour);
        return toParamTwo(one);
    }

    /** The calendar button, the next day, an hour. */
    private static void tomorrowAt(Activity one, String hour) {
        // NazifDialog opens on today, and its next button moves it to tomorrow.
        one.findViewById(R.id.op_one_btn_calender).performClick();
        AppHost.settle(500);
        OrderParamOne.nazif.findViewById(R.id.search_result_btn_next).performClick();
        AppHost.settle(300);
        chooseHour(hour);
    }

    /** The day label of NazifDialog opens the Persian date picker; this picks a Gregorian day in it. */
    private static void pickDate(LocalDate day) {
        OrderParamOne.nazif.findViewById(R.id.search_result_viewer_day).performClick();
        AppHost.settle(300);
        // PersianCalendar takes Gregorian fields in set, with a zero-based month, and then reports
        // the Jalali values that are fed to the picker.
        PersianCalendar p = persian(day);
        // The date picker is the latest dialog, and its three NumberPickers are found by their
        // tags.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("year")).setValue(p.getPersianYear());
        ((NumberPicker) root.findViewWithTag("month")).setValue(p.getPersianMonth());
        ((NumberPicker) root.findViewWithTag("day")).setValue(p.getPersianDay());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(300);
    }

    private static PersianCalendar persian(LocalDate day) {
        PersianCalendar p = new PersianCalendar();
        // Clearing first keeps the current time of day from mixing into the fields.
        p.clear();
        p.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        return p;
    }

    /** The hour buttons of NazifDialog that show. */
    private static List<TextView> hourButtons() {
        RecyclerView list = OrderParamOne.nazif.findViewById(R.id.nazif_dialog_rcy_houurs);
        List<TextView> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView hour = item(list, i).findViewById(R.id.nazif_time_viewer_hour);
            // Hidden hour buttons are hours that are not offered, so only visible ones are
            // counted.
            if (hour.getVisibility() == View.VISIBLE) shown.add(hour);
        }
        return shown;
    }

    private static List<String> hours() {
        List<String> labels = new ArrayList<>();
        for (TextView hour : hourButtons()) labels.add(hour.getText().toString());
        return labels;
    }

    private static void chooseHour(String label) {
        // Clicks every visible button with that label. If none matches, nothing is clicked, and
        // the later checks on the shift or price fail instead.
        for (TextView hour : hourButtons()) if (hour.getText().toString().equals(label)) hour.performClick();
        AppHost.settle(300);
    }

    /** Confirms OrderParamOne, selects the first address in AddressActivity and opens OrderParamTwo. */
    private static Activity toParamTwo(Activity one) {
        one.findViewById(R.id.op_one_btn_confirm).performClick();
        Activity addresses = AppHost.follow();
        AppHost.settle(1000);
        // Selects the first address, which is the one user() registered.
        item(addresses.findViewById(R.id.addresse_rcy_address_list), 0).findViewById(R.id.address_list_btn_select).performClick();
        Activity two = AppHost.follow();
        AppHost.settle(500);
        return two;
    }

    private static void offCode(Activity two, String code) {
        ((TextView) two.findViewById(R.id.op_two_input_off_code)).setText(code);
        // The code is checked on the server only when the check button is pressed; typing alone
        // applies nothing.
        two.findViewById(R.id.op_two_btn_check_code).performClick();
        AppHost.settle(400);
    }

    /** Submit, accept the summary, and the first-order offer if it shows; the screen opened, or null. */
    private static Activity submit(Activity two) {
        two.findViewById(R.id.op_two_btn_submit_order).performClick();
        AppHost.settle(300);
        // Accepting the summary dialog is what sends the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.order_detail_dialog_btn_done).performClick();
        AppHost.settle(800);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer may be missing, for example when first_buy.php fails, and then this step is
        // skipped.
        if (offer instanceof OfferDialog && offer.isShowing()) {
            offer.findViewById(R.id.offer_dialog_btn_done).performClick();
            AppHost.settle(800);
        }
        // Null when no screen was started, which happens when the server refuses the order.
        return AppHost.follow();
    }

    // ------------------------------------------------------------------ reading the screen and the server

    /** The stored order holds these fields with these values (compared as text). */
    private static void has(JSONObject order, Object... kv) throws Exception {
        // The arguments are key and value pairs, and each value is compared as text, so numbers,
        // strings and LocalDate (ISO form) all work. A missing key throws from get.
        for (int i = 0; i < kv.length; i += 2)
            assertEquals((String) kv[i], String.valueOf(kv[i + 1]), order.get((String) kv[i]).toString());
    }

    /** Row of a list, laid out wide enough for every row to be bound. */
    private static View item(RecyclerView list, int position) {
        // A 2400 by 2400 exact layout is large enough for every row of these lists to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2400, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

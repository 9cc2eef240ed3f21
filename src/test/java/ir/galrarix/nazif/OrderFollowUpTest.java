/*
 * Robolectric tests of what a customer does after ordering: the My orders list, OrderDetail and
 * OrderDetailNewActivity following the status set on the server, cancelling, changing the
 * contractor, choosing the excellent level in OrderParamTwo, paying, and suggested contractors.
 * Orders are created with the same endpoints and JSON bodies the app uses, then moved through
 * states with AppHost.server setters. Status 0 shows as waiting, 4 is finished and 5 is cancelled.
 * Screens are opened from list rows laid out by hand, and dialogs are answered through
 * ShadowDialog. Failure tests break the server or BaseURL and call startServer again in finally.
 */
package ir.galrarix.nazif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;


import ir.galrarix.nazif.ui.SuggestedContractorActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: after the order (order list, order detail, cancel, change contractor, pay, suggestions). */
@RunWith(RobolectricTestRunner.class)
public class OrderFollowUpTest {
    @Before
    public void server() throws Exception {
        // Runs before every test; failure tests call it again in finally to bring requests back to
        // a working server.
        AppHost.startServer();
    }

    /** Creates an order on the server as OrderParamTwo does: its create endpoint and JSON body. */
    private static int order(int user, String endpoint, int price, String extra) throws Exception {
        // The body is a raw JSON string. extra must begin with a comma because it is appended
        // after the last common field. allow_very_good and full_greatlevel_allow go as strings
        // here.
        String body = "{\"customer_id\":" + user + ",\"nazif_code\":\"0\",\"order_date\":\"2030-05-04\",\"shift\":\"10:00:00\","
                + "\"address\":\"تهران، خیابان آزادی\",\"lat\":35.7,\"long\":51.4,\"phone\":\"02144556677\",\"repeat_code\":1,"
                + "\"discount_code\":\"\",\"discount_id\":0,\"pay_type\":1,\"reg_date\":\"2030-05-01\",\"price\":" + price
                + ",\"description\":\"کلید نزد همسایه\",\"group_id\":2,\"allow_very_good\":\"0\",\"full_greatlevel_allow\":\"0\"" + extra + "}";
        // Data.order_id of the reply is the new order's id.
        return AppHost.call("api/" + endpoint, body).getJSONObject("Data").getInt("order_id");
    }

    /**
     * Home order: work_meter 80, work_time 4, only glasses true, gender 0.
     */
    private static int homeOrder(int user, int price) throws Exception {
        return order(user, "create_home_order", price, ",\"work_meter\":80,\"work_time\":4,\"glasses\":true,"
                + "\"kitchen\":false,\"washing_wall\":false,\"carpet_sofa\":false,\"gender\":0");
    }

    /**
     * Stair order: 4 floors, 2.0 units, 3 hours, elevator and yard true. The details test expects
     * these as five option rows.
     */
    private static int stairOrder(int user, int price) throws Exception {
        return order(user, "create_stair_order_hour", price, ",\"floor_count\":4,\"unit_count\":2.0,\"work_time\":3,"
                + "\"elevator\":true,\"glasses\":false,\"yard\":true,\"parking\":false,\"dusting_wall\":false,\"roof\":false");
    }

    /** Row i of a list, laid out as on a tall screen. */
    private static View row(Activity screen, int list, int i) {
        // RecyclerView creates its child views only during layout. Measuring and laying it out at
        // 480 by 2000 pixels makes the rows exist, so getChildAt(i) returns row i instead of null.
        RecyclerView rv = screen.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.getChildAt(i);
    }

    /** Opens My orders and taps a button of row i (newest order first). */
    private static Activity openFromList(int i, int button) {
        // Each call launches a fresh OrderListActivity, so the rows reflect the server's current
        // state.
        Activity list = AppHost.launch(OrderListActivity.class, null);
        row(list, R.id.order_list_rcy_orders, i).findViewById(button).performClick();
        Activity opened = AppHost.follow();
        // settle(1200) lets the opened screen finish loading before it is inspected.
        AppHost.settle(1200);
        return opened;
    }

    /**
     * Clicks the positive button of the latest AlertDialog, then settles long enough for the
     * request it sends.
     */
    private static void answerYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1000);
    }

    /**
     * For custom dialogs, clicks a view by id inside the latest dialog.
     */
    private static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppHost.settle(300);
    }

    @Test
    public void myOrdersListsEachOrderWithItsStatusAndOpensIt() throws Exception {
        // The stair order is created second, so it is newest and becomes row 0. Setting it to
        // status 3 shows that each row displays its own status.
        int user = AppHost.signedInUser("09127000101", "نگار", "صادقی");
        int home = homeOrder(user, 450000);
        int stair = stairOrder(user, 300000);
        AppHost.server.setOrderStatus(stair, 3);

        String shown = AppHost.texts(AppHost.launch(OrderListActivity.class, null));
        // (?s) lets . cross line breaks. The pattern requires the stair order's code and status to
        // appear before the home order's.
        assertTrue(shown, shown.matches("(?s)کد سفارش : " + stair + "\n.*در حال انجام کار.*کد سفارش : " + home + "\n.*در انتظار پذیرش.*"));

        // Row 1 is the home order. Opening it stores its id as selected_order and passes status 0
        // in EXTRA_ORDER_STATUS.
        Activity manage = openFromList(1, R.id.detail_btn_manage_order);
        assertEquals(OrderDetail.class, manage.getClass());
        assertEquals(home, App.preferences.getInt("selected_order", 0));
        assertEquals(0, manage.getIntent().getIntExtra("EXTRA_ORDER_STATUS", -1));
        String detail = AppHost.texts(manage);
        assertTrue(detail, detail.contains("نظافت منزل") && detail.contains("وضعیت سفارش : در انتظار پذیرش"));

        // The detail button of row 0 opens OrderDetailNewActivity for the stair order, where the
        // price is grouped with commas.
        Activity details = openFromList(0, R.id.detail_btn_detail_order);
        assertEquals(OrderDetailNewActivity.class, details.getClass());
        String d = AppHost.texts(details);
        assertTrue(d, d.contains("نظافت راه‌پله ساعتی") && d.contains("300,000 تومان") && d.contains("روش پرداخت: نقدی")
                && d.contains("پرداخت نشده") && d.contains("توضیحات: کلید نزد همسایه"));
        // floors, units, hours, elevator, yard
        assertEquals(5, ((RecyclerView) details.findViewById(R.id.order_details_rcy_order_options)).getAdapter().getItemCount());
    }

    @Test
    public void orderDetailFollowsTheStatusTheBackOfficeSets() throws Exception {
        // Index 0 of both arrays is never read because st runs from 1. steps has no entry for 5
        // because the loop breaks before reading it.
        int user = AppHost.signedInUser("09127000102", "نگار", "صادقی");
        String[] states = {"", "پذیرفته شده", "حرکت به سمت محل کار", "در حال انجام کار", "پایان یافته", "لغو گردیده"};
        String[] steps = {"", "100", "010", "001", "001"}; // wait, on the way, working enabled
        for (int st = 1; st <= 5; st++) {
            // Each round creates a new order, which becomes row 0 of the list.
            int id = homeOrder(user, 100000 * st);
            AppHost.server.setOrderStatus(id, st);
            // Only the status-2 order is marked confirmed by the company.
            AppHost.server.setConfirmedByCompany(id, st == 2);
            Activity d = openFromList(0, R.id.detail_btn_manage_order);
            String t = AppHost.texts(d);
            assertTrue(t, t.contains("وضعیت سفارش : " + states[st]));
            // The contractor card appears for every status except 5, the cancelled one.
            assertEquals(t, st != 5, t.contains("مریم احمدی - کد نظیف کار : 1001"));
            assertEquals(t, st != 5, t.contains("فعالیت در نظیف"));
            assertEquals(t, st == 2, t.contains("09121000001"));   // the contractor's phone once the company confirms
            // Pay, cancel and change-contractor are enabled only for statuses 1 to 3, and disabled
            // at 4 and 5.
            boolean open = st < 4;
            assertEquals(open, d.findViewById(R.id.detail_btn_pay).isEnabled());
            assertEquals(open, d.findViewById(R.id.detail_btn_cancel_order).isEnabled());
            assertEquals(open, d.findViewById(R.id.detail_btn_change_contractor).isEnabled());
            // Only two cases of the map button are checked: at status 2 it starts ActivityMap, and
            // at status 1 it refuses with a no-permission message.
            d.findViewById(R.id.detail_btn_show_on_map).performClick();
            AppHost.settle(200);
            if (st == 2) assertEquals(ActivityMap.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
            if (st == 1) assertTrue(AppHost.texts(d).contains("شما مجوز لازم را برای اینکار ندارید"));

            // The cancelled order is never opened in the details screen.
            if (st == 5) break;
            Activity n = openFromList(0, R.id.detail_btn_detail_order);
            String e = "";
            // Builds one digit per step button in the order wait, on the way, working. For
            // example, status 2 must give "010", and statuses 3 and 4 both give "001".
            for (int b : new int[]{R.id.order_detail_btn_wait, R.id.order_detail_btn_goJob, R.id.order_detail_btn_inWork})
                e += n.findViewById(b).isEnabled() ? "1" : "0";
            assertEquals("status " + st, steps[st], e);
        }
    }

    @Test
    public void cancelAWaitingOrderButNotAFinishedOne() throws Exception {
        // The finished home order is created first, so the waiting stair order is row 0.
        int user = AppHost.signedInUser("09127000103", "نگار", "صادقی");
        int done = homeOrder(user, 450000);
        AppHost.server.setOrderStatus(done, 4);
        int waiting = stairOrder(user, 300000);

        Activity d = openFromList(0, R.id.detail_btn_manage_order);
        d.findViewById(R.id.detail_btn_cancel_order).performClick();
        AppHost.settle(200);
        assertTrue(AppHost.texts(d).contains("آیا از لغو سفارش اطمینان دارید؟"));
        // Answering no leaves the waiting order at status 0.
        tap(R.id.cancel_dialog_btn_no);
        assertEquals(0, AppHost.server.order(waiting).getInt("status"));

        d.findViewById(R.id.detail_btn_cancel_order).performClick();
        AppHost.settle(200);
        // Answering yes sets status 5 on the server and sends the user back to MainActivity.
        tap(R.id.cancel_dialog_btn_yes);
        AppHost.settle(1000);
        assertEquals(5, AppHost.server.order(waiting).getInt("status"));
        assertEquals(MainActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        // Both rows now show a disabled cancel button: the cancelled order at row 0 and the
        // finished one at row 1.
        String list = AppHost.texts(AppHost.launch(OrderListActivity.class, null));
        assertTrue(list, list.contains("وضعیت سفارش : لغو شده") && list.contains("وضعیت سفارش : پایان یافته"));
        assertFalse(openFromList(0, R.id.detail_btn_manage_order).findViewById(R.id.detail_btn_cancel_order).isEnabled());
        assertFalse(openFromList(1, R.id.detail_btn_manage_order).findViewById(R.id.detail_btn_cancel_order).isEnabled());
    }

    @Test
    public void changeTheContractorOfAnAcceptedOrderOnly() throws Exception {
        int user = AppHost.signedInUser("09127000104", "نگار", "صادقی");
        // The waiting stair order is created after the accepted one, so the accepted order is row
        // 1.
        int accepted = homeOrder(user, 450000);
        AppHost.server.setOrderStatus(accepted, 1);
        int waiting = stairOrder(user, 300000);

        Activity d = openFromList(1, R.id.detail_btn_manage_order);
        d.findViewById(R.id.detail_btn_change_contractor).performClick();
        AppHost.settle(200);
        assertTrue(AppHost.texts(d).contains("آیا میخواهید پیمانکار این سفارش را تغییر دهید."));
        // Changing the contractor puts the accepted order back to status 0 with contractor_id 0.
        answerYes();
        assertTrue(AppHost.texts(d).contains("درخواست شما با موفقیت ثبت شد."));
        assertEquals(0, AppHost.server.order(accepted).getInt("status"));
        assertEquals(0, AppHost.server.order(accepted).getInt("contractor_id"));

        // Row 0 is the stair order, still waiting, and the server answers that no contractor has
        // accepted it yet.
        d = openFromList(0, R.id.detail_btn_manage_order);
        d.findViewById(R.id.detail_btn_change_contractor).performClick();
        answerYes();
        assertTrue(AppHost.texts(d).contains("سفارش شما هنوز توسط هیچ پیمانکاری پذیرفته نشده است."));

        // the list said accepted, but the contractor set off meanwhile: the server refuses
        AppHost.server.setOrderStatus(accepted, 1);
        // The screen is opened at status 1, so its button is enabled. The status is raised to 2
        // only afterwards, on the server.
        d = openFromList(1, R.id.detail_btn_manage_order);
        AppHost.server.setOrderStatus(accepted, 2);
        d.findViewById(R.id.detail_btn_change_contractor).performClick();
        answerYes();
        // The server's refusal is shown, and contractor_id stays 1, the value it has again after
        // status 1 was set.
        assertTrue(AppHost.texts(d).contains("تغییر نظیف کار فقط برای سفارش پذیرفته شده ممکن است"));
        assertEquals(1, AppHost.server.order(accepted).getInt("contractor_id"));
    }

    @Test
    public void excellentLevelAsksWhoPicksTheContractorAndTheOrderCarriesTheAnswer() throws Exception {
        // An earlier order exists, so the order made here is index 1 of ordersOf(user).
        int user = AppHost.signedInUser("09127000105", "نگار", "صادقی");
        homeOrder(user, 100000);
        // what OrderParamOne leaves for OrderParamTwo
        GlobalData.selected_job_id = 1;
        GlobalData.selectedCost = 400000;
        GlobalData.selectedTime = 4;
        GlobalData.OrderSelectedSex = 0;
        GlobalData.selectedtaraz = -1;
        GlobalData.reduce_percent = "10";
        GlobalData.add_percent = "15";
        GlobalData.selected_date = GlobalData.choosed_date3 = "2030-05-04";
        GlobalData.choosed_date = "2030-05-01";
        GlobalData.selectedAddress = "تهران، ونک";
        GlobalData.selectedAddressLocation = new LatLng(35.75, 51.41);
        GlobalData.selectedProCode = "0";
        // OrderParamTwo is launched without extras and works from the GlobalData values set above.
        Activity two = AppHost.launch(OrderParamTwo.class, null);

        // The alii button asks who picks the contractor. contractor_my stores "self" in
        // GlobalData.contractor_selection_type.
        two.findViewById(R.id.op_two_btn_alii).performClick();
        AppHost.settle(200);
        tap(R.id.contractor_my);
        assertEquals("self", GlobalData.contractor_selection_type);
        // Asking again and picking contractor_nazif shows the excellent-level offer, which is
        // accepted with the yes button.
        two.findViewById(R.id.op_two_btn_alii).performClick();
        AppHost.settle(200);
        tap(R.id.contractor_nazif);
        assertTrue(AppHost.texts(two).contains("سطح خیلی خوب به همراه کاهش هزینه"));
        tap(R.id.cancel_dialog_btn_yes);

        // Cash payment and submit show a summary. 460,000 is the 400,000 selectedCost plus the 15
        // add_percent, written in Persian digits.
        two.findViewById(R.id.op_two_btn_pay_cash).performClick();
        two.findViewById(R.id.op_two_btn_submit_order).performClick();
        AppHost.settle(200);
        String summary = AppHost.texts(two);
        assertTrue(summary, summary.contains("روش پرداخت: نقدی") && summary.contains("۴۶۰,۰۰۰") && summary.contains("آدرس: تهران، ونک"));
        tap(R.id.order_detail_dialog_btn_done);
        AppHost.settle(1200);
        // The stored order keeps that price, group_id 3 and allow_very_good "1". Its selection
        // type is "nazif", so the second answer replaced "self".
        JSONObject made = AppHost.server.ordersOf(user).getJSONObject(1);
        assertEquals(460000, made.getInt("price"));
        assertEquals(3, made.getInt("group_id"));
        assertEquals("1", made.getString("allow_very_good"));
        assertEquals("nazif", made.getString("contractor_selection_type"));
    }

    @Test
    public void payOpensTheGatewayForTheOrdersAmountAndThePaidOrderShowsItsReceipt() throws Exception {
        // The accepted home order is row 1, and the newer unpaid stair order is row 0.
        int user = AppHost.signedInUser("09127000106", "نگار", "صادقی");
        int home = homeOrder(user, 450000);
        AppHost.server.setOrderStatus(home, 1);
        stairOrder(user, 300000);

        Activity d = openFromList(1, R.id.detail_btn_manage_order);
        // Pay starts an ACTION_VIEW intent rather than a screen of the app. Its URL is BaseURL
        // plus pay.php with amount 450000, the user, the order and pay_type 1.
        d.findViewById(R.id.detail_btn_pay).performClick();
        Intent pay = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(GlobalData.BaseURL + "api/pay.php?amount=450000&user_id=" + user + "&order_id=" + home + "&pay_type=1",
                pay.getDataString());
        // the gateway's part, which its stand-in leaves to the test
        AppHost.server.pay(user, home, 450000, 1);
        // pay_status on the server becomes true once the payment is recorded.
        assertTrue(AppHost.server.order(home).getBoolean("pay_status"));

        // The unpaid stair order hides the receipt view resid.
        Activity unpaid = openFromList(0, R.id.detail_btn_detail_order);
        assertTrue(AppHost.texts(unpaid).contains("وضعیت پرداخت: پرداخت نشده"));
        assertEquals(View.GONE, unpaid.findViewById(R.id.resid).getVisibility());
        // The paid order shows resid. Clicking it opens the resid screen with the order code,
        // service, paid amount and address.
        Activity paid = openFromList(1, R.id.detail_btn_detail_order);
        assertTrue(AppHost.texts(paid).contains("وضعیت پرداخت: پرداخت شده"));
        paid.findViewById(R.id.resid).performClick();
        Activity receipt = AppHost.follow();
        assertEquals(resid.class, receipt.getClass());
        String r = AppHost.texts(receipt);
        assertTrue(r, r.contains("کد سفارش : " + home) && r.contains("خدمت : نظافت منزل")
                && r.contains("مبلغ پرداخت شده : 450,000 تومان") && r.contains("آدرس : تهران، خیابان آزادی"));
    }

    @Test
    public void suggestedContractorsOpenFromTheStartScreenAndTheChosenOneIsAssigned() throws Exception {
        // Only the waiting stair order gets suggested contractors 1 and 3.
        int user = AppHost.signedInUser("09127000107", "نگار", "صادقی");
        int accepted = homeOrder(user, 450000);
        AppHost.server.setOrderStatus(accepted, 1);
        int open = stairOrder(user, 300000);
        AppHost.server.suggestContractor(open, 1);
        AppHost.server.suggestContractor(open, 3);
        // suggest_contractor is visible only on row 0, the order with suggestions.
        assertEquals(View.VISIBLE, openFromList(0, R.id.detail_btn_manage_order).findViewById(R.id.suggest_contractor).getVisibility());
        assertEquals(View.GONE, openFromList(1, R.id.detail_btn_manage_order).findViewById(R.id.suggest_contractor).getVisibility());

        // Starting MainActivity goes straight to SuggestedContractorActivity for that order and
        // passes its id as Order_Id.
        AppHost.launch(MainActivity.class, null);
        Activity s = AppHost.follow();
        assertEquals(SuggestedContractorActivity.class, s.getClass());
        assertEquals(open, s.getIntent().getIntExtra("Order_Id", 0));
        AppHost.settle(1000);
        // 333,333 is 300,000 divided by 0.9 and rounded down. The full-price level thus shows the
        // stored price with its 10% reduction undone, while contractor 3 keeps 300,000.
        String t = AppHost.texts(s);
        // level 3 (groups 2@3) at the full price, level 2 (groups 1@2) less 10%
        assertTrue(t, t.matches("(?s)نظافت راه‌پله ساعتی\nمریم احمدی\n.*333,333 تومان.*علی محمدی\n.*300,000 تومان.*"));

        // Contractor 1's comments open in a new screen. Contractor 3 has none, so a message says
        // so on the same screen.
        row(s, R.id.recyclerView, 0).findViewById(R.id.customers_comments).performClick();
        assertTrue(AppHost.texts(AppHost.follow()).contains("بسیار تمیز و منظم"));
        row(s, R.id.recyclerView, 1).findViewById(R.id.customers_comments).performClick();
        AppHost.settle(200);
        assertTrue(AppHost.texts(s).contains("نظری ثبت نشده است."));
        // contractor_message shows contractor 3's text in a dialog, which is closed with its close
        // view.
        row(s, R.id.recyclerView, 1).findViewById(R.id.contractor_message).performClick();
        AppHost.settle(200);
        assertTrue(AppHost.texts(s).contains("نظافت راه‌پله و اداری"));
        tap(R.id.close);

        // Choosing the first row assigns contractor 1 and sets status 1. It updates price and
        // level to the shown 333,333 and group 3, then finishes the screen with a toast.
        row(s, R.id.recyclerView, 0).findViewById(R.id.select_contractor).performClick();
        AppHost.settle(1500);
        assertTrue(s.isFinishing());
        assertEquals("هزینه و سطح سفارش به‌روز شد", ShadowToast.getTextOfLatestToast());
        JSONObject o = AppHost.server.order(open);
        assertEquals(1, o.getInt("contractor_id"));
        assertEquals(1, o.getInt("status"));
        assertEquals(333333, o.getInt("price"));
        assertEquals(3, o.getInt("group_id"));

        // Once a contractor is assigned, MainActivity no longer redirects, and follow finds
        // nothing started.
        AppHost.launch(MainActivity.class, null);
        assertNull(AppHost.follow());
    }

    @Test
    public void aSuggestionTakenMeanwhileIsRefused() throws Exception {
        // Contractor 2 is the only suggestion for the waiting home order.
        int user = AppHost.signedInUser("09127000108", "نگار", "صادقی");
        int open = homeOrder(user, 450000);
        AppHost.server.suggestContractor(open, 2);
        AppHost.launch(MainActivity.class, null);
        Activity s = AppHost.follow();
        AppHost.settle(1000);
        // The server assigns contractor 4 after the suggestion list has loaded.
        AppHost.server.assignContractor(open, 4);
        // The server refuses the choice. The toast says a contractor was already chosen, the
        // screen stays open, and contractor and price are unchanged.
        row(s, R.id.recyclerView, 0).findViewById(R.id.select_contractor).performClick();
        AppHost.settle(1000);
        assertEquals("برای این سفارش قبلا نظیف کار انتخاب شده است", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        assertEquals(4, AppHost.server.order(open).getInt("contractor_id"));
        assertEquals(450000, AppHost.server.order(open).getInt("price"));
    }

    @Test
    public void aFailedLoadClosesTheProgressDialog() throws Exception {
        // Opening the detail screen once yields the intent needed to relaunch it while the server
        // fails.
        int user = AppHost.signedInUser("09127000109", "نگار", "صادقی");
        homeOrder(user, 450000);
        Intent details = openFromList(0, R.id.detail_btn_detail_order).getIntent();
        try {
            // With a false status, neither the list nor the detail screen leaves its progress
            // dialog showing.
            AppHost.server.setStatusFalse(true);
            AppHost.launch(OrderListActivity.class, null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            AppHost.launch(OrderDetailNewActivity.class, details);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            AppHost.server.setStatusFalse(false);
            // An unreachable BaseURL must close the detail screen's dialog as well.
            GlobalData.BaseURL = "http://127.0.0.1:1/";
            AppHost.launch(OrderDetailNewActivity.class, details);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            AppHost.server.setStatusFalse(false);
            AppHost.startServer();
        }
    }

    @Test
    public void orderDetailWithTheServerDownClosesItsDialogsAndRepeatWaitsForTheOrder() throws Exception {
        // Status 1 keeps change-contractor and cancel enabled.
        int user = AppHost.signedInUser("09127000110", "نگار", "صادقی");
        AppHost.server.setOrderStatus(homeOrder(user, 450000), 1);
        Activity d = openFromList(0, R.id.detail_btn_manage_order);
        // From here every request fails at the network level.
        GlobalData.BaseURL = "http://127.0.0.1:1/";
        try {
            // A failed change closes its progress dialog and shows the send error.
            d.findViewById(R.id.detail_btn_change_contractor).performClick();
            answerYes();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(AppHost.screen(d).contains("خطا در ثبت درخواست"));
            // A failed cancel also leaves no dialog showing.
            d.findViewById(R.id.detail_btn_cancel_order).performClick();
            AppHost.settle(200);
            tap(R.id.cancel_dialog_btn_yes);
            AppHost.settle(1000);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // A new OrderDetail with the same intent cannot load the order, so the repeat button
            // starts no screen.
            Activity unloaded = AppHost.launch(OrderDetail.class, d.getIntent());
            unloaded.findViewById(R.id.detail_btn_repeat_order).performClick();
            assertNull(shadowOf(unloaded).getNextStartedActivity());
        } finally {
            AppHost.startServer();
        }
    }

    @Test
    public void suggestionsCloseWhenTheyCannotLoadAndTellAFailedPriceUpdate() throws Exception {
        int user = AppHost.signedInUser("09127000111", "نگار", "صادقی");
        int open = homeOrder(user, 450000);
        AppHost.server.suggestContractor(open, 2);
        // The intent is built by hand with Order_Id so the screen can be launched directly.
        Intent suggestions = new Intent(RuntimeEnvironment.getApplication(), SuggestedContractorActivity.class).putExtra("Order_Id", open);
        GlobalData.BaseURL = "http://127.0.0.1:1/";
        try {
            // With no server answering, the suggestions screen finishes at once.
            assertTrue(AppHost.launch(SuggestedContractorActivity.class, suggestions).isFinishing());
            AppHost.startServer();
            // an empty reply fails the update as a dropped connection does
            AppHost.server.setErrorStatus("update/amount/level", 200);
            // Loading works, and choosing assigns contractor 2. The amount-and-level update then
            // fails, so a toast is shown and the screen stays open.
            Activity s = AppHost.launch(SuggestedContractorActivity.class, suggestions);
            AppHost.settle(1000);
            row(s, R.id.recyclerView, 0).findViewById(R.id.select_contractor).performClick();
            AppHost.settle(1000);
            assertEquals(2, AppHost.server.order(open).getInt("contractor_id"));
            assertTrue(ShadowToast.shownToastCount() > 0);
            assertFalse(s.isFinishing());
        } finally {
            AppHost.server.setErrorStatus("update/amount/level", 0);
            AppHost.startServer();
        }
    }
}

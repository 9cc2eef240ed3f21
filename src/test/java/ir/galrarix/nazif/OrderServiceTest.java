/*
 * Tests the first ordering step under Robolectric: the category list, the area and service pickers
 * for home and office, the stair screen in hourly and contract modes, and the catering type list,
 * each up to the screen opened next. The screens write their choices into static fields of
 * GlobalData and the assertions read them back, so newProcess clears those fields and the recorded
 * intents before each test. Some tests also call it part-way through to start a second scenario
 * from scratch. The helpers tap list rows, click a button a given number of times, take the latest
 * requested screen, and search the visible text, so most steps go through the same views a user
 * would press.
 */
package ir.galrarix.nazif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 4: choosing a service and its parameters, up to where OrderParamOne opens. */
@RunWith(RobolectricTestRunner.class)
public class OrderServiceTest {
    /**
     * Runs before every test, and several tests also call it directly between scenarios. The
     * server is started before any screen is launched.
     */
    @Before
    public void newProcess() throws Exception {
        AppHost.startServer();
        // The selections are static, so without this reset a flag or job id set by one test or
        // scenario would still be set in the next and could make its assertions pass or fail
        // falsely.
        GlobalData.selected_job_id = 0;
        GlobalData.selected_home_job_param_l_one_id.clear();
        GlobalData.selected_office_job_param_l_one_id.clear();
        GlobalData.selected_stair_hour_job_param_l_one_id.clear();
        GlobalData.h_kitchen = GlobalData.h_window = GlobalData.h_furnitures = GlobalData.h_wall = false;
        GlobalData.o_window = GlobalData.o_wall = false;
        GlobalData.s_elevator = GlobalData.s_window = GlobalData.s_yard = false;
        // Intents recorded so far are dropped so that started() only reports screens requested
        // after this point.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Taps row {@code position} of a list (view {@code id} inside the row, or the row itself when 0). */
    private static void tap(Activity a, int list, int position, int id) {
        // Rows are only bound once the RecyclerView has been measured and laid out. Without these
        // two calls findViewHolderForAdapterPosition returns null and the next line throws.
        RecyclerView rv = a.findViewById(list);
        // The width is exactly 480, and the height may grow to 8000, which leaves room for the
        // short lists these tests use.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        // A position with no bound row gives null here, and the test fails with a
        // NullPointerException instead of silently tapping nothing.
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    private static void click(Activity a, int id, int times) {
        // Counters are stepped by repeated clicks; a count of zero clicks nothing.
        for (int i = 0; i < times; i++) a.findViewById(id).performClick();
    }

    /** The screen the app asked for last (forgetting the others), or null. */
    private static Class<?> started() throws Exception {
        // Robolectric hands back the most recent start request. Clearing afterwards discards any
        // older ones, so a later call returns null unless a new screen is requested.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The intent must name its component, otherwise getComponent() is null and this line
        // throws.
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    private static void has(Activity a, String text) {
        String shown = AppHost.texts(a);
        // The whole shown text is the failure message, so a failing check shows what appeared
        // instead of the expected words.
        assertTrue(shown, shown.contains(text));
    }

    @Test
    public void categoriesFromTheServerOpenEachServicesParameterScreen() throws Exception {
        // A signed-in user is needed before MainActivity can open the order screen.
        AppHost.signedInUser("09124000001", "مریم", "احمدی");
        Activity main = AppHost.launch(MainActivity.class, null);
        main.findViewById(R.id.main_btn_submit_new_order).performClick();
        Activity order = AppHost.follow();
        assertEquals(NewOrderActivty.class, order.getClass());
        has(order, "نظافت راه‌پله");

        // Next with no category chosen must only show a warning; the null from started() confirms
        // that no screen was requested.
        click(order, R.id.new_order_btn_next, 1);
        has(order, "باید یکی از خدمات ما را انتخاب کنید");
        assertNull(started());

        // The two arrays run parallel to the rows. Row i must show descriptions[i] and open
        // screens[i], and selected_job_id is expected to be i + 1, so job ids follow the list
        // order starting at 1.
        String[] descriptions = {"نظافت کامل منزل", "ساعتی یا قراردادی", "دفاتر و شرکت‌ها", "جشن، مهمانی، همایش"};
        Class<?>[] screens = {OrderParamOne.class, StairJobActivity.class, OrderParamOne.class, catering.class};
        for (int i = 0; i < 4; i++) {
            // The field is cleared each round so the check below reads the value written by this
            // row's next click, not the 3.0 left by an earlier row. The stair row (i == 1) is
            // expected to leave it null.
            GlobalData.OrderSuggestedTime = null;
            tap(order, R.id.neworder_rcy_jobs, i, R.id.job_root);
            // The description view changes as soon as a row is tapped, before next is pressed.
            assertEquals(descriptions[i], AppHost.text(order, R.id.new_order_viewer_description));
            click(order, R.id.new_order_btn_next, 1);
            assertEquals(screens[i], started());
            assertEquals(i + 1, GlobalData.selected_job_id);
            assertEquals(i == 1 ? null : 3.0, GlobalData.OrderSuggestedTime);
        }
    }

    @Test
    public void homeMetersAndServicesGiveTheSuggestedTime() throws Exception {
        HomeJobParametersLevelOne home = AppHost.launch(HomeJobParametersLevelOne.class, null);
        // The area starts at 50 m, and one down click is refused with the minimum-area warning.
        assertEquals("50", HomeJobParametersLevelOne.input_meter.getText().toString());
        click(home, R.id.home_job_btn_meter_down, 1);
        has(home, "کمتر از 50 متر نمیتوانید انتخاب کنید");
        tap(home, R.id.home_job_rcy_params, 0, 0);                 // kitchen: no time at 50 m
        assertEquals("3", HomeJobParametersLevelOne.input_time.getText().toString());
        click(home, R.id.home_job_btn_meter_up, 1);                // 75 m: 3 + 1.5 per service
        assertEquals("4.5", HomeJobParametersLevelOne.input_time.getText().toString());
        // The field shows 4.5, but the value stored on leaving is 5.0, so the screen raises the
        // half hour when it moves on.
        click(home, R.id.home_job_btn_next, 1);
        assertEquals(OrderParamOne.class, started());
        assertEquals(5.0, GlobalData.OrderSuggestedTime, 0);
        assertTrue(GlobalData.h_kitchen);

        // A second scenario in the same test: the statics are reset and the screen relaunched, so
        // the kitchen choice made above does not carry over.
        newProcess();
        home = AppHost.launch(HomeJobParametersLevelOne.class, null);
        click(home, R.id.home_job_btn_meter_up, 3);                // 125 m: 125/25
        assertEquals("5", HomeJobParametersLevelOne.input_time.getText().toString());
        tap(home, R.id.home_job_rcy_params, 3, 0);                 // wall, then carpets: 2 h each
        tap(home, R.id.home_job_rcy_params, 2, 0);
        assertEquals("9", HomeJobParametersLevelOne.input_time.getText().toString());
        click(home, R.id.home_job_btn_meter_up, 1);                // 150 m: 6 + 3 per service
        assertEquals("12", HomeJobParametersLevelOne.input_time.getText().toString());
        // At 12 h the first next is refused with the over-limit warning, the field is lowered to
        // 10, and no screen starts. The second next goes through with 10.
        click(home, R.id.home_job_btn_next, 1);
        has(home, "بیش از مدت مجاز است");
        assertEquals("10", HomeJobParametersLevelOne.input_time.getText().toString());
        assertNull(started());
        click(home, R.id.home_job_btn_next, 1);
        assertEquals(OrderParamOne.class, started());
        assertEquals(10.0, GlobalData.OrderSuggestedTime, 0);
        assertEquals(150, GlobalData.selectedMeters);
        // Rows 3 and 2 set h_wall and h_furnitures. Kitchen stays false because newProcess cleared
        // it before this scenario.
        assertTrue(GlobalData.h_wall && GlobalData.h_furnitures && !GlobalData.h_kitchen);

        newProcess();
        home = AppHost.launch(HomeJobParametersLevelOne.class, null);
        tap(home, R.id.home_job_rcy_params, 4, 0);                 // a fifth service, with no icon of its own
        // With the area text empty, the down button still gives the minimum warning. The 4.5 after
        // up matches 75 m with one service in the first scenario.
        HomeJobParametersLevelOne.input_meter.setText("");
        click(home, R.id.home_job_btn_meter_down, 1);
        has(home, "کمتر از 50 متر نمیتوانید انتخاب کنید");
        click(home, R.id.home_job_btn_meter_up, 1);                // an empty area counts as 50 m
        assertEquals("4.5", HomeJobParametersLevelOne.input_time.getText().toString());
        HomeJobParametersLevelOne.input_time.setText("");
        click(home, R.id.home_job_btn_next, 1);                    // an empty time counts as the base 3 h
        assertEquals(OrderParamOne.class, started());
        assertEquals(3.0, GlobalData.OrderSuggestedTime, 0);
    }

    @Test
    public void officeMetersAndServicesGiveTheSuggestedTime() throws Exception {
        OfficeJobParametersLevelOne office = AppHost.launch(OfficeJobParametersLevelOne.class, null);
        tap(office, R.id.office_job_rcy_params, 0, 0);             // windows: no time at 50 m
        click(office, R.id.office_job_btn_meter_up, 1);            // 75 m: 3 + 1.5 per service
        tap(office, R.id.office_job_rcy_params, 1, 0);             // wall: one hour
        // 4.5 from 75 m with one service, plus the wall's hour, gives 5.5. On leaving it is stored
        // as 6.0, the same raise to a whole hour as on the home screen.
        assertEquals("5.5", OfficeJobParametersLevelOne.input_time.getText().toString());
        click(office, R.id.office_job_btn_next, 1);
        assertEquals(OrderParamOne.class, started());
        assertEquals(6.0, GlobalData.OrderSuggestedTime, 0);
        assertTrue(GlobalData.o_window && GlobalData.o_wall);

        newProcess();
        office = AppHost.launch(OfficeJobParametersLevelOne.class, null);
        click(office, R.id.office_job_btn_meter_up, 4);            // 150 m: 150/25
        tap(office, R.id.office_job_rcy_params, 1, 0);
        click(office, R.id.office_job_btn_meter_up, 1);            // 175 m: 7 + 3 per service
        // 10 h is accepted on the first next here, whereas the home screen lowered its 12 to 10
        // first.
        assertEquals("10", OfficeJobParametersLevelOne.input_time.getText().toString());
        click(office, R.id.office_job_btn_next, 1);
        assertEquals(OrderParamOne.class, started());
        assertEquals(10.0, GlobalData.OrderSuggestedTime, 0);
        assertEquals(175, GlobalData.selectedMeters);
        // Only row 1 was tapped in this scenario, and the window flag from the first one was
        // cleared by newProcess.
        assertTrue(GlobalData.o_wall && !GlobalData.o_window);

        newProcess();
        office = AppHost.launch(OfficeJobParametersLevelOne.class, null);
        tap(office, R.id.office_job_rcy_params, 2, 0);             // a third service, with no icon of its own
        OfficeJobParametersLevelOne.input_meter.setText("");
        click(office, R.id.office_job_btn_meter_down, 1);
        has(office, "کمتر از 50 متر نمیتوانید انتخاب کنید");
        click(office, R.id.office_job_btn_meter_up, 1);            // an empty area counts as 50 m
        assertEquals("4.5", OfficeJobParametersLevelOne.input_time.getText().toString());
        OfficeJobParametersLevelOne.input_time.setText("");
        click(office, R.id.office_job_btn_next, 1);                // an empty time counts as the base 3 h
        assertEquals(OrderParamOne.class, started());
        assertEquals(3.0, GlobalData.OrderSuggestedTime, 0);
    }

    @Test
    public void stairHourlyFloorsUnitsAndServicesGiveTheTime() throws Exception {
        Activity stair = AppHost.launch(StairJobActivity.class, null);
        // Next before choosing contract or hourly mode is refused and starts nothing.
        click(stair, R.id.stair_btn_next, 1);
        has(stair, "یکی از گزینه های کنتراتی یا ساعتی را انتخاب کنید.");
        assertNull(started());
        click(stair, R.id.stair_btn_hour, 1);
        AppHost.settle(500);
        tap(stair, R.id.stair_rcy_jobs, 0, 0);                     // elevator: 4 floors give 2 + 0.3
        has(stair, "زمان مورد نیاز 2.0 ساعت");
        click(stair, R.id.stair_btn_next, 1);                      // under 3 hours is raised to 3
        assertEquals(OrderParamOne.class, started());
        // The hourly stair order keeps job id 2; the contract mode in the next test stores 5.
        assertEquals(2, GlobalData.selected_job_id);
        assertEquals(3.0, GlobalData.OrderSuggestedTime, 0);
        // The floor and unit counters start at 4 and 1, which are the values stored when they are
        // left alone.
        assertEquals(4, GlobalData.selectedStair);
        assertEquals(1.0, GlobalData.selectedNeighbors, 0);
        assertTrue(GlobalData.s_elevator);

        newProcess();
        stair = AppHost.launch(StairJobActivity.class, null);
        click(stair, R.id.stair_btn_hour, 1);
        AppHost.settle(500);
        // 4 floors plus 3 gives 7, and 1 unit plus 2 gives 3. Rows 1 and 2 are window and yard, as
        // the flags checked later show.
        click(stair, R.id.stair_btn_stair_up, 3);
        click(stair, R.id.stair_btn_neighbor_up, 2);
        tap(stair, R.id.stair_rcy_jobs, 1, 0);
        tap(stair, R.id.stair_rcy_jobs, 2, 0);                     // 7 floors, 3 units: 4 + 2 x 1 + 2 x 0.6
        has(stair, "زمان مورد نیاز 7.0 ساعت");
        ((EditText) stair.findViewById(R.id.stair_input_stair)).setText("20");
        click(stair, R.id.stair_btn_neighbor_up, 1);               // 20 floors, 4 units: capped at 10
        has(stair, "شما باید برای انجام این کار بیش از یک سفارش ثبت نمایید");
        has(stair, "زمان مورد نیاز 10.0 ساعت");
        click(stair, R.id.stair_btn_next, 1);
        assertEquals(OrderParamOne.class, started());
        assertEquals(10.0, GlobalData.OrderSuggestedTime, 0);
        assertEquals(20, GlobalData.selectedStair);
        assertEquals(4.0, GlobalData.selectedNeighbors, 0);
        assertTrue(GlobalData.s_window && GlobalData.s_yard && !GlobalData.s_elevator);

        newProcess();
        stair = AppHost.launch(StairJobActivity.class, null);
        click(stair, R.id.stair_btn_hour, 1);
        AppHost.settle(500);
        ((EditText) stair.findViewById(R.id.stair_input_stair)).setText("");
        tap(stair, R.id.stair_rcy_jobs, 0, 0);                     // an empty floor count counts as 1 floor
        has(stair, "زمان مورد نیاز 1.0 ساعت");
        // The up button also reads the empty field as one floor and turns it into 2.
        click(stair, R.id.stair_btn_stair_up, 1);
        assertEquals("2", AppHost.text(stair, R.id.stair_input_stair));
    }

    @Test
    public void stairContractPriceFromFloorsUnitsAndItems() throws Exception {
        Activity stair = AppHost.launch(StairJobActivity.class, null);
        click(stair, R.id.stair_btn_contrat, 1);
        AppHost.settle(500);
        // The defaults in contract mode are 4 floors and 1 unit. The 290,000 they add up to is
        // below the minimum, so 300,000 is charged.
        has(stair, "هزینه انجام کار 300000 تومان");                 // 4 x 20000 + 200000 + door 10000, min 300000
        click(stair, R.id.stair_btn_next, 1);
        assertEquals(OrderParamOne.class, started());
        // A contract order is stored under job id 5, with its cost, a 3-hour time and one door.
        assertEquals(5, GlobalData.selected_job_id);
        assertEquals(300000, GlobalData.selectedCost);
        assertEquals(3.0, GlobalData.OrderSuggestedTime, 0);
        assertEquals(1, GlobalData.selectedDoors);

        stair = AppHost.launch(StairJobActivity.class, null);
        click(stair, R.id.stair_btn_contrat, 1);
        AppHost.settle(500);
        click(stair, R.id.stair_btn_neighbor_up, 2);               // 4 x 40000 + 200000 + 10000
        // With 4 floors, the elevator costs 4 × 800 = 3,200. Two parking clicks make 20 m × 1,000
        // = 20,000. So 370,000 + 3,200 + 20,000 = 393,200.
        tap(stair, R.id.stair_rcy__contjobs, 3, R.id.stair_contrat_btn_value_up);   // elevator: 800 a floor
        tap(stair, R.id.stair_rcy__contjobs, 0, R.id.stair_contrat_btn_value_up);   // parking: 10 m at 1000
        tap(stair, R.id.stair_rcy__contjobs, 0, R.id.stair_contrat_btn_value_up);
        has(stair, "هزینه انجام کار 393200 تومان");
        click(stair, R.id.stair_btn_stair_up, 1);                  // 5 x 40000 + 200000 + 10000 + 4000 + 20000
        has(stair, "هزینه انجام کار 434000 تومان");
        click(stair, R.id.stair_btn_next, 1);
        assertEquals(OrderParamOne.class, started());
        assertEquals(434000, GlobalData.selectedCost);
        assertEquals(3.0, GlobalData.OrderSuggestedTime, 0);
        // The elevator count follows the floor count up to 5, and the parking area stays at 20 m.
        assertEquals(5, GlobalData.selectedElevators);
        assertEquals(20, GlobalData.selectedParkings);
        assertEquals(5, GlobalData.selectedStair);
        assertEquals(3.0, GlobalData.selectedNeighbors, 0);

        stair = AppHost.launch(StairJobActivity.class, null);
        click(stair, R.id.stair_btn_contrat, 1);
        AppHost.settle(500);
        ((EditText) stair.findViewById(R.id.stair_input_stair)).setText("30");
        click(stair, R.id.stair_btn_neighbor_up, 5);               // 30 x 70000 + 210000: an 11-hour band
        has(stair, "هزینه انجام کار 2310000 تومان");
        // Over the band the contract order is refused with the multiple-orders warning, and no
        // screen is requested.
        click(stair, R.id.stair_btn_next, 1);
        has(stair, "شما باید برای انجام این کار بیش از یک سفارش ثبت نمایید");
        assertNull(started());
    }

    @Test
    public void contractElevatorIsPricedPerFloorAndTheFloorCountStopsAtOne() throws Exception {
        Activity stair = AppHost.launch(StairJobActivity.class, null);
        click(stair, R.id.stair_btn_contrat, 1);
        AppHost.settle(500);
        // Six units, and 4 floors stepped down to 1. Three parking clicks make 30 m, and one
        // elevator click covers that single floor.
        click(stair, R.id.stair_btn_neighbor_up, 5);
        click(stair, R.id.stair_btn_stair_down, 3);
        for (int i = 0; i < 3; i++) tap(stair, R.id.stair_rcy__contjobs, 0, R.id.stair_contrat_btn_value_up);
        tap(stair, R.id.stair_rcy__contjobs, 3, R.id.stair_contrat_btn_value_up);
        has(stair, "هزینه انجام کار 310800 تومان");                 // 70000 + 200000 + 10000 + 30000 + 800
        // At one floor the down button is refused and the price stays the same.
        click(stair, R.id.stair_btn_stair_down, 1);
        has(stair, "کمتر از این ممکن نیست");
        has(stair, "هزینه انجام کار 310800 تومان");
        click(stair, R.id.stair_btn_stair_up, 1);
        // Two floors: 2 × 70,000 + 200,000 + 10,000 + 30,000 + 2 × 800 = 381,600.
        has(stair, "هزینه انجام کار 381600 تومان");
        tap(stair, R.id.stair_rcy__contjobs, 3, R.id.stair_contrat_btn_value_down);
        // One elevator down click removes the charge for both floors, 1,600, at once; up puts it
        // all back.
        has(stair, "هزینه انجام کار 380000 تومان");
        tap(stair, R.id.stair_rcy__contjobs, 3, R.id.stair_contrat_btn_value_up);
        has(stair, "هزینه انجام کار 381600 تومان");
        ((EditText) stair.findViewById(R.id.stair_input_stair)).setText("3");
        tap(stair, R.id.stair_rcy__contjobs, 3, R.id.stair_contrat_btn_value_down);   // the 2 floors charged go
        has(stair, "هزینه انجام کار 380000 تومان");
        ((EditText) stair.findViewById(R.id.stair_input_stair)).setText("");
        tap(stair, R.id.stair_rcy__contjobs, 3, R.id.stair_contrat_btn_value_up);     // an empty count: one floor
        // 380,000 plus 800 for one floor. The floor charge is still the one for two floors,
        // because the typed text was never priced.
        has(stair, "هزینه انجام کار 380800 تومان");
    }

    @Test
    public void cateringTypeGoesOnToTheOrderParameters() throws Exception {
        Activity order = AppHost.launch(NewOrderActivty.class, null);
        tap(order, R.id.neworder_rcy_jobs, 3, R.id.job_root);
        click(order, R.id.new_order_btn_next, 1);
        Activity cater = AppHost.follow();
        assertEquals(catering.class, cater.getClass());
        // The category screen is not finished when catering opens, so it stays behind it.
        assertFalse(order.isFinishing());
        click(cater, R.id.new_order_btn_next, 1);
        has(cater, "لطفا نوع مراسم را انتخاب نمایید");
        assertNull(started());
        tap(cater, R.id.neworder_rcy_jobs, 0, R.id.job_root);
        // Two taps in a row: the later choice, row 3, is the one kept.
        tap(cater, R.id.neworder_rcy_jobs, 3, R.id.job_root);
        click(cater, R.id.new_order_btn_next, 1);
        assertEquals(OrderParamOne.class, started());
        assertEquals("سوگواری", GlobalData.catering_Name);
        // The job id comes from the catering category, which is row 3 of the category list, not
        // from the type chosen here.
        assertEquals(4, GlobalData.selected_job_id);
        assertEquals(3.0, GlobalData.OrderSuggestedTime, 0);

        // Launched directly this time, with no category tap before it: the type name is still
        // stored and OrderParamOne still opens.
        cater = AppHost.launch(catering.class, null);
        tap(cater, R.id.neworder_rcy_jobs, 2, R.id.job_root);
        click(cater, R.id.new_order_btn_next, 1);
        assertEquals(OrderParamOne.class, started());
        assertEquals("همایش", GlobalData.catering_Name);
    }
}

package ir.galrarix.nazif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void server() throws Exception {
        AppHost.startServer();
    }

    @After
    public void reset() {
        AppHost.server.setStatusFalse(false);
    }

    private Activity startFromLauncher() {
        AppHost.launch(SplashActivity.class, null);
        AppHost.settle(2700);
        return AppHost.follow();
    }

    @Test
    public void signedInUserIsGreetedAndOrdersFromTheServersCategories() throws Exception {
        int id = AppHost.signedInUser("09121110001", "مریم", "احمدی");
        AppHost.server.setCredit(id, 120000);
        Activity main = startFromLauncher();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("سلام مریم عزیز", AppHost.text(main, R.id.menu_viewer_name));
        assertTrue(AppHost.text(main, R.id.menu_viewer_credit).contains("120,000"));

        main.findViewById(R.id.main_btn_submit_new_order).performClick();
        Activity order = AppHost.follow();
        assertEquals(NewOrderActivty.class, order.getClass());
        String categories = AppHost.texts(order);
        assertTrue(categories, categories.contains("نظافت منزل"));
        assertTrue(categories, categories.contains("پذیرایی مجالس"));
    }

    @Test
    public void signedOutUserIsOfferedSignIn() {
        Activity main = startFromLauncher();
        assertTrue(AppHost.texts(main).contains("ورود / ثبت نام"));
        main.findViewById(R.id.main_viewer_login).performClick();
        AppHost.settle(200);
        assertTrue(AppHost.texts(main).contains("دریافت کد"));
    }

    @Test
    public void serverAnsweringStatusFalseLeavesTheStartScreenWithoutUserData() throws Exception {
        AppHost.signedInUser("09121110002", "رضا", "کریمی");
        AppHost.server.setStatusFalse(true);
        Activity main = startFromLauncher();
        assertEquals(MainActivity.class, main.getClass());
        assertFalse(AppHost.text(main, R.id.menu_viewer_name).contains("رضا"));
        assertFalse(AppHost.text(main, R.id.menu_viewer_credit).contains("اعتبار شما"));
    }
}

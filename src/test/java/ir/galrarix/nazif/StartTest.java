/*
 * Starts the app through SplashActivity or MainActivity against the test server and checks what a
 * signed-in or signed-out user sees. The checks cover the greeting and credit, the order
 * categories, where each side-menu entry leads, the update offer, and a server that answers with a
 * false status. The server is started before each test, and the status-false switch is turned off
 * after each one so that one test's setting does not carry into the next.
 */
package ir.galrarix.nazif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * Mimics a launcher start: after waiting on the splash screen, returns the activity it opened.
     */
    private Activity startFromLauncher() {
        AppHost.launch(SplashActivity.class, null);
        AppHost.settle(2700);
        return AppHost.follow();
    }

    @Test
    public void signedInUserIsGreetedAndOrdersFromTheServersCategories() throws Exception {
        int id = AppHost.signedInUser("09121110001", "مریم", "احمدی");
        // A credit of 120000 must appear with a thousands separator, as 120,000.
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
    public void eachSideMenuItemOpensItsScreen() throws Exception {
        AppHost.signedInUser("09121110003", "سارا", "نوری");
        // items and screens are parallel arrays: the menu entry at index i must open the screen at
        // index i, so the two must change together; law, about and questions all open WebBrowser.
        int[] items = {R.id.lyt_edit_profile, R.id.lyt_edit_history, R.id.lyt_edit_transactions,
                R.id.lyt_edit_comment, R.id.lyt_edit_ticket, R.id.lyt_edit_law, R.id.lyt_edit_address,
                R.id.lyt_credit, R.id.lyt_edit_message, R.id.lyt_edit_invite, R.id.lyt_edit_nazif,
                R.id.lyt_edit_about, R.id.lyt_edit_questions};
        Class<?>[] screens = {ProfileActivity.class, OrderListActivity.class, TransActionActivity.class,
                Comments.class, newTicketList.class, WebBrowser.class, AddressActivity.class,
                CreditActivity.class, Messages.class, FreeCreditActivity.class, NazifList.class,
                WebBrowser.class, WebBrowser.class};
        for (int i = 0; i < items.length; i++) {
            // Each entry is tried from a newly launched main screen, with the menu opened again.
            Activity main = AppHost.launch(MainActivity.class, null);
            main.findViewById(R.id.home_btn_menu).performClick();
            main.findViewById(items[i]).performClick();
            Activity opened = AppHost.follow();
            assertEquals(screens[i], opened.getClass());
            assertFalse(opened.isFinishing());
        }
        Activity main = AppHost.launch(MainActivity.class, null);
        // The call entry only starts a dial intent, so the next started intent is checked for its
        // action rather than followed.
        main.findViewById(R.id.lyt_callo).performClick();
        assertEquals(android.content.Intent.ACTION_DIAL, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getAction());
    }

    /** An installed version older than the server's is offered the update, unless the user has left the screen. */
    @Test
    public void aNewerVersionIsOfferedUnlessTheMainScreenIsClosing() throws Exception {
        AppHost.signedInUser("09121110004", "نیما", "فرهادی");
        // Sets the installed versionName to 1.15 so the app sees itself as older than the server's
        // version.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.15";
        AppHost.launch(MainActivity.class, null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof dialog_demo && update.isShowing());
        update.dismiss();
        Activity main;
        synchronized (AppHost.server) { // the server answers only after the user's tap
            main = AppHost.launch(MainActivity.class, null);
            main.findViewById(R.id.home_btn_menu).performClick();
            main.findViewById(R.id.lyt_edit_profile).performClick();
        }
        AppHost.settle(800);
        // Leaving for the profile finishes MainActivity before the server's answer is handled, so
        // no update dialog may be showing afterwards.
        assertTrue(main.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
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
        // With a false status the app still reaches MainActivity, but the name and credit are not
        // filled in.
        assertEquals(MainActivity.class, main.getClass());
        assertFalse(AppHost.text(main, R.id.menu_viewer_name).contains("رضا"));
        assertFalse(AppHost.text(main, R.id.menu_viewer_credit).contains("اعتبار شما"));
    }
}

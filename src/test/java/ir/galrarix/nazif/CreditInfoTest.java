/*
 * Robolectric tests reach the credit, transactions, invite, my-contractors and information screens
 * mostly through MainActivity's side menu, against the local test server started before each test.
 * fromMenu opens the menu, clicks an item and returns the screen it started through
 * AppHost.follow. search fills the contractor code field and runs a lookup. Some tests make the
 * server fail through setStatusFalse, setErrorStatus or an unreachable BaseURL. The @After hook
 * and the try/finally blocks undo these, so later code sees a working server.
 */
package ir.galrarix.nazif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CreditInfoTest {
    @Before
    public void server() throws Exception {
        AppHost.startServer();
    }

    @After
    public void reset() {
        // Clears the failure flag that some tests set, even when a test stops at a failed
        // assertion.
        AppHost.server.setStatusFalse(false);
    }

    /** Opens a side-menu item of MainActivity and starts the screen it asks for. */
    private static Activity fromMenu(int item) {
        Activity main = AppHost.launch(MainActivity.class, null);
        // The menu button is clicked before the item, in the order a user would tap them.
        main.findViewById(R.id.home_btn_menu).performClick();
        main.findViewById(item).performClick();
        return AppHost.follow();
    }

    @Test
    public void topUpOpensThePaymentPageAndTheMenuShowsTheNewCredit() throws Exception {
        int id = AppHost.signedInUser("09129000001", "نرگس", "صادقی");
        Activity credit = fromMenu(R.id.lyt_credit);
        assertEquals(CreditActivity.class, credit.getClass());
        ((EditText) credit.findViewById(R.id.input_credit)).setText("150000");
        credit.findViewById(R.id.btn_pay).performClick();
        Intent page = shadowOf(credit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The payment page opens as a view Intent whose URL carries the amount, the user id,
        // order_id=0 and pay_type=3.
        assertEquals(GlobalData.BaseURL + "api/pay.php?amount=150000&user_id=" + id + "&order_id=0&pay_type=3",
                page.getDataString());
        // pay records the payment on the server side. A fresh MainActivity must then show 150000
        // formatted as "150,000" and keep it in preferences.
        AppHost.server.pay(id, 0, 150000, 3);
        Activity main = AppHost.launch(MainActivity.class, null);
        assertEquals("اعتبار شما : 150,000 تومان", AppHost.text(main, R.id.menu_viewer_credit));
        assertEquals(150000, App.preferences.getInt("credit", 0));
    }

    @Test
    public void transactionsListTheUsersTurnoverWithItsFigures() throws Exception {
        int inviter = AppHost.signedInUser("09129000003", "نرگس", "صادقی");
        Activity empty = fromMenu(R.id.lyt_edit_transactions);
        assertEquals(TransActionActivity.class, empty.getClass());
        assertTrue(AppHost.texts(empty).contains("تراکنشی ثبت نشده است"));

        // pay returns the tracking code that the list must show.
        String track = AppHost.server.pay(inviter, 0, 1250000, 3);
        String code = AppHost.server.user(inviter).getString("invite_code");
        // A new user signs in with the inviter's code and verifies it, which earns the inviter the
        // gift. Example: 1,250,000 plus 20,000 gives the 1,270,000 credit asserted below.
        AppHost.call("api/login_customer.php?mobile=09129000004&invitation_code=" + code, null);
        AppHost.call("api/check_login_customer.php?mobile=09129000004&code=" + AppHost.server.lastCode("09129000004"), null);
        Activity list = fromMenu(R.id.lyt_edit_transactions);
        String texts = AppHost.texts(list);
        assertTrue(texts, texts.contains("اعتبار فعلی شما : 1,270,000تومان"));
        // The row date is today's ISO date converted by HelperCalendar.g2j.
        assertTrue(texts, texts.contains("افزایش اعتبار\n1,250,000 تومان\n" + HelperCalendar.g2j(java.time.LocalDate.now().toString())));
        assertTrue(texts, texts.contains("کد پیگیری: " + track));
        assertTrue(texts, texts.contains("هدیه معرفی\n20,000 تومان\n"));
        // Splitting on the label gives one more part than there are occurrences, as long as it is
        // not the final text. So this allows exactly one tracking code: the top-up has one and the
        // invite gift has none.
        assertEquals(1, texts.split("کد پیگیری").length - 1);
        assertFalse(texts.contains("تراکنشی ثبت نشده است"));
    }

    @Test
    public void freeCreditShowsTheInviteCodeAndSharesTheInviteText() throws Exception {
        int id = AppHost.signedInUser("09129000005", "نرگس", "صادقی");
        String code = AppHost.server.user(id).getString("invite_code");
        App.editor.putString("invite_code", code).commit(); // as RegisterDialog stores it at sign-in
        Activity free = fromMenu(R.id.lyt_edit_invite);
        assertEquals(FreeCreditActivity.class, free.getClass());
        String texts = AppHost.texts(free);
        assertTrue(texts, texts.contains("کد دعوت شما : " + code));
        // The inviter message comes from the server seed's first_pay_percent entry.
        assertTrue(texts, texts.contains(AppHost.server.seed().getJSONObject("first_pay_percent").getString("inviter_message")));
        free.findViewById(R.id.viewer_share_code).performClick();
        Intent chooser = shadowOf(free).getNextStartedActivity();
        // The share is sent through a chooser that wraps the real Intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AppHost.server.seed().getJSONObject("first_pay_percent").getString("invited_message")
                + "\nکد دعوت : " + code, share.getStringExtra(Intent.EXTRA_TEXT));
        // With the server answering false, the screen finishes instead of showing an empty code.
        AppHost.server.setStatusFalse(true);
        Activity failed = AppHost.launch(FreeCreditActivity.class, null);
        assertTrue(failed.isFinishing());
    }

    private static void search(Activity list, String code) {
        ((EditText) list.findViewById(R.id.nazif_code)).setText(code);
        list.findViewById(R.id.search).performClick();
        AppHost.settle(600);
    }

    @Test
    public void myContractorsAddsByNazifCodeAndRemoves() throws Exception {
        int id = AppHost.signedInUser("09129000007", "نرگس", "صادقی");
        Activity list = fromMenu(R.id.lyt_edit_nazif);
        assertEquals(NazifList.class, list.getClass());
        assertTrue(AppHost.texts(list).contains("لیست نظیف کار شما خالی است."));
        // Each code is looked up and then added, with a longer wait for the add request.
        for (String code : new String[]{"1002", "1004"}) {
            search(list, code);
            list.findViewById(R.id.add).performClick();
            AppHost.settle(1500);
        }
        String texts = AppHost.texts(list);
        // Rows follow the order they were added, and each is followed by its remove button's text.
        assertTrue(texts, texts.contains("زهرا رضایی - کد : 1002\nحذف\nحسین کریمی - کد : 1004"));
        assertEquals(java.util.List.of(2, 4), AppHost.server.myContractors(id));

        RecyclerView rows = list.findViewById(R.id.rcy_nazif);
        // left is the count expected after each removal, first 1 and then 0. The first row is
        // removed each time and confirmed with the dialog's positive button, after which the
        // server and the RecyclerView must both hold left items.
        for (int left = 1; left >= 0; left--) {
            rows.getChildAt(0).findViewById(R.id.btn_block).performClick();
            AppHost.settle(200);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle(1500);
            assertEquals(left, AppHost.server.myContractors(id).size());
            assertEquals(left, rows.getChildCount());
        }
        assertFalse(AppHost.texts(list).contains("زهرا رضایی"));
    }

    @Test
    public void anEmptyUnknownOrListedCodeIsRefused() throws Exception {
        int id = AppHost.signedInUser("09129000008", "نرگس", "صادقی");
        Activity list = fromMenu(R.id.lyt_edit_nazif);
        // An empty code is refused with a message in the screen.
        search(list, "");
        assertTrue(AppHost.texts(list).contains("کد نظیف کار را وارد کنید."));
        search(list, "9999");
        assertTrue(AppHost.texts(list).contains("پیمانکاری با این کد وجود ندارد."));
        // Adding after a failed lookup is refused because no contractor was found.
        list.findViewById(R.id.add).performClick();
        AppHost.settle(200);
        assertTrue(AppHost.texts(list).contains("فیلد ها باید پر شوند"));
        // 1001 is added twice. The second attempt is refused as a duplicate, and the server keeps
        // it only once.
        for (int i = 0; i < 2; i++) {
            search(list, "1001");
            list.findViewById(R.id.add).performClick();
            AppHost.settle(1500);
        }
        assertTrue(AppHost.texts(list).contains("این نظیف کار در لیست شما وجود دارد"));
        assertEquals(java.util.List.of(1), AppHost.server.myContractors(id));
    }

    /** A refused list, and a lookup, add or removal the network fails: the wait dialog closes and a message shows. */
    @Test
    public void aRefusedListOrAFailedLookupAddOrRemoveClosesItsDialogAndSaysSo() throws Exception {
        int id = AppHost.signedInUser("09129000061", "نرگس", "صادقی");
        // A refused list request shows the same text as an empty list.
        AppHost.server.setStatusFalse(true);
        Activity list = AppHost.launch(NazifList.class, null);
        assertTrue(AppHost.texts(list).contains("لیست نظیف کار شما خالی است."));
        AppHost.server.setStatusFalse(false);
        // 1002 is added while the server works, and it is the only entry expected at the end.
        search(list, "1002");
        list.findViewById(R.id.add).performClick();
        AppHost.settle(1500);
        search(list, "1004");
        try {
            // Port 1 on the loopback address makes the requests fail to connect. 1004 was looked
            // up beforehand, so the add has a contractor to send.
            GlobalData.BaseURL = "http://127.0.0.1:1/";
            list.findViewById(R.id.add).performClick();
            AppHost.settle(600);
            assertTrue(AppHost.texts(list).contains("خطا در ثبت درخواست"));
            // The lookup itself now fails, with its own error text.
            search(list, "1004");
            assertTrue(AppHost.texts(list).contains("خطا در دریافت اطلاعات"));
            ((RecyclerView) list.findViewById(R.id.rcy_nazif)).getChildAt(0).findViewById(R.id.btn_block).performClick();
            AppHost.settle(200);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle(600);
            assertTrue(AppHost.texts(list).contains("خطا در ثبت درخواست"));
        } finally {
            // startServer runs in finally, before the server is queried below and even if an
            // assertion above fails.
            AppHost.startServer();
        }
        // Worked result: 1002 was added, the 1004 add failed and the removal failed, leaving only
        // contractor 2.
        assertEquals(java.util.List.of(2), AppHost.server.myContractors(id));
    }

    /** FAQ, about us and terms from the side menu; the website pages NewOrderActivty and RegisterDialog give. */
    @Test
    public void informationPagesShowFaqAboutUsTermsAndWebsitePages() throws Exception {
        AppHost.signedInUser("09129000009", "نرگس", "صادقی");
        Activity faq = fromMenu(R.id.lyt_edit_questions);
        ExpandableListView questions = faq.findViewById(R.id.listview1);
        // Expands the second question. Its answer must show, while the first question's answer
        // stays hidden.
        questions.performItemClick(questions.getChildAt(1), 1, 1);
        AppHost.settle(300);
        String texts = AppHost.texts(faq);
        assertTrue(texts, texts.contains("چگونه سفارش ثبت کنم؟") && texts.contains("آیا می‌توانم سفارش را لغو کنم؟"));
        assertTrue(texts, texts.contains("پرداخت به صورت نقدی، اعتباری یا آنلاین ممکن است."));
        assertFalse(texts, texts.contains("از صفحه اصلی دکمه ثبت سفارش"));

        texts = AppHost.texts(fromMenu(R.id.lyt_edit_about));
        assertTrue(texts, texts.contains("نظیف سامانه سفارش آنلاین خدمات نظافت"));
        texts = AppHost.texts(fromMenu(R.id.lyt_edit_law));
        assertTrue(texts, texts.contains("سفارش حداقل ۲۴ ساعت پیش") && texts.contains("هزینه نهایی بر اساس مدت زمان"));
        String[] paths = {"faq", "aboutus", "terms/conditions"};
        int[] items = {R.id.lyt_edit_questions, R.id.lyt_edit_about, R.id.lyt_edit_law};
        for (int i = 0; i < paths.length; i++) {
            // Each page's path answers 500 in turn. The expected value i > 0 means the about and
            // terms screens finish while the FAQ at i = 0 stays open, and each status is reset to
            // 0 in finally.
            AppHost.server.setErrorStatus(paths[i], 500);
            try { // the FAQ stays open with no questions, as when the network fails; the others close
                assertEquals(i > 0, fromMenu(items[i]).isFinishing());
            } finally {
                AppHost.server.setErrorStatus(paths[i], 0);
            }
        }

        // NewOrderActivty has its own about button, which opens the website page in a WebView.
        Activity order = AppHost.launch(NewOrderActivty.class, null);
        order.findViewById(R.id.lyt_edit_about).performClick();
        Activity about = AppHost.follow();
        assertEquals(GlobalData.BaseURL + "website/?page_id=9",
                shadowOf((WebView) about.findViewById(R.id.web_browser)).getLastLoadedUrl());
        // Clearing preferences signs the user out, so MainActivity offers the login view that
        // opens the register dialog.
        App.editor.clear().commit();
        Activity main = AppHost.launch(MainActivity.class, null);
        main.findViewById(R.id.main_viewer_login).performClick();
        AppHost.settle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.register_dialog_viewer_law).performClick();
        Activity terms = AppHost.follow();
        assertEquals(GlobalData.BaseURL + "website/?page_id=946",
                shadowOf((WebView) terms.findViewById(R.id.web_browser)).getLastLoadedUrl());
    }
}

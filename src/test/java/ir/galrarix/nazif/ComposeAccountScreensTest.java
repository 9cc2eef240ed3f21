/*
 * Exercises the account screens end to end against the local server: address add and edit, tickets
 * and replies, FAQ, terms, credit top-up and invitation. Each test signs a user up through
 * AppHost, fills fields by their hints with type and presses buttons by their labels with click.
 * await and shows wait for background answers. Outcomes are checked as the records the server
 * stored, the latest toast, and whether a screen is finishing or started another. Each signup
 * overwrites the user id stored in the app's preferences, so the screens act for the last user
 * signed up.
 */
package ir.galrarix.nazif;

import static ir.galrarix.nazif.AppHost.click;
import static ir.galrarix.nazif.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.galrarix.nazif.addresses.AddAddressActivity;
import ir.galrarix.nazif.addresses.EditAddressActivity;
import ir.galrarix.nazif.credit.CreditActivity;
import ir.galrarix.nazif.invitation.InvitationActivity;
import ir.galrarix.nazif.questions.QuestionsActivity;
import ir.galrarix.nazif.regulations.RegulationsActivity;
import ir.galrarix.nazif.ticket.NewTicketActivity;
import ir.galrarix.nazif.ticket.TicketActivity;
import ir.galrarix.nazif.ticket.TicketChatActivity;
import ir.galrarix.nazif.ticket.TicketsListActivity;

/**
 * The Compose-style account screens (issue 12): addresses, tickets, FAQ and terms, credit, invitation.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeAccountScreensTest {
    @Before
    public void server() throws Exception {
        // Creates the server on first use and sets GlobalData.BaseURL on each call, undoing the
        // terms test's change of URL.
        AppHost.startServer();
    }

    @Test
    public void addingAddressesStoresEachWithItsPositionAndArea() throws Exception {
        int user = AppHost.signedInUser("09121200001", "سارا", "احمدی");
        // Each row is title, address, phone, station, latitude, longitude; null coordinates leave
        // the form's starting position for the pick.
        String[][] items = {{"خانه", "تهران، خیابان آزادی", "02144556677", "مترو آزادی", null, null},
                {"محل کار", "تهران، شهرک غرب", "02188990011", "", "35.80", "51.40"}};
        for (String[] item : items) {
            Activity add = AppHost.launch(AddAddressActivity.class, null);
            fillAddress(add, item);
            // The screen closes once the server accepts the address.
            click(add, "ثبت آدرس", 1);
            // await returns quietly after its limit, so the assert below is what fails if the
            // screen never closed.
            await(add::isFinishing);
            assertTrue(add.isFinishing());
        }
        JSONArray stored = AppHost.server.addresses(user);
        assertEquals(2, stored.length());
        JSONObject home = stored.getJSONObject(0), work = stored.getJSONObject(1);
        assertEquals("خانه", home.getString("address_name"));
        assertEquals("تهران، خیابان آزادی", home.getString("address"));
        assertEquals("02144556677", home.getString("phone"));
        assertEquals("مترو آزادی", home.getString("nearby_station"));
        // With no coordinates typed, the stored latitude is exactly the form's starting position,
        // and its area is 5.
        assertEquals(35.69703758268826, home.getDouble("lat"), 1e-9);
        assertEquals(5, home.getInt("area"));
        assertEquals("محل کار", work.getString("address_name"));
        assertEquals(51.40, work.getDouble("long"), 1e-9);
        // The typed point 35.80, 51.40 is stored with area 2.
        assertEquals(2, work.getInt("area"));
    }

    @Test
    public void editingAnAddressUpdatesItFromTheExtrasItCarries() throws Exception {
        int user = AppHost.signedInUser("09121200002", "رضا", "نوری");
        // Two addresses with distinct ids, each edited in turn below.
        int first = AppHost.server.addAdditionalAddress(user, "خانه", "تهران، ونک", "0211", 35.75, 51.41, "ونک");
        int second = AppHost.server.addAdditionalAddress(user, "دفتر", "تهران، تجریش", "0212", 35.80, 51.43, "تجریش");
        for (int id : new int[]{first, second}) {
            JSONObject before = address(user, id);
            Activity edit = AppHost.launch(EditAddressActivity.class, editIntent(before));
            String form = AppHost.texts(edit);
            // The form starts from the extras, showing the address text and the selected-position
            // label, so no new pick is needed.
            assertTrue(form, form.contains(before.getString("address")) && form.contains("موقعیت انتخاب شده"));
            // A phone unique to each id shows which record each edit changed.
            type(edit, "تلفن", "0912" + id);
            click(edit, "ویرایش آدرس", 1);
            await(edit::isFinishing);
            assertTrue(edit.isFinishing());
        }
        // Only the phone changed; the name and latitude are as added.
        JSONObject edited = address(user, second);
        assertEquals("0912" + second, edited.getString("phone"));
        assertEquals("دفتر", edited.getString("address_name"));
        assertEquals(35.80, edited.getDouble("lat"), 1e-9);
        // The first address keeps its own edit, so the second edit did not overwrite it.
        assertEquals("0912" + first, address(user, first).getString("phone"));
    }

    @Test
    public void anAddressIsRefusedWithAnEmptyFieldOrNoPositionInTheRegion() throws Exception {
        int user = AppHost.signedInUser("09121200003", "مینا", "کریمی");
        Activity add = AppHost.launch(AddAddressActivity.class, null);
        // The name is left empty while the other fields are filled.
        type(add, "آدرس کامل", "تهران");
        type(add, "تلفن", "0213");
        click(add, "ثبت آدرس", 1);
        // The name is checked before the position.
        assertEquals("نام آدرس را وارد کنید", ShadowToast.getTextOfLatestToast());
        type(add, "عنوان آدرس", "خانه");
        click(add, "ثبت آدرس", 1);
        assertEquals("موقعیت خودرا از روی نقشه انتخاب نمایید", ShadowToast.getTextOfLatestToast());
        // 36.30, 59.60 lies outside the region the form accepts.
        type(add, "عرض جغرافیایی", "36.30");
        type(add, "طول جغرافیایی", "59.60");
        click(add, "انتخاب این نقطه", 1);
        // The pick is refused, so the next submit still has no position.
        assertEquals("خارج از محدوده مجاز برای انتخاب موقعیت", ShadowToast.getTextOfLatestToast());
        click(add, "ثبت آدرس", 1);
        assertEquals("موقعیت خودرا از روی نقشه انتخاب نمایید", ShadowToast.getTextOfLatestToast());
        // None of the refusals reached the server.
        assertEquals(0, AppHost.server.addresses(user).length());

        // Extras with no id and no coordinates: the form opens, but the server refuses the update.
        Activity edit = AppHost.launch(EditAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditAddressActivity.class).putExtra("address_name", "خانه").putExtra("address", "تهران").putExtra("phone", "0214"));
        click(edit, "ویرایش آدرس", 1);
        // Waits for the failure toast, since the answer comes from a background call.
        await(() -> "ثبت آدرس نا موفق بود دوباره تلاش کنید".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ثبت آدرس نا موفق بود دوباره تلاش کنید", ShadowToast.getTextOfLatestToast());
        // Neither refused form closes.
        assertFalse(add.isFinishing() || edit.isFinishing());
    }

    @Test
    public void sendingTicketsToADepartmentListsThem() throws Exception {
        int user = AppHost.signedInUser("09121200004", "لیلا", "موسوی");
        Activity form = AppHost.launch(NewTicketActivity.class, null);
        // Opens the department chooser; shows waits for its options to load.
        click(form, "انتخاب بخش مربوطه", 1);
        shows(form, "امور مالی");
        // The server stores this department as dep_id 2.
        click(form, "امور مالی", 1);
        type(form, "موضوع", "بازگشت وجه");
        type(form, "متن پیام", "مبلغ سفارش دو بار کم شد");
        click(form, "ارسال", 1);
        // Sending closes the form and starts the ticket list.
        await(form::isFinishing);
        assertTrue(form.isFinishing());
        Activity list = AppHost.follow();
        // The list shows the new subject once it loads.
        assertTrue(shows(list, "بازگشت وجه").contains("بازگشت وجه"));
        // The list's new-ticket button opens the form again.
        click(list, "تیکت جدید", 1);
        assertEquals(NewTicketActivity.class, AppHost.follow().getClass());
        JSONArray tickets = AppHost.server.tickets(user);
        assertEquals(1, tickets.length());
        assertEquals(2, tickets.getJSONObject(0).getInt("dep_id"));
        assertEquals("بازگشت وجه", tickets.getJSONObject(0).getString("subject"));
        // The message text is stored as the answer of the ticket's first message.
        assertEquals("مبلغ سفارش دو بار کم شد", tickets.getJSONObject(0).getJSONArray("messages").getJSONObject(0).getString("answer"));
    }

    @Test
    public void theSupportHubListsOnlyTheUsersTickets() throws Exception {
        // This user's ticket must stay out of the list; signing the second user up afterwards
        // replaces the id the screens use.
        int other = AppHost.signedInUser("09121200005", "امید", "رحیمی");
        ticket(other, "تیکت دیگری");
        int user = AppHost.signedInUser("09121200006", "نرگس", "صادقی");
        ticket(user, "سفارش لغو نشد");
        ticket(user, "کد تخفیف");
        Activity hub = AppHost.launch(TicketActivity.class, null);
        // The hub button opens the user's list; shows waits until the last ticket appears.
        click(hub, "تیکت‌های پشتیبانی", 1);
        String shown = shows(AppHost.follow(), "کد تخفیف");
        assertTrue(shown, shown.contains("سفارش لغو نشد") && shown.contains("کد تخفیف"));
        assertFalse(shown.contains("تیکت دیگری"));
    }

    @Test
    public void aTicketShowsItsAnswersAndTakesReplies() throws Exception {
        int user = AppHost.signedInUser("09121200007", "بهرام", "افشار");
        int id = ticket(user, "نظافتچی نیامد");
        // ticket sent one message; answerTicket adds a second.
        AppHost.server.answerTicket(id, "پیگیری می کنیم");
        Activity list = AppHost.launch(TicketsListActivity.class, null);
        shows(list, "نظافتچی نیامد");
        // Tapping the subject opens its chat.
        click(list, "نظافتچی نیامد", 1);
        Activity chat = AppHost.follow();
        assertTrue(shows(chat, "پیگیری می کنیم").contains("پیگیری می کنیم"));
        type(chat, "پاسخ شما", "هنوز خبری نشد");
        click(chat, "ارسال", 1);
        await(chat::isFinishing);
        assertTrue(chat.isFinishing());
        JSONArray messages = AppHost.server.tickets(user).getJSONObject(0).getJSONArray("messages");
        // Three messages: the first, the answer and the reply, in that order.
        assertEquals(3, messages.length());
        assertEquals("هنوز خبری نشد", messages.getJSONObject(2).getString("answer"));
        // The reply carries the user's first and last names joined by a space.
        assertEquals("بهرام افشار", messages.getJSONObject(2).getString("replier_name"));
    }

    @Test
    public void aTicketIsRefusedWithoutADepartmentOrWithAnEmptyField() throws Exception {
        int user = AppHost.signedInUser("09121200008", "پریسا", "جعفری");
        Activity form = AppHost.launch(NewTicketActivity.class, null);
        type(form, "موضوع", "سوال");
        type(form, "متن پیام", "متن");
        // With fields filled but no department, the department check fires first.
        click(form, "ارسال", 1);
        assertEquals("بخش مربوطه باید انتخاب گردد", ShadowToast.getTextOfLatestToast());
        click(form, "انتخاب بخش مربوطه", 1);
        shows(form, "پشتیبانی");
        click(form, "پشتیبانی", 1);
        // After a department is chosen, clearing the message triggers the empty-field toast.
        type(form, "متن پیام", "");
        click(form, "ارسال", 1);
        assertEquals("فیلدها باید پر شود", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppHost.server.tickets(user).length());

        int id = ticket(user, "سوال دیگر");
        // The chat screen takes its ticket from GlobalData.ticketId, not from an extra.
        GlobalData.ticketId = id;
        Activity chat = AppHost.launch(TicketChatActivity.class, null);
        // An empty reply is refused, and the ticket still holds its single message.
        click(chat, "ارسال", 1);
        assertEquals("فیلد پاسخ پر شود", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppHost.server.tickets(user).getJSONObject(0).getJSONArray("messages").length());
        // Neither refused screen closes.
        assertFalse(form.isFinishing() || chat.isFinishing());
    }

    @Test
    public void theFaqOpensOneAnswerAtATime() {
        Activity faq = AppHost.launch(QuestionsActivity.class, null);
        // shows waits until the questions load; no answer shows before a question is tapped.
        String shown = shows(faq, "آیا می‌توانم سفارش را لغو کنم؟");
        assertTrue(shown, shown.contains("چگونه سفارش ثبت کنم؟") && shown.contains("آیا می‌توانم سفارش را لغو کنم؟"));
        assertFalse(shown.contains("پرداخت به صورت نقدی"));
        click(faq, "چگونه هزینه را پرداخت کنم؟", 1);
        assertTrue(AppHost.texts(faq).contains("پرداخت به صورت نقدی، اعتباری یا آنلاین ممکن است."));
        // Opening a second answer closes the first.
        click(faq, "آیا می‌توانم سفارش را لغو کنم؟", 1);
        shown = AppHost.texts(faq);
        assertTrue(shown.contains("بله، از بخش سفارش‌های من و جزئیات سفارش.") && !shown.contains("پرداخت به صورت نقدی"));
    }

    @Test
    public void theTermsShowEachConditionAndCloseWhenTheServerIsUnreachable() {
        // The terms list, once loaded, shows each condition.
        String shown = shows(AppHost.launch(RegulationsActivity.class, null), "هزینه نهایی بر اساس مدت زمان کار محاسبه می‌شود.");
        assertTrue(shown, shown.contains("سفارش حداقل ۲۴ ساعت پیش از زمان انجام کار قابل لغو است.")
                && shown.contains("هزینه نهایی بر اساس مدت زمان کار محاسبه می‌شود."));
        // Port 1 on the loopback address has no server, so the screen's load fails; the next
        // test's setup restores the URL.
        GlobalData.BaseURL = "http://127.0.0.1:1/";
        Activity unreachable = AppHost.launch(RegulationsActivity.class, null);
        // The failed load closes the screen.
        await(unreachable::isFinishing);
        assertTrue(unreachable.isFinishing());
    }

    @Test
    public void theCreditShowsAndEachTopUpOpensThePaymentPage() throws Exception {
        int user = AppHost.signedInUser("09121200009", "کاوه", "زمانی");
        // The credit set on the server is shown with a thousands separator and saved under
        // "credit" in the preferences.
        AppHost.server.setCredit(user, 150000);
        Activity credit = AppHost.launch(CreditActivity.class, null);
        String shown = shows(credit, "اعتبار شما");
        assertTrue(shown, shown.contains("اعتبار شما : 150,000 تومان"));
        assertEquals(150000, App.preferences.getInt("credit", -1));
        type(credit, "مبلغ (تومان)", "50000");
        // Paying opens the payment page through a view intent whose URL carries the amount, the
        // user, order 0 and pay_type 3.
        click(credit, "پرداخت", 1);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(GlobalData.BaseURL + "api/pay.php?amount=50000&user_id=" + user + "&order_id=0&pay_type=3",
                page.getDataString());

        // A fresh screen with no amount typed.
        credit = AppHost.launch(CreditActivity.class, null);
        click(credit, "پرداخت", 1);
        assertEquals("مبلغ را وارد کنید", ShadowToast.getTextOfLatestToast());
        // The earlier intent was already taken by getNextStartedActivity, so null here means the
        // refused payment started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void eachUserSharesTheirInviteCode() throws Exception {
        // The invitation messages come from the server's seed, so the expected texts follow it.
        JSONObject messages = AppHost.server.seed().getJSONObject("first_pay_percent");
        int user = AppHost.signedInUser("09121200010", "الهام", "شریفی");
        String code = AppHost.server.user(user).getString("invite_code");
        // The screen reads the code from the preferences, so it is stored there first.
        App.editor.putString("invite_code", code).commit();
        Activity invite = AppHost.launch(InvitationActivity.class, null);
        String shown = shows(invite, messages.getString("inviter_message"));
        assertTrue(shown, shown.contains("کد دعوت شما : " + code) && shown.contains(messages.getString("inviter_message")));
        click(invite, "اشتراک‌گذاری کد دعوت", 1);
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the seed's invited message, a newline and the code.
        assertEquals(messages.getString("invited_message") + "\nکد دعوت : " + code, share.getStringExtra(Intent.EXTRA_TEXT));
        // With the server answering failure, the screen closes; the finally block resets this for
        // later tests.
        AppHost.server.setStatusFalse(true);
        try {
            Activity closed = AppHost.launch(InvitationActivity.class, null);
            await(closed::isFinishing);
            assertTrue(closed.isFinishing());
        } finally {
            AppHost.server.setStatusFalse(false);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Fills the address form: title, address, phone, station, and picks the position (lat, long if given). */
    private static void fillAddress(Activity form, String[] item) {
        // Typed in this order by hint, then the pick button is pressed last so it takes any typed
        // coordinates.
        type(form, "عنوان آدرس", item[0]);
        type(form, "آدرس کامل", item[1]);
        type(form, "تلفن", item[2]);
        type(form, "نزدیک‌ترین ایستگاه مترو یا اتوبوس", item[3]);
        // Coordinates are typed only when the row gives them.
        if (item[4] != null) {
            type(form, "عرض جغرافیایی", item[4]);
            type(form, "طول جغرافیایی", item[5]);
        }
        click(form, "انتخاب این نقطه", 1);
    }

    /** A ticket of the user to department 1 with one message, sent as NewTicket sends it; its id. */
    private static int ticket(int user, String subject) throws Exception {
        // Uri.encode keeps the subject and text intact in the query; each ticket starts with one
        // message, the subject with a prefix.
        String query = "api/sendTicket.php?subject=" + Uri.encode(subject) + "&message=" + Uri.encode("متن " + subject)
                + "&user_id=" + user + "&dep_id=1&ticket_code=0";
        // Data.ticket_id of the answer is the new ticket's id.
        return AppHost.call(query, null).getJSONObject("Data").getInt("ticket_id");
    }

    private static JSONObject address(int user, int id) throws Exception {
        JSONArray all = AppHost.server.addresses(user);
        // Matches on address_id; a missing id throws instead of returning null.
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getInt("address_id") == id) return all.getJSONObject(i);
        throw new AssertionError("no address " + id);
    }

    /** The extras an address list hands EditAddressActivity for one address. */
    private static Intent editIntent(JSONObject a) throws Exception {
        // Every value goes as a string extra, with table_type "2".
        return new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class)
                .putExtra("address_id", String.valueOf(a.getInt("address_id"))).putExtra("table_type", "2")
                .putExtra("address_name", a.getString("address_name")).putExtra("address", a.getString("address"))
                .putExtra("lat", String.valueOf(a.getDouble("lat"))).putExtra("long", String.valueOf(a.getDouble("long")))
                .putExtra("phone", a.getString("phone")).putExtra("nearby_station", a.getString("nearby_station"));
    }

    /** Lets the app work until done holds (at most 10 s), as its threads may be slow on a busy machine. */
    private static void await(BooleanSupplier done) {
        // Checks before each 100 ms settle, so a condition that already holds returns at once;
        // after 100 rounds it returns without failing.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) AppHost.settle(100);
    }

    /** The screen's texts once text shows among them (or after 10 s). */
    private static String shows(Activity activity, String text) {
        // The texts are returned even if text never showed, so the caller's assert reports them.
        await(() -> AppHost.texts(activity).contains(text));
        return AppHost.texts(activity);
    }
}

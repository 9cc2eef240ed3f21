/*
 * Robolectric tests of the customer's feedback paths: rating a finished order, free comments and
 * order comments, support tickets and their replies, the messages list, push notifications, and
 * refusal of empty fields. Before each test, AppHost starts its server. Each test then signs in a
 * user and drives real activities with AppHost.launch, follow and settle. It checks both the
 * screen text and what AppHost.server recorded. Failure cases switch on server flags (a false
 * status, HTTP error codes) or point GlobalData.BaseURL at an address where no server answers,
 * then undo them in a finally block that calls startServer again.
 */
package ir.galrarix.nazif;

import static ir.galrarix.nazif.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OSNotification;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Before
    public void server() throws Exception {
        // Runs before every test. The failure tests call startServer again in their finally
        // blocks, and the tests expect requests made after such a call to reach a working server
        // again.
        AppHost.startServer();
    }

    /** A home order, created as OrderParamTwo does. */
    private static int order(int userId) throws Exception {
        // Mirrors a home-order request: customer, size, hours, service flags, date and shift,
        // address with coordinates, payment and level flags. The price of 900000 is the same
        // amount the rating test later types as the cost.
        JSONObject body = new JSONObject().put("customer_id", userId).put("work_meter", 120).put("work_time", 4)
                .put("glasses", true).put("kitchen", false).put("washing_wall", false).put("carpet_sofa", false)
                .put("gender", 2).put("nazif_code", "0").put("order_date", "2024-07-01").put("shift", "8-12")
                .put("address", "تهران، خیابان آزادی").put("lat", 35.7).put("long", 51.4).put("phone", "02144556677")
                .put("repeat_code", 0).put("discount_code", "").put("discount_id", 0).put("pay_type", 1)
                .put("reg_date", "2024-06-28").put("price", 900000).put("description", "").put("group_id", 2)
                .put("allow_very_good", 1).put("full_greatlevel_allow", 1);
        // The new id is read from Data.order_id of the reply. A reply without it throws
        // JSONException and fails the test at this point.
        return AppHost.call("api/create_home_order", body).getJSONObject("Data").getInt("order_id");
    }

    /** An order the back office has marked finished. */
    private static int finishedOrder(int userId) throws Exception {
        int id = order(userId);
        // Status 4 is the finished state. It makes MainActivity open Rate_Page by itself, and it
        // lets Comments attach a comment to the order.
        AppHost.server.setOrderStatus(id, 4);
        return id;
    }

    /** The screens the app has asked for since this was last called. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        // Each getNextStartedActivity call removes one intent from Robolectric's queue, so the
        // loop drains it. A later call to started() therefore sees only screens started since.
        // Implicit intents such as an ACTION_VIEW link have no component, so they are recorded by
        // their action instead.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        return names;
    }

    /**
     * Sets the text directly, without key events. A TextWatcher on the field still fires, as it
     * does for any setText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the last notification the app posted. */
    private static String lastNotification() {
        // Reads every notification held by Robolectric's shadow NotificationManager. The last
        // entry of the list is taken as the most recent post.
        List<Notification> all = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Returns null when nothing was posted, so an assertEquals against an expected text fails
        // instead of throwing.
        return all.isEmpty() ? null : all.get(all.size() - 1).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void finishedOrderAsksForARatingOnceAndSendsStarsAndTickedPoints() throws Exception {
        // signedInUser returns the new user's id. The order is created for it, and the stored
        // comment's order is checked against it.
        int user = AppHost.signedInUser("09128000001", "نرگس", "صالحی");
        int order = finishedOrder(user);
        // After settling, MainActivity starts Rate_Page on its own because the user has a finished
        // order with no rating. follow returns that started screen.
        AppHost.launch(MainActivity.class, null);
        AppHost.settle(500);
        Activity rate = AppHost.follow();
        assertEquals(Rate_Page.class, rate.getClass());
        // The extra settle lets the rating screen load the contractor, the service name and the
        // list of points before their text is read.
        AppHost.settle(800);
        String shown = AppHost.texts(rate);
        assertTrue(shown, shown.contains("مریم احمدی - کد نظیف کار : 1001"));
        assertTrue(shown, shown.contains("نظافت منزل"));
        assertTrue(shown, shown.contains("وقت‌شناسی"));

        // Positions 0 and 2 of the first points list are ticked, then badButton switches the list
        // and position 1 is ticked. The record sent below has strength "1@3" and weak "5". So
        // ticked points are joined by @, and switching lists keeps the earlier picks.
        RecyclerView points = rate.findViewById(R.id.rcy_comm);
        tap(points, 0);
        tap(points, 2);
        rate.findViewById(R.id.badButton).performClick();
        AppHost.settle(300);
        tap(points, 1);
        ((MaterialRatingBar) rate.findViewById(R.id.rate_bar)).setRating(4);
        // Setting four stars also fills rateText with its label, checked before anything is sent.
        assertEquals("راضی", AppHost.text(rate, R.id.rateText));
        // Hours and cost are filled as a user would. Only the rate, points and comment of the sent
        // record are checked below.
        type(rate, R.id.rate_input_enter_hour, "8:00");
        type(rate, R.id.rate_input_exit_hour, "12:30");
        type(rate, R.id.rate_input_cost, "900000");
        type(rate, R.id.rate_input_com, "کار تمیز و دقیق بود");
        rate.findViewById(R.id.rate_btn_send).performClick();
        AppHost.settle(800);

        // comments() holds every rating and order comment the server received. Its last element is
        // the one just sent.
        JSONObject sent = AppHost.server.comments().getJSONObject(AppHost.server.comments().length() - 1);
        assertEquals(order, sent.getInt("order_id"));
        // The rate travels as the string "4", not as a number.
        assertEquals("4", sent.getString("rate"));
        assertEquals("1@3", sent.getString("strength"));
        assertEquals("5", sent.getString("weak"));
        assertEquals("کار تمیز و دقیق بود", sent.getString("comment"));
        // A successful send finishes the rating screen and starts the app again from
        // SplashActivity.
        assertTrue(rate.isFinishing());
        assertEquals(SplashActivity.class, AppHost.follow().getClass());

        // A second start of MainActivity must not ask again. started() collects what this launch
        // started, and Rate_Page must be absent from it.
        AppHost.launch(MainActivity.class, null);
        AppHost.settle(500);
        assertFalse(started().contains(Rate_Page.class.getName()));

        // a link to the same order, with a query as a shared link may carry: the server refuses a second rating
        int count = AppHost.server.comments().length();
        Activity again = AppHost.launch(Rate_Page.class, new Intent(Intent.ACTION_VIEW, Uri.parse("nazif://rate/" + order + "?from=sms")));
        ((MaterialRatingBar) again.findViewById(R.id.rate_bar)).setRating(5);
        again.findViewById(R.id.rate_btn_send).performClick();
        AppHost.settle(500);
        // The refusal appears on screen, and the unchanged count shows that no second record was
        // stored.
        assertTrue(AppHost.texts(again).contains("برای این سفارش قبلا نظر ثبت شده است"));
        assertEquals(count, AppHost.server.comments().length());
    }

    @Test
    public void commentsAreSentAndListedOnceApproved() throws Exception {
        AppHost.signedInUser("09128000002", "بهاره", "رستمی");
        Activity main = AppHost.launch(MainActivity.class, null);
        // The menu's edit-comment entry opens Comments. It lists comments already approved on the
        // server, one of which is checked.
        main.findViewById(R.id.home_btn_menu).performClick();
        main.findViewById(R.id.lyt_edit_comment).performClick();
        Activity comments = AppHost.follow();
        assertTrue(AppHost.texts(comments).contains("نظافت کار دقیق و منظم بود."));
        // The count taken before sending is the index at which the new record is expected.
        int before = AppHost.server.freeComments().length();
        type(comments, R.id.input_comment, "پاسخگویی سریع بود");
        comments.findViewById(R.id.btn_send).performClick();
        AppHost.settle(500);
        // Success shows the pending-approval notice and empties the input field.
        assertTrue(AppHost.texts(comments).contains("نظر شما ثبت شد و پس از تایید نمایش میابد"));
        assertEquals("", ((EditText) comments.findViewById(R.id.input_comment)).getText().toString());
        JSONArray sent = AppHost.server.freeComments();
        assertEquals(before + 1, sent.length());
        // sender_name joins the signed-in user's first and last name with a space.
        assertEquals("بهاره رستمی", sent.getJSONObject(before).getString("sender_name"));
        // A new Comments screen is launched after approval so that the list is fetched again and
        // includes the new text.
        AppHost.server.approveFreeComment(sent.getJSONObject(before).getInt("id"));
        Activity again = AppHost.launch(Comments.class, null);
        RecyclerView rows = again.findViewById(R.id.rcy_comment);
        // RecyclerView binds only the rows in view, so the last row has to be scrolled to before
        // its text can be read.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the newest are last
        AppHost.settle(200);
        String listed = AppHost.texts(again);
        assertTrue(listed, listed.contains("پاسخگویی سریع بود"));
    }

    @Test
    public void aCommentOnAFinishedOrderSendsTheTypedTextAndFailuresCloseTheDialog() throws Exception {
        int user = AppHost.signedInUser("09128026501", "مهسا", "کاظمی");
        int order = finishedOrder(user);
        // Comments takes the order a comment belongs to from selected_order in preferences. The
        // sent order_id below matches the value stored here.
        App.editor.putInt("selected_order", order).commit();
        // as OrderDetail opens it for a finished order
        Activity mine = AppHost.launch(Comments.class, new Intent(RuntimeEnvironment.getApplication(), Comments.class)
                .putExtra("messageList", new ArrayList<CommentModelodel>()).putExtra("contractor_id", "1").putExtra("sendComment", true));
        // With sendComment true and an empty messageList, the send goes to comments() with the
        // order id instead of freeComments(), and the screen finishes.
        type(mine, R.id.input_comment, "کار تمیز و سریع بود");
        mine.findViewById(R.id.btn_send).performClick();
        AppHost.settle(500);
        assertTrue(mine.isFinishing());
        JSONObject sent = AppHost.server.comments().getJSONObject(AppHost.server.comments().length() - 1);
        assertEquals(order, sent.getInt("order_id"));
        assertEquals("کار تمیز و سریع بود", sent.getString("comment"));

        // Each failure mode is switched on, checked and switched off in turn. The finally block
        // resets every flag and restarts the server even when an assertion fails midway.
        try {
            // A false status from the server makes the Comments list show the load error.
            AppHost.server.setStatusFalse(true);
            assertTrue(AppHost.texts(AppHost.launch(Comments.class, null)).contains("خطا در دریافت اطلاعات"));
            AppHost.server.setStatusFalse(false);
            // An HTTP 500 on the list endpoint gives the same load error as a false status.
            AppHost.server.setErrorStatus("free_comments_list.php", 500);
            assertTrue(AppHost.texts(AppHost.launch(Comments.class, null)).contains("خطا در دریافت اطلاعات"));
            Activity comments = AppHost.launch(Comments.class, null);
            type(comments, R.id.input_comment, "پاسخگویی سریع بود");
            // The send endpoint is broken only after the screen has loaded its list, so the send
            // error appears and not the load error.
            AppHost.server.setErrorStatus("free_comment.php", 500);
            comments.findViewById(R.id.btn_send).performClick();
            AppHost.settle(500);
            assertTrue(AppHost.texts(comments).contains("خطا در ثبت درخواست"));
            // The tests expect nothing to answer at port 1 on loopback. Both the send and a fresh
            // load fail at the network level and show the same messages as server errors.
            GlobalData.BaseURL = "http://127.0.0.1:1/";
            comments.findViewById(R.id.btn_send).performClick();
            AppHost.settle(500);
            assertTrue(AppHost.texts(comments).contains("خطا در ثبت درخواست"));
            assertTrue(AppHost.texts(AppHost.launch(Comments.class, null)).contains("خطا در دریافت اطلاعات"));
        } finally {
            AppHost.server.setStatusFalse(false);
            AppHost.server.setErrorStatus("free_comments_list.php", 0);
            AppHost.server.setErrorStatus("free_comment.php", 0);
            AppHost.startServer();
        }
    }

    @Test
    public void ticketsAreSentToADepartmentListedAndAnswered() throws Exception {
        int user = AppHost.signedInUser("09128000003", "کامران", "فرهادی");
        Activity support = AppHost.launch(newTicketList.class, null);
        // The ticket button of newTicketList opens TicketList, and its new-ticket button opens the
        // form.
        support.findViewById(R.id.btn_ticket).performClick();
        Activity list = AppHost.follow();
        list.findViewById(R.id.btn_new_ticket).performClick();
        Activity form = AppHost.follow();
        // Without a selection the form refuses to send, as the empty-fields test shows. Position 2
        // is the department whose dep_id 2 is checked on the stored ticket.
        Spinner departments = form.findViewById(R.id.spin_department);
        assertEquals("امور مالی", departments.getItemAtPosition(2));
        departments.setSelection(2);
        // settle lets the spinner's selection callback run before the fields are filled.
        AppHost.settle(200);
        type(form, R.id.input_sub, "صورتحساب اشتباه");
        type(form, R.id.input_msg, "مبلغ سفارش دوبار کسر شد");
        form.findViewById(R.id.btn_send).performClick();
        AppHost.settle(500);
        // Sending closes the form. follow returns the TicketList started next, which already lists
        // the new subject.
        assertTrue(form.isFinishing());
        list = AppHost.follow();
        assertEquals(TicketList.class, list.getClass());
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.contains("صورتحساب اشتباه"));
        // tickets(user) is the server's ticket record for this user. There is exactly one ticket,
        // and it carries dep_id 2 from spinner position 2.
        JSONArray stored = AppHost.server.tickets(user);
        assertEquals(1, stored.length());
        assertEquals(2, stored.getJSONObject(0).getInt("dep_id"));

        // The answer is added on the server after TicketList is shown. Tapping row 0 opens
        // TicketAnswer, whose thread holds both the first message and this answer.
        AppHost.server.answerTicket(stored.getJSONObject(0).getInt("ticket_id"), "بررسی شد، مبلغ برگشت داده می‌شود");
        tap(list.findViewById(R.id.rcy_ticket_list), 0);
        Activity answers = AppHost.follow();
        assertEquals(TicketAnswer.class, answers.getClass());
        String thread = AppHost.texts(answers);
        assertTrue(thread, thread.contains("مبلغ سفارش دوبار کسر شد") && thread.contains("بررسی شد، مبلغ برگشت داده می‌شود"));
        type(answers, R.id.input_msg, "کی برگشت داده می‌شود؟");
        answers.findViewById(R.id.btn_send).performClick();
        AppHost.settle(500);
        assertTrue(answers.isFinishing());
        // The thread now has three messages: the first one, the server's answer, and the
        // customer's reply at index 2 under the key answer.
        JSONArray messages = AppHost.server.tickets(user).getJSONObject(0).getJSONArray("messages");
        assertEquals(3, messages.length());
        assertEquals("کی برگشت داده می‌شود؟", messages.getJSONObject(2).getString("answer"));
    }

    @Test
    public void ticketRequestsThatFailCloseTheirDialogAndSaySo() throws Exception {
        int user = AppHost.signedInUser("09128026502", "پرویز", "نوری");
        // The ticket is created directly through sendTicket.php, so TicketList later has a row to
        // open. Uri.encode turns the # into %23, so it is not taken as the start of a URL
        // fragment.
        AppHost.call("api/sendTicket.php?subject=" + Uri.encode("سفارش #12") + "&message=" + Uri.encode("زمان را عوض کنید")
                + "&user_id=" + user + "&dep_id=2&ticket_code=0", null);
        try {
            AppHost.server.setStatusFalse(true);
            assertTrue(AppHost.texts(AppHost.launch(NewTicket.class, null)).contains("خطا در دریافت اطلاعات"));
            AppHost.server.setStatusFalse(false);
            // departments.php fills the spinner. A 500 on it shows the load error, and it is
            // cleared before the form is used for real.
            AppHost.server.setErrorStatus("departments.php", 500);
            assertTrue(AppHost.texts(AppHost.launch(NewTicket.class, null)).contains("خطا در دریافت اطلاعات"));
            AppHost.server.setErrorStatus("departments.php", 0);
            Activity form = AppHost.launch(NewTicket.class, null);
            ((Spinner) form.findViewById(R.id.spin_department)).setSelection(2);
            AppHost.settle(200);
            type(form, R.id.input_sub, "صورتحساب اشتباه");
            type(form, R.id.input_msg, "مبلغ سفارش دوبار کسر شد");
            // The false status is switched on only after the form has loaded, so only the send
            // fails.
            AppHost.server.setStatusFalse(true);
            form.findViewById(R.id.btn_send).performClick();
            AppHost.settle(500);
            assertTrue(AppHost.texts(form).contains("خطا در ثبت درخواست"));

            AppHost.server.setStatusFalse(false);
            // Row 0 is the ticket created at the start, the only one this user has.
            tap(AppHost.launch(TicketList.class, null).findViewById(R.id.rcy_ticket_list), 0);
            Activity answers = AppHost.follow();
            type(answers, R.id.input_msg, "کی انجام می‌شود؟");
            AppHost.server.setStatusFalse(true);
            answers.findViewById(R.id.btn_send).performClick();
            AppHost.settle(500);
            assertTrue(AppHost.texts(answers).contains("خطا در ثبت درخواست"));
            AppHost.server.setStatusFalse(false);
            // With BaseURL at an address that does not answer, the pending reply and a resend of
            // the form both show the send error. A fresh NewTicket shows the load error.
            GlobalData.BaseURL = "http://127.0.0.1:1/";
            answers.findViewById(R.id.btn_send).performClick();
            AppHost.settle(500);
            assertTrue(AppHost.texts(answers).contains("خطا در ثبت درخواست"));
            form.findViewById(R.id.btn_send).performClick();
            AppHost.settle(500);
            assertTrue(AppHost.texts(form).contains("خطا در ثبت درخواست"));
            assertTrue(AppHost.texts(AppHost.launch(NewTicket.class, null)).contains("خطا در دریافت اطلاعات"));
            // startServer makes requests reach a working server again. The reply typed earlier is
            // still in its field, so clicking send again delivers it and the screen finishes.
            AppHost.startServer();
            answers.findViewById(R.id.btn_send).performClick();   // a "#" in the subject no longer cuts the reply short
            AppHost.settle(500);
            assertTrue(answers.isFinishing());
            // Still one ticket, so none of the failed form sends stored anything. Two messages
            // remain: the original and this reply.
            assertEquals(1, AppHost.server.tickets(user).length());
            assertEquals(2, AppHost.server.tickets(user).getJSONObject(0).getJSONArray("messages").length());
        } finally {
            AppHost.server.setStatusFalse(false);
            AppHost.server.setErrorStatus("departments.php", 0);
            AppHost.startServer();
        }
    }

    @Test
    public void messagesListOrderEventsAndAdminMessagesNewestFirst() throws Exception {
        int user = AppHost.signedInUser("09128000004", "شیوا", "کرمی");
        // One order is finished and one is cancelled through cancel_order.php, giving an
        // end-of-work event and a cancel event in the list.
        int finished = finishedOrder(user), cancelled = order(user);
        AppHost.call("api/cancel_order.php?order_id=" + cancelled, null);
        // Two admin messages are added in this order, and the later one must be listed first.
        AppHost.server.addNotification(user, "تخفیف ویژه آخر هفته");
        AppHost.server.addNotification(user, "ساعت کاری پشتیبانی تغییر کرد");
        Activity messages = AppHost.launch(Messages.class, null);
        String shown = AppHost.texts(messages);
        assertTrue(shown, shown.contains("پیمانکار برای سفارش با شماره " + finished + " اعلام پایان کار نموده است"));
        assertTrue(shown, shown.contains("سفارش با شماره " + cancelled + " لغو گردید"));
        // The finished order is not reported as cancelled, so each event follows its own order's
        // status.
        assertFalse(shown, shown.contains("سفارش با شماره " + finished + " لغو گردید"));
        // A smaller index in the joined screen text means the message is shown earlier, so the
        // newest comes first.
        assertTrue(shown, shown.indexOf("ساعت کاری پشتیبانی تغییر کرد") < shown.indexOf("تخفیف ویژه آخر هفته"));
    }

    @Test
    public void messagesThatFailToLoadCloseTheDialog() throws Exception {
        AppHost.signedInUser("09128026503", "سارا", "محمدی");
        try {
            // Each case checks that the loading text is gone, meaning the progress dialog was
            // dismissed after the failure.
            AppHost.server.setStatusFalse(true);
            assertFalse(AppHost.texts(AppHost.launch(Messages.class, null)).contains("در حال دریافت اطلاعات"));
            AppHost.server.setStatusFalse(false);
            AppHost.server.setErrorStatus("notification.php", 500);
            assertFalse(AppHost.texts(AppHost.launch(Messages.class, null)).contains("در حال دریافت اطلاعات"));
            GlobalData.BaseURL = "http://127.0.0.1:1/";
            assertFalse(AppHost.texts(AppHost.launch(Messages.class, null)).contains("در حال دریافت اطلاعات"));
        } finally {
            AppHost.server.setStatusFalse(false);
            AppHost.server.setErrorStatus("notification.php", 0);
            AppHost.startServer();
        }
    }

    @Test
    public void pushesShowNotificationsAndANewTokenIsSent() throws Exception {
        int user = AppHost.signedInUser("09128000005", "آرش", "یزدانی");
        int order = finishedOrder(user);
        // setupService creates the FCM service under Robolectric, so onMessageReceived and
        // onNewToken can be called directly.
        MyFirebaseMessagingService fcm = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The push fields go in a Bundle that RemoteMessage exposes as its data entries.
        Bundle push = new Bundle();
        push.putString("from", "nazif");
        push.putString("action", "end_work");
        push.putString("order_id", String.valueOf(order));
        push.putString("contractor_id", "1");
        // An end_work push posts the end-of-work text and stores contractor_id and
        // finished_order_id in App.preferences. contractor_id arrives as the string "1" and is
        // kept as an int.
        fcm.onMessageReceived(new RemoteMessage(push));
        assertEquals("پیمانکار برای سفارش با شماره " + order + " اعلام پایان کار نموده است", lastNotification());
        assertEquals(1, App.preferences.getInt("contractor_id", 0));
        assertEquals(order, App.preferences.getInt("finished_order_id", 0));

        // The same bundle with action accept_order gives a text naming the contractor. The settle
        // lets work started by the push finish before the notification is read.
        push.putString("action", "accept_order");
        fcm.onMessageReceived(new RemoteMessage(push));
        AppHost.settle(500);
        assertEquals("سفارش شما توسط آقای مریم احمدی پذیرفته شد", lastNotification());

        // The new token is sent to the server for the signed-in user, where token(user) reads it
        // back.
        fcm.onNewToken("fcm-token-8");
        AppHost.settle(500);
        assertEquals("fcm-token-8", AppHost.server.token(user));

        // OneSignal pushes go through NotificationHandler. The action and order_id in
        // additionalData choose the text, and order_id is saved under order_id in preferences.
        OSNotification pushed = new OSNotification();
        pushed.payload.additionalData = new JSONObject().put("action", "start_go").put("order_id", order);
        new NotificationHandler().notificationReceived(pushed);
        assertEquals("پیمانکار برای سفارش با شماره " + order + " در حال حرکت به سمت شماست", lastNotification());
        assertEquals(order, App.preferences.getInt("order_id", 0));

        // An exception on a thread other than the test's does not fail a JUnit test by itself. The
        // default handler is swapped for one that records any throwable, and restored in finally.
        Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] thrown = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        try { // an accept_order push without the contractor
            pushed.payload.additionalData = new JSONObject().put("action", "accept_order");
            new NotificationHandler().notificationReceived(pushed);
            AppHost.settle(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crash);
        }
        // null means the accept_order push without a contractor id crashed no thread.
        assertEquals(null, thrown[0]);
    }

    @Test
    public void emptyFieldsAreRefusedAndNothingIsSent() throws Exception {
        int user = AppHost.signedInUser("09128000006", "لیلا", "امینی");
        int order = finishedOrder(user);
        // These counts are compared at the end to show that none of the refused sends reached the
        // server.
        int comments = AppHost.server.comments().length(), free = AppHost.server.freeComments().length();

        // Rate_Page also accepts the order id as an int extra instead of a URI.
        Activity rate = AppHost.launch(Rate_Page.class, new Intent(RuntimeEnvironment.getApplication(), Rate_Page.class).putExtra("order_id", order));
        // Sending with no stars is refused with the minimum-one-star message.
        rate.findViewById(R.id.rate_btn_send).performClick();
        AppHost.settle(300);
        assertTrue(AppHost.texts(rate).contains("حداقل امتیاز یک می باشد."));

        Activity comment = AppHost.launch(Comments.class, null);
        comment.findViewById(R.id.btn_send).performClick();
        AppHost.settle(300);
        assertTrue(AppHost.texts(comment).contains("متن نظر خود را وارد کنید"));

        // A subject and text without a chosen department are refused first. After position 1 is
        // chosen, the emptied message is refused by the all-fields check.
        Activity form = AppHost.launch(NewTicket.class, null);
        type(form, R.id.input_sub, "بدون بخش");
        type(form, R.id.input_msg, "متن");
        form.findViewById(R.id.btn_send).performClick();
        AppHost.settle(300);
        assertTrue(AppHost.texts(form).contains("بخش مربوطه باید انتخاب گردد"));
        ((Spinner) form.findViewById(R.id.spin_department)).setSelection(1);
        AppHost.settle(200);
        type(form, R.id.input_msg, "");
        form.findViewById(R.id.btn_send).performClick();
        AppHost.settle(300);
        assertTrue(AppHost.texts(form).contains("فیلدها باید پر شود"));

        // TicketAnswer, launched with no ticket, still refuses an empty reply before making any
        // request.
        Activity answer = AppHost.launch(TicketAnswer.class, null);
        answer.findViewById(R.id.btn_send).performClick();
        AppHost.settle(300);
        assertTrue(AppHost.texts(answer).contains("فیلد پاسخ پر شود"));

        // Each count is unchanged and the user has no ticket, so every refusal happened before a
        // request was made.
        assertEquals(comments, AppHost.server.comments().length());
        assertEquals(free, AppHost.server.freeComments().length());
        assertEquals(0, AppHost.server.tickets(user).length());
    }
}

/*
 * Robolectric tests run the sign-in, profile editing, comments, contractors list, contractor
 * information and reservation screens against the local test server started before each test,
 * driving them with AppHost's text-based click and type helpers. Users come from
 * AppHost.signedInUser, and a later call changes which user the screens act for, as the comment
 * and contractors tests show. App.preferences and App.editor are read or written directly where a
 * screen keeps state there. Results are checked in visible texts, toasts, server records read back
 * through AppHost.server, and static GlobalData fields.
 */
package ir.galrarix.nazif;

import static ir.galrarix.nazif.AppHost.click;
import static ir.galrarix.nazif.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.galrarix.nazif.auth.LoginActivity;
import ir.galrarix.nazif.comment.CommentActivity;
import ir.galrarix.nazif.contractor.ContractorInformationActivity;
import ir.galrarix.nazif.contractorreservation.ContractorReservationActivity;
import ir.galrarix.nazif.contractorreservation.ContractorsListActivity;
import ir.galrarix.nazif.profile.EditProfileActivity;

/** The Compose-style user screens (issue 13): sign-in, profile, comments, contractors, reservation. */
@RunWith(RobolectricTestRunner.class)
public class ComposeUserScreensTest {
    @Before
    public void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void signingInByMobileAndCodeStoresTheUser() throws Exception {
        // Launched with a null Intent, as sign-in needs no extras.
        Activity login = AppHost.launch(LoginActivity.class, null);
        // A seven-digit number is rejected on the spot, with no server wait. The valid attempt
        // that follows has eleven digits.
        type(login, "شماره موبایل", "0912130");
        click(login, "دریافت کد");
        assertTrue(AppHost.texts(login).contains("شماره وارد شده اشتباه است"));
        type(login, "شماره موبایل", "09121300001");
        click(login, "دریافت کد");
        AppHost.settle(500);
        // "0" is not the issued code, so the error shows and the login flag in preferences stays
        // 0.
        type(login, "کد دریافتی", "0");
        click(login, "بررسی کد");
        AppHost.settle(500);
        assertTrue(AppHost.texts(login).contains("کد وارد شده صحیح نیست"));
        assertEquals(0, App.preferences.getInt("login", 0));

        // lastCode reads back the code the server issued for this mobile.
        type(login, "کد دریافتی", AppHost.server.lastCode("09121300001"));
        click(login, "بررسی کد");
        AppHost.settle(500);
        int user = AppHost.server.userByMobile("09121300001").getInt("id");
        assertEquals(1, App.preferences.getInt("login", 0));
        assertEquals(user, App.preferences.getInt("id", 0));
        assertEquals(AppHost.server.userByMobile("09121300001").getString("invite_code"),
                App.preferences.getString("invite_code", ""));
        assertTrue(AppHost.server.token(user) != null && !AppHost.server.token(user).isEmpty());
        // A successful check must start ProfileActivity and finish the login screen itself.
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void editingAProfileLoadsAndSavesTheUserTheExtrasName() throws Exception {
        int other = AppHost.signedInUser("09121300002", "رضا", "نوری");
        int user = AppHost.signedInUser("09121300003", "سارا", "امینی");
        // The extras carry a one-letter FNAME and an empty LNAME, yet the form shows the stored
        // last name. So the screen loads the user from the server by USER_ID rather than from
        // these extras.
        Activity edit = AppHost.launch(EditProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditProfileActivity.class).putExtra("USER_ID", String.valueOf(other)).putExtra("FNAME", "ر")
                .putExtra("LNAME", "").putExtra("MOBILE", "09121300002"));
        assertTrue(AppHost.texts(edit).contains("نوری"));
        // A Latin name is refused with a toast before anything is sent, and an empty last name is
        // refused next.
        type(edit, "نام", "Reza");
        click(edit, "ذخیره");
        assertEquals("نام و نام خانوادگی فارسی تایپ شود.", ShadowToast.getTextOfLatestToast());
        type(edit, "نام", "رضا");
        type(edit, "نام خانوادگی", "");
        click(edit, "ذخیره");
        assertEquals("وارد کردن نام خانوادگی الزامی است", ShadowToast.getTextOfLatestToast());
        type(edit, "نام خانوادگی", "نوروزی");
        // This mobile already belongs to the signed-in user, so the save is refused after the
        // wait.
        type(edit, "شماره موبایل", "09121300003");
        click(edit, "ذخیره");
        AppHost.settle(500);
        assertEquals("این شماره موبایل قبلا ثبت شده است", ShadowToast.getTextOfLatestToast());
        type(edit, "شماره موبایل", "09121300004");
        click(edit, "ذخیره");
        AppHost.settle(500);

        assertTrue(edit.isFinishing());
        // Only the user named by USER_ID changes, and the signed-in user's record keeps its last
        // name.
        assertEquals("نوروزی", AppHost.server.user(other).getString("lname"));
        assertEquals("09121300004", AppHost.server.user(other).getString("mobile"));
        assertEquals("امینی", AppHost.server.user(user).getString("lname"));
    }

    @Test
    public void aProfileWithoutUserIdIsRefused() {
        // A null Intent means no USER_ID, so the screen shows its error toast and finishes.
        Activity edit = AppHost.launch(EditProfileActivity.class, null);
        assertEquals("خطا: شناسه کاربر دریافت نشد", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aSentCommentShowsOnceApprovedUnderTheUsersName() throws Exception {
        AppHost.signedInUser("09121300005", "مینا", "جعفری");
        // sender_name is checked against these two preference values below.
        App.editor.putString("FName", "مینا").putString("LName", "جعفری").commit(); // as MainActivity keeps them
        Activity comments = AppHost.launch(CommentActivity.class, null);
        // A seeded, approved comment is listed as soon as the screen opens.
        assertTrue(AppHost.texts(comments).contains("نظافت کار دقیق و منظم بود."));
        click(comments, "ارسال");
        assertEquals("متن نظر خود را وارد کنید", ShadowToast.getTextOfLatestToast());
        // A single space gets past the first empty-text check and, after the wait, receives a
        // different empty-text toast.
        type(comments, "نظر خود را بنویسید", " ");
        click(comments, "ارسال");
        AppHost.settle(500);
        assertEquals("متن نظر خالی است", ShadowToast.getTextOfLatestToast());
        type(comments, "نظر خود را بنویسید", "سریع و تمیز");
        click(comments, "ارسال");
        AppHost.settle(500);
        assertEquals("نظر شما ثبت شد و پس از تایید نمایش میابد", ShadowToast.getTextOfLatestToast());
        // sent is the count after sending, so the entry at sent - 1 is the comment just posted.
        int sent = AppHost.server.freeComments().length();
        assertEquals("مینا جعفری", AppHost.server.freeComments().getJSONObject(sent - 1).getString("sender_name"));

        // A different user must not see the comment while it is unapproved.
        AppHost.signedInUser("09121300006", "امید", "رحیمی");
        assertFalse(AppHost.texts(AppHost.launch(CommentActivity.class, null)).contains("سریع و تمیز"));
        // approveFreeComment is given the count taken right after sending. A fresh launch must
        // then show the text with its sender's name.
        AppHost.server.approveFreeComment(sent);
        String shown = AppHost.texts(AppHost.launch(CommentActivity.class, null));
        assertTrue(shown, shown.contains("سریع و تمیز") && shown.contains("مینا جعفری"));
    }

    @Test
    public void theContractorsListShowsTheSignedInUsersContractors() throws Exception {
        int user = AppHost.signedInUser("09121300007", "لیلا", "مرادی");
        // Contractors 4 and then 2 are added through direct API calls with no body.
        AppHost.call("api/add_contractor_to_list.php?customer_id=" + user + "&contractor_id=4&nazif_code=1004", null);
        AppHost.call("api/add_contractor_to_list.php?customer_id=" + user + "&contractor_id=2&nazif_code=1002", null);
        String shown = AppHost.texts(AppHost.launch(ContractorsListActivity.class, null));
        // Each entry shows the name, a line break and the code, and contractor 1 was never added,
        // so it is absent.
        assertTrue(shown, shown.contains("حسین کریمی\nکد نظیف: 1004") && shown.contains("زهرا رضایی"));
        assertFalse(shown.contains("مریم احمدی"));

        AppHost.signedInUser("09121300008", "کاوه", "سلیمی");
        assertTrue(AppHost.texts(AppHost.launch(ContractorsListActivity.class, null)).contains("لیست نظیف کار شما خالی است."));
        // An id of 0 in preferences gives the user-not-found text rather than the empty-list text.
        App.editor.putInt("id", 0).commit();
        assertTrue(AppHost.texts(AppHost.launch(ContractorsListActivity.class, null)).contains("کاربر یافت نشد"));
    }

    @Test
    public void aContractorsInformationShowsProfileHoursAndComments() throws Exception {
        String first = AppHost.texts(contractorInfo("1"));
        // (?s) lets the closing .* span the remaining lines. The pattern fixes the order as name,
        // code, an hours line with any number, then the first comment.
        assertTrue(first, first.matches("(?s)مریم احمدی\nکد نظیف: 1001\nفعالیت در نظیف \\d+ ساعت\nبسیار تمیز و منظم\n.*"));
        String other = AppHost.texts(contractorInfo("4"));
        assertTrue(other, other.startsWith("حسین کریمی\nکد نظیف: 1004\n") && other.contains("عالی بود"));
        assertFalse(other.contains("مریم"));
        // With no contractorId, only the not-found text is shown, followed by the line break texts
        // adds.
        assertEquals("نظیف کار یافت نشد\n", AppHost.texts(AppHost.launch(ContractorInformationActivity.class, null)));
    }

    private static Activity contractorInfo(String id) {
        return AppHost.launch(ContractorInformationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ContractorInformationActivity.class).putExtra("contractorId", id));
    }

    @Test
    public void reservingTakesAFreeHourOfTheContractorTheExtraNames() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // Formatted with the default locale, as the same date string is passed to
        // setContractorBusy and compared with GlobalData.selected_date.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        AppHost.server.setContractorBusy(1, tomorrow, 10);
        AppHost.server.setContractorBusy(3, tomorrow, 15);
        // OrderSuggestedTime is a static GlobalData field, set before any reservation screen is
        // launched.
        GlobalData.OrderSuggestedTime = 2.0;
        // The base Intent stays without contractor_id. The copies below add it, so the last launch
        // uses it bare.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractorReservationActivity.class);

        // Contractor 3 is passed as an int extra and contractor 1 below as the string "1", and
        // both are expected to load.
        Activity other = AppHost.launch(ContractorReservationActivity.class, new Intent(intent).putExtra("contractor_id", 3));
        click(other, "روز بعد");
        String hours = AppHost.texts(other);
        // Hour 15 is busy for contractor 3, so 14:00 and 15:00 are missing. 10:00 stays because
        // only contractor 1 is busy at 10.
        assertTrue(hours, hours.contains("10:00") && !hours.contains("14:00") && !hours.contains("15:00"));

        Activity reserve = AppHost.launch(ContractorReservationActivity.class, new Intent(intent).putExtra("contractor_id", "1"));
        click(reserve, "روز بعد");
        hours = AppHost.texts(reserve);
        // For contractor 1, busy at 10, the list goes straight from 07:00 to 11:00, offers 15:00
        // and never reaches 24:00.
        assertTrue(hours, hours.contains("07:00\n11:00\n") && hours.contains("15:00") && !hours.contains("24:00"));
        // Picking an hour finishes the screen and writes the date and the hour with seconds into
        // GlobalData.
        click(reserve, "11:00");
        assertTrue(reserve.isFinishing());
        assertEquals(tomorrow, GlobalData.selected_date);
        assertEquals("11:00:00", GlobalData.selectedtiming);

        assertTrue(AppHost.texts(AppHost.launch(ContractorReservationActivity.class, intent)).contains("نظیف کار یافت نشد"));
    }
}

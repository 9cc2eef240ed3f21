/*
 * Drives the sign-in and profile screens end to end under Robolectric, against a test server
 * started before each test, and checks both what the screens show and what the server stores.
 * Sign-in goes through the dialog opened from MainActivity, where one button first sends the
 * mobile number and then submits the code typed into the same phone field. Several tests loop over
 * two users and pass the first user's invite code to the second, so the final assertions can check
 * the second user's inviter_id. Stored preferences decide whether a launch counts as signed in, so
 * the loops clear them between users.
 */
package ir.galrarix.nazif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInProfileTest {
    /**
     * Runs before every test, so the server is up before any activity in a test is launched.
     */
    @Before
    public void server() throws Exception {
        AppHost.startServer();
    }

    /** Opens RegisterDialog from MainActivity's sign-in, as a signed-out user does. */
    private Dialog openSignIn(Activity main) {
        main.findViewById(R.id.main_viewer_login).performClick();
        AppHost.settle(200);
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * The same button both requests a code and submits it, depending on which step the dialog is
     * in, so callers must type the right value before pressing.
     */
    private static void press(Dialog dialog) {
        dialog.findViewById(R.id.register_dialog_btn_get_code).performClick();
        AppHost.settle(800);
    }

    @Test
    public void signInByMobileStoresTheUserSendsTheTokenAndOpensProfile() throws Exception {
        String[] mobiles = {"09123000001", "09123000002"};
        // Empty for the first user, who signs up without an inviter; each pass then sets it to
        // that user's invite code for the next pass.
        String inviter = "";
        for (String mobile : mobiles) {
            Activity main = AppHost.launch(MainActivity.class, null);
            Dialog dialog = openSignIn(main);
            type(dialog, R.id.register_dialog_input_phone, mobile);
            type(dialog, R.id.register_dialog_input_code, inviter);
            press(dialog);
            String texts = AppHost.texts(main);
            assertTrue(texts, texts.contains("بررسی کد"));
            // Once a code has been sent, the invite field is hidden, so an invite code can only be
            // given with the first press.
            assertEquals(View.GONE, dialog.findViewById(R.id.register_dialog_input_code).getVisibility());
            JSONObject user = AppHost.server.userByMobile(mobile);
            // The invite code is already saved locally after the first press, before any code has
            // been verified.
            assertEquals(user.getString("invite_code"), App.preferences.getString("invite_code", ""));

            // The received code goes into the phone field, which the dialog reuses for the code
            // step.
            type(dialog, R.id.register_dialog_input_phone, AppHost.server.lastCode(mobile));
            press(dialog);
            int id = user.getInt("id");
            assertEquals(1, App.preferences.getInt("login", 0));
            assertEquals(id, App.preferences.getInt("id", 0));
            // The device's Firebase token must reach the server under the new user's id as part of
            // sign-in.
            assertEquals(FirebaseInstanceId.getInstance().getToken(), AppHost.server.token(id));
            assertFalse(dialog.isShowing());
            Activity profile = AppHost.follow();
            assertEquals(ProfileActivity.class, profile.getClass());
            assertEquals(mobile, ((EditText) profile.findViewById(R.id.profile_input_phone)).getText().toString());
            inviter = user.getString("invite_code");
            // Clearing preferences signs the user out, so the next pass sees the sign-in button
            // again instead of a signed-in main screen.
            App.editor.clear().commit();
        }
        JSONObject second = AppHost.server.userByMobile(mobiles[1]);
        assertEquals(AppHost.server.userByMobile(mobiles[0]).getInt("id"), second.getInt("inviter_id"));
    }

    @Test
    public void aBadMobileOrAWrongCodeIsRefused() throws Exception {
        Activity main = AppHost.launch(MainActivity.class, null);
        Dialog dialog = openSignIn(main);
        // Each value is refused: one digit short, a prefix other than 09, and empty; the dialog
        // must still be on the number step after all three.
        for (String bad : new String[]{"0912300000", "08123000003", ""}) {
            type(dialog, R.id.register_dialog_input_phone, bad);
            press(dialog);
            assertTrue(AppHost.texts(main).contains("شماره وارد شده اشتباه است"));
        }
        assertTrue(AppHost.texts(main).contains("دریافت کد"));

        String mobile = "09123000003";
        type(dialog, R.id.register_dialog_input_phone, mobile);
        press(dialog);
        String code = AppHost.server.lastCode(mobile);
        // Picks a code that is sure to be wrong: if the real code is 11111 it types 22222,
        // otherwise 11111.
        type(dialog, R.id.register_dialog_input_phone, code.equals("11111") ? "22222" : "11111");
        press(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(0, App.preferences.getInt("id", 0));
        // A null result means the failed check started no activity.
        assertNull(AppHost.follow());

        dialog.findViewById(R.id.register_dialog_btn_resend).performClick();
        AppHost.settle(800);
        // Resending must issue a code different from the one already sent.
        assertFalse(code.equals(AppHost.server.lastCode(mobile)));
        code = AppHost.server.lastCode(mobile);
        assertTrue(AppHost.texts(main).contains("بررسی کد"));

        type(dialog, R.id.register_dialog_input_phone, code);
        press(dialog);
        assertEquals(AppHost.server.userByMobile(mobile).getInt("id"), App.preferences.getInt("id", 0));
        assertEquals(ProfileActivity.class, AppHost.follow().getClass());
    }

    /**
     * Fills both name fields on a newly launched profile screen and presses done, returning the
     * screen so its shown texts can be checked.
     */
    private static Activity saveProfile(String fname, String lname) {
        Activity profile = AppHost.launch(ProfileActivity.class, null);
        ((EditText) profile.findViewById(R.id.profile_input_Fname)).setText(fname);
        ((EditText) profile.findViewById(R.id.profile_input_Lname)).setText(lname);
        profile.findViewById(R.id.profile_btn_done).performClick();
        AppHost.settle(800);
        return profile;
    }

    @Test
    public void newUserCompletesTheProfileAndIsGreetedByName() throws Exception {
        String[][] users = {{"09123000004", "مینا", "رستمی"}, {"09123000005", "علی", "کاظمی"}};
        String inviter = "";
        for (String[] u : users) {
            // The user is created signed in but with empty names, the state in which the profile
            // screen offers the invite field.
            int id = AppHost.signedInUser(u[0], "", "");
            Activity profile = AppHost.launch(ProfileActivity.class, null);
            assertEquals(u[0], ((EditText) profile.findViewById(R.id.profile_input_phone)).getText().toString());
            EditText invite = profile.findViewById(R.id.profile_invite_code);
            assertEquals(View.VISIBLE, invite.getVisibility());
            invite.setText(inviter);
            ((EditText) profile.findViewById(R.id.profile_input_Fname)).setText(u[1]);
            ((EditText) profile.findViewById(R.id.profile_input_Lname)).setText(u[2]);
            profile.findViewById(R.id.profile_btn_done).performClick();
            AppHost.settle(800);
            assertTrue(profile.isFinishing());
            Activity main = AppHost.follow();
            assertEquals(MainActivity.class, main.getClass());
            // The greeting is built from the first name only.
            assertEquals("سلام " + u[1] + " عزیز", AppHost.text(main, R.id.menu_viewer_name));
            JSONObject saved = AppHost.server.user(id);
            assertEquals(u[1] + " " + u[2], saved.getString("fname") + " " + saved.getString("lname"));
            inviter = saved.getString("invite_code");
        }
        assertEquals(AppHost.server.userByMobile(users[0][0]).getInt("id"),
                AppHost.server.userByMobile(users[1][0]).getInt("inviter_id"));
        // Relaunching shows the saved name, and once a name is saved the invite field is no longer
        // offered.
        Activity again = AppHost.launch(ProfileActivity.class, null);
        assertEquals(users[1][1], ((EditText) again.findViewById(R.id.profile_input_Fname)).getText().toString());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.profile_invite_code).getVisibility());
    }

    @Test
    public void anEmptyOrNonPersianNameIsNotSaved() throws Exception {
        int id = AppHost.signedInUser("09123000006", "", "");
        Activity profile = saveProfile("", "رستمی");
        assertTrue(AppHost.texts(profile).contains("وارد کردن نام الزامی است"));
        // Dismisses the error dialog raised by this failed save before the next attempt.
        ShadowDialog.getLatestDialog().dismiss();
        profile = saveProfile("مینا", "");
        assertTrue(AppHost.texts(profile).contains("وارد کردن نام خانوادگی الزامی است"));
        ShadowDialog.getLatestDialog().dismiss();
        // Latin letters are refused even with both fields filled; the screen stays open and the
        // server's first name stays empty.
        profile = saveProfile("Mina", "رستمی");
        assertTrue(AppHost.texts(profile).contains("نام و نام خانوادگی فارسی تایپ شود."));
        assertFalse(profile.isFinishing());
        assertEquals("", AppHost.server.user(id).getString("fname"));
    }

    @Test
    public void appStartWithASignedInUserSendsTheOneSignalId() throws Exception {
        int id = AppHost.signedInUser("09123000007", "سارا", "نوری");
        // A one-element array lets the lambda store the player id, since a lambda can only capture
        // effectively final locals.
        String[] player = new String[1];
        com.onesignal.OneSignal.idsAvailable((userId, registrationId) -> player[0] = userId);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        AppHost.settle(800);
        assertEquals(player[0], AppHost.server.token(id));
    }
}

/*
 * Builds the invitation screen as one composable. Two keyed states hold the inviter and invited
 * messages, and a LaunchedEffect fills them from the client's firstPayPercent reply. The screen
 * then shows the stored invite code, the inviter message and a share button. The share Intent
 * reads invitedMessage when the button is tapped, so a tap made before loading ends shares only
 * the code line. A reply whose Status is false finishes the activity, while an exception is only
 * logged and leaves both messages empty.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import static ui.ScreenParts.button;
import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.content.Intent;
import android.util.Log;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.invitation.InvitationActivity;

import org.json.JSONObject;

/**
 * InvitationActivity's content, as FreeCreditActivity's: the user's invite code (pref "invite_code",
 * which the login stores), the inviter's message from first_pay_percent.php, and sharing the invited
 * message with the code. If the messages do not come, the screen closes.
 */
public final class InvitationScreen {
    public static void InvitationScreen(InvitationActivity activity, Composer composer, int changed) {
        // Each state has its own group key, so each is remembered in its own slot and keeps its
        // value across recompositions.
        MutableState inviterMessage = state(-1226342205, "", composer);
        MutableState invitedMessage = state(-1226342206, "", composer);
        // The effect is keyed on Unit.INSTANCE, so it is launched once when the screen enters
        // composition rather than on every recomposition.
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) (scope, continuation) -> {
            try {
                JSONObject reply = activity.client.firstPayPercent();
                if (reply.getBoolean("Status")) {
                    JSONObject data = reply.getJSONObject("Data");
                    inviterMessage.setValue(data.getString("inviter_message"));
                    invitedMessage.setValue(data.getString("invited_message"));
                } else {
                    activity.runOnUiThread(activity::finish);
                }
            } catch (Exception e) {
                Log.e("Invitation", "loading the invitation texts", e);
            }
            return Unit.INSTANCE;
        });
        // This is read on every recomposition. When the pref is absent the code is an empty
        // string, so the text shows only its prefix.
        String code = App.preferences.getString("invite_code", "");
        text("کد دعوت شما : " + code, composer);
        text((String) inviterMessage.getValue(), composer);
        button("اشتراک‌گذاری کد دعوت", () -> {
            Intent sharing = new Intent(Intent.ACTION_SEND);
            sharing.setType("text/plain");
            sharing.putExtra(Intent.EXTRA_SUBJECT, "نظیف");
            sharing.putExtra(Intent.EXTRA_TEXT, invitedMessage.getValue() + "\n" + "کد دعوت : " + code);
            activity.startActivity(Intent.createChooser(sharing, "نظیف"));
            return Unit.INSTANCE;
        }, composer);
    }
}

/*
 * Holds a ready-made composable lambda that draws a heading and two buttons. The Android Context
 * is read from the composition local while composing and is used later, when a button is clicked.
 * One button opens the tickets list screen. The other opens the phone dialer with the support
 * number filled in, without placing the call.
 */
package ha;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import static ui.ScreenParts.button;
import static ui.ScreenParts.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.ticket.TicketsListActivity;

/**
 * TicketActivity's content, the support hub as newTicketList's: a button to the user's tickets and one
 * that dials the support number (pref "sphone", which phones.php fills).
 */
public final class TicketContent {
    /**
     * This is a single static instance, so every host that sets it as content shares the same
     * lambda.
     */
    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(-1286914617, false,
            (Function2) (composer, changed) -> {
                SupportHub((Composer) composer);
                return Unit.INSTANCE;
            });

    private static void SupportHub(Composer composer) {
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        text("پشتیبانی", composer);
        button("تیکت‌های پشتیبانی", () -> {
            context.startActivity(new Intent(context, TicketsListActivity.class));
            return Unit.INSTANCE;
        }, composer);
        button("تماس تلفنی", () -> {
            // The number is read from preferences at each click, so a later change to "sphone"
            // takes effect without recomposing. The second argument is used only when the key is
            // absent.
            context.startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + App.preferences.getString("sphone", "02100000000"))));
            return Unit.INSTANCE;
        }, composer);
    }
}

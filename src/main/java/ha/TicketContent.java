package ha;

import static ui.ScreenParts.button;
import static ui.ScreenParts.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import d1.ComposableLambda;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.ticket.TicketsListActivity;

import v0.LocalContext;
import v0.q;

/**
 * TicketActivity's content, the support hub as newTicketList's: a button to the user's tickets and one
 * that dials the support number (pref "sphone", which phones.php fills).
 */
public final class TicketContent {
    public static final ComposableLambda content = new ComposableLambda(-1286914617, false,
            (za.e_2) (composer, changed) -> {
                SupportHub((q) composer);
                return ma.o_2.a;
            });

    private static void SupportHub(q composer) {
        Context context = (Context) composer.k(LocalContext.a);
        text("پشتیبانی", composer);
        button("تیکت‌های پشتیبانی", () -> {
            context.startActivity(new Intent(context, TicketsListActivity.class));
            return ma.o_2.a;
        }, composer);
        button("تماس تلفنی", () -> {
            context.startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + App.preferences.getString("sphone", "02100000000"))));
            return ma.o_2.a;
        }, composer);
    }
}

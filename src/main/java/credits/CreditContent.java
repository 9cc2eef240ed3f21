/*
 * Shows the user's credit and a top-up form. The credit is fetched once when the screen enters
 * composition, saved to preferences and then shown. The top-up turns the typed amount into a
 * payment URL that the browser opens. `content` is the entry point that Compose draws.
 * CreditScreen keeps the credit and the typed amount in two states: the loading effect writes the
 * first, and the pay button reads the second.
 */
package credits;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import static ui.ScreenParts.button;
import static ui.ScreenParts.labelledField;
import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import data.AppClient;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.FormatHelper;
import ir.galrarix.nazif.GlobalData;

import org.json.JSONObject;

/**
 * CreditActivity's content: the user's credit (credit_info.php, kept in pref "credit" as MainActivity
 * keeps it) and a top-up as the main version's CreditActivity does it: the amount goes to the payment
 * page pay.php (pay_type 3, order 0), opened in the browser. An amount that is not a number is refused.
 */
public final class CreditContent {
    /**
     * Built once and shared. The composer passes itself and its flags, and the flags are ignored
     * here.
     */
    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(-985533309, false,
            (Function2) (composer, changed) -> {
                CreditScreen((Composer) composer);
                return Unit.INSTANCE;
            });

    private static void CreditScreen(Composer composer) {
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // Null means the credit has not loaded yet. The credit line stays hidden until a reply
        // with Status true sets it, so a failed or refused reply keeps it hidden.
        MutableState credit = state(-985533310, null, composer);
        MutableState amount = state(-985533311, "", composer);
        // Keyed on Unit.INSTANCE, a constant, so the request runs once when the screen enters
        // composition and not on every recomposition.
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) (scope, continuation) -> {
            try {
                JSONObject reply = new AppClient(context).creditInfo();
                if (reply.getBoolean("Status")) {
                    int value = reply.getJSONObject("Data").getInt("credit");
                    // commit writes the preference synchronously, so the stored credit matches the
                    // shown one.
                    App.editor.putInt("credit", value);
                    App.editor.commit();
                    credit.setValue(value);
                }
            } catch (Exception e) {
                Log.e("Credit", "loading credit", e);
            }
            return Unit.INSTANCE;
        });
        if (credit.getValue() != null) {
            text("اعتبار شما : " + FormatHelper.slicePrice(credit.getValue() + "") + " تومان", composer);
        }
        labelledField(amount, "مبلغ (تومان)", true, composer);
        button("پرداخت", () -> {
            // Text that is empty, holds other characters or overflows int gives null. For example,
            // " 50000 " gives 50000, but "50,000" gives null and shows the toast.
            Integer value = StringsKt.toIntOrNull(((String) amount.getValue()).trim());
            if (value == null) {
                Toast.makeText(context, "مبلغ را وارد کنید", Toast.LENGTH_LONG).show();
            } else {
                // The amount and the stored user id (0 when there is none) go into the query
                // string. The browser handles the payment, and this screen does not wait for any
                // result.
                context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(GlobalData.BaseURL
                        + "api/pay.php?amount=" + value + "&user_id=" + App.preferences.getInt("id", 0)
                        + "&order_id=0&pay_type=3")));
            }
            return Unit.INSTANCE;
        }, composer);
    }
}

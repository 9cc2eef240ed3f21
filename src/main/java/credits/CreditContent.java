package credits;

import static ui.ScreenParts.button;
import static ui.ScreenParts.labelledField;
import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import d1.ComposableLambda;

import data.AppClient;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.FormatHelper;
import ir.galrarix.nazif.GlobalData;

import org.json.JSONObject;

import v0.LocalContext;
import v0.q;
import v0.w0_2;

/**
 * CreditActivity's content: the user's credit (credit_info.php, kept in pref "credit" as MainActivity
 * keeps it) and a top-up as the main version's CreditActivity does it: the amount goes to the payment
 * page pay.php (pay_type 3, order 0), opened in the browser. An amount that is not a number is refused.
 */
public final class CreditContent {
    public static final ComposableLambda content = new ComposableLambda(-985533309, false,
            (za.e_2) (composer, changed) -> {
                CreditScreen((q) composer);
                return ma.o_2.a;
            });

    private static void CreditScreen(q composer) {
        Context context = (Context) composer.k(LocalContext.a);
        w0_2 credit = state(-985533310, null, composer);
        w0_2 amount = state(-985533311, "", composer);
        v0.c_2.i(ma.o_2.a, composer, (za.e_2) (scope, continuation) -> {
            try {
                JSONObject reply = new AppClient(context).creditInfo();
                if (reply.getBoolean("Status")) {
                    int value = reply.getJSONObject("Data").getInt("credit");
                    App.editor.putInt("credit", value);
                    App.editor.commit();
                    credit.setValue(value);
                }
            } catch (Exception e) {
                Log.e("Credit", "loading credit", e);
            }
            return ma.o_2.a;
        });
        if (credit.getValue() != null) {
            text("اعتبار شما : " + FormatHelper.slicePrice(credit.getValue() + "") + " تومان", composer);
        }
        labelledField(amount, "مبلغ (تومان)", true, composer);
        button("پرداخت", () -> {
            Integer value = ib.l_2.g0(((String) amount.getValue()).trim());
            if (value == null) {
                Toast.makeText(context, "مبلغ را وارد کنید", Toast.LENGTH_LONG).show();
            } else {
                context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(GlobalData.BaseURL
                        + "api/pay.php?amount=" + value + "&user_id=" + App.preferences.getInt("id", 0)
                        + "&order_id=0&pay_type=3")));
            }
            return ma.o_2.a;
        }, composer);
    }
}

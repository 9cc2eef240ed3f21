/*
 * Handles the rating form's submit tap. It reads the current values of the form's state holders on
 * the calling thread and rejects a zero rating with a toast. Otherwise it sends everything on a
 * new background thread through AppClient.registerComment. The reply is handled back on the UI
 * thread: a true Status writes "comment" as 0 and closes the activity, and anything else shows the
 * server's Message.
 */
package s9;

import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import data.AppClient;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.comment.RateContractorActivity;

import java.io.IOException;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rating form's submit, as Rate_Page's: refused without a star; otherwise register_comment.php with
 * the stars, the ticked point ids joined with "@", the entry and exit times, the amount and the
 * description. Once the server has it, the screen closes.
 */
public final class RateSubmit implements Function0 {
    private final RateContractorActivity activity;
    private final int orderId;
    private final int contractorId;
    private final String userId;
    /**
     * State holders shared with the form: rating holds a Number, the two selections hold Sets of
     * ids, and amount and desc hold Strings.
     */
    private final MutableState rating, selectedStrengths, selectedWeaknesses, amount, desc, entryHour, entryMinute, exitHour,
            exitMinute;

    public RateSubmit(RateContractorActivity activity, int orderId, int contractorId, String userId, MutableState rating,
            MutableState selectedStrengths, MutableState selectedWeaknesses, MutableState amount, MutableState desc, MutableState entryHour,
            MutableState entryMinute, MutableState exitHour, MutableState exitMinute) {
        this.activity = activity;
        this.orderId = orderId;
        this.contractorId = contractorId;
        this.userId = userId;
        this.rating = rating;
        this.selectedStrengths = selectedStrengths;
        this.selectedWeaknesses = selectedWeaknesses;
        this.amount = amount;
        this.desc = desc;
        this.entryHour = entryHour;
        this.entryMinute = entryMinute;
        this.exitHour = exitHour;
        this.exitMinute = exitMinute;
    }

    @Override
    public final Object invoke() {
        // A rating of 0 stops here with a toast, before any thread starts or any other value is
        // read.
        int rate = ((Number) rating.getValue()).intValue();
        if (rate == 0) {
            Toast.makeText(activity, "حداقل امتیاز یک می باشد.", Toast.LENGTH_LONG).show();
            return Unit.INSTANCE;
        }
        // All values are copied out before the thread starts, so the background work never touches
        // the Compose state and sends what the form held at the tap.
        String weak = join(selectedWeaknesses), strength = join(selectedStrengths);
        // Hours and minutes are joined as they stand, without padding: an hour 9 and a minute 5
        // give "9:5".
        String enterTime = entryHour.getValue() + ":" + entryMinute.getValue();
        String exitTime = exitHour.getValue() + ":" + exitMinute.getValue();
        String price = (String) amount.getValue(), comment = (String) desc.getValue();
        new Thread(() -> {
            try {
                JSONObject reply = new AppClient(activity.getApplicationContext()).registerComment(orderId, contractorId,
                        userId, comment, rate, enterTime, exitTime, price, weak, strength);
                activity.runOnUiThread(() -> {
                    if (reply.optBoolean("Status")) {
                        App.editor.putInt("comment", 0);
                        App.editor.commit();
                        activity.finish();
                    } else {
                        Toast.makeText(activity, reply.optString("Message"), Toast.LENGTH_LONG).show();
                    }
                });
            } catch (IOException | JSONException e) {
                // A network or parse failure is only printed; the user sees no message and the
                // form stays open.
                e.printStackTrace();
            }
        }).start();
        return Unit.INSTANCE;
    }

    /**
     * Joins the set's ids with "@" in the set's own iteration order, with no separator before the
     * first: ids 3 and 7 give "3@7", and an empty set gives an empty string.
     */
    private static String join(MutableState ids) {
        StringBuilder joined = new StringBuilder();
        for (Object id : (Set<?>) ids.getValue()) {
            if (joined.length() > 0) joined.append("@");
            joined.append(id);
        }
        return joined.toString();
    }
}

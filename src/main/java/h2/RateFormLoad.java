/*
 * Runs as a coroutine body. It builds an AppClient, fetches the order's details and then the
 * rating points, in that order, and writes the results into Compose states that the screen reads.
 * The title joins the service name and the contractor name. The picture URL is set only when
 * contractor_img is non-empty. The points are split into strengths and weaknesses by their type.
 * Any exception, whether from the request or from a missing JSON key, is logged and ends the load,
 * so a failure on the order also skips the points.
 */
package h2;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import data.AppClient;

import ir.galrarix.nazif.comment.RateContractorActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the rating form, as Rate_Page does: the order's service, contractor and picture
 * (order_details.php), then the strength and weakness points (arzyabi_questions.php). Runs off the main
 * thread; an order or list that does not load leaves its fields as they were.
 */
public final class RateFormLoad implements Function2 {
    private final RateContractorActivity activity;
    private final int orderId;
    private final String userId;
    private final MutableState title;
    private final MutableState imageUrl;
    private final MutableState strengths;
    private final MutableState weaknesses;

    public RateFormLoad(RateContractorActivity activity, int orderId, String userId, MutableState title, MutableState imageUrl, MutableState strengths,
            MutableState weaknesses, Continuation completion) {
        this.activity = activity;
        this.orderId = orderId;
        this.userId = userId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.strengths = strengths;
        this.weaknesses = weaknesses;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AppClient client = new AppClient(activity.getApplicationContext());
        try {
            JSONObject order = client.orderDetails(orderId);
            // A false Status leaves the title and image as they were but still goes on to the
            // points. Only the first element of Data is read.
            if (order.getBoolean("Status")) {
                JSONObject data = order.getJSONArray("Data").getJSONObject(0);
                title.setValue(data.getString("service_name") + " - " + data.getString("contractor_name"));
                // optString returns an empty string for a missing key, so no URL is built then.
                // Example: a base of "img" and a name of "p.jpg" give "img/p.jpg".
                if (!data.optString("contractor_img").isEmpty())
                    imageUrl.setValue(data.getString("contractor_img_baseUrl") + "/" + data.getString("contractor_img"));
            }
            JSONObject points = client.ratingPoints();
            if (points.getBoolean("Status")) {
                JSONArray data = points.getJSONArray("Data");
                // well collects type "1" and bad collects every other type. Both states are
                // replaced only after the whole array has parsed, so one bad row leaves both lists
                // unchanged.
                List<Pair> well = new ArrayList<>(), bad = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject point = data.getJSONObject(i);
                    // Each Pair holds the point's numeric id and its question text.
                    Pair pair = new Pair(point.getInt("id"), point.getString("question"));
                    if (point.getString("type").equals("1")) well.add(pair);
                    else bad.add(pair);
                }
                strengths.setValue(well);
                weaknesses.setValue(bad);
            }
        } catch (Exception e) {
            Log.e("RateContractor", "loading order " + orderId, e);
        }
        return Unit.INSTANCE;
    }
}

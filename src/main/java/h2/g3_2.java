package h2;

import android.util.Log;

import data.AppClient;

import ir.galrarix.nazif.comment.RateContractorActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import ma.h_2;

import org.json.JSONArray;
import org.json.JSONObject;

import v0.w0_2;

/**
 * Loads the rating form, as Rate_Page does: the order's service, contractor and picture
 * (order_details.php), then the strength and weakness points (arzyabi_questions.php). Runs off the main
 * thread; an order or list that does not load leaves its fields as they were.
 */
public final class g3_2 implements za.e_2 {
    private final RateContractorActivity activity;
    private final int orderId;
    private final String userId;
    private final w0_2 title;
    private final w0_2 imageUrl;
    private final w0_2 strengths;
    private final w0_2 weaknesses;

    public g3_2(RateContractorActivity activity, int orderId, String userId, w0_2 title, w0_2 imageUrl, w0_2 strengths,
            w0_2 weaknesses, Continuation completion) {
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
            if (order.getBoolean("Status")) {
                JSONObject data = order.getJSONArray("Data").getJSONObject(0);
                title.setValue(data.getString("service_name") + " - " + data.getString("contractor_name"));
                if (!data.optString("contractor_img").isEmpty())
                    imageUrl.setValue(data.getString("contractor_img_baseUrl") + "/" + data.getString("contractor_img"));
            }
            JSONObject points = client.ratingPoints();
            if (points.getBoolean("Status")) {
                JSONArray data = points.getJSONArray("Data");
                List<h_2> well = new ArrayList<>(), bad = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject point = data.getJSONObject(i);
                    h_2 pair = new h_2(point.getInt("id"), point.getString("question"));
                    if (point.getString("type").equals("1")) well.add(pair);
                    else bad.add(pair);
                }
                strengths.setValue(well);
                weaknesses.setValue(bad);
            }
        } catch (Exception e) {
            Log.e("RateContractor", "loading order " + orderId, e);
        }
        return ma.o_2.a;
    }
}

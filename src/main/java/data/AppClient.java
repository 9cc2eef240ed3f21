package data;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonObject;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.GlobalData;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's API on GlobalData.BaseURL for the Compose-style screens. Each call blocks, so it is made off
 * the main thread, and returns the server's reply {"Status", "Message", "Data"}. The signed-in user is
 * the one the Views half stores in App.preferences ("id").
 */
public final class AppClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient();

    public AppClient(Context context) {
    }

    public final int userId() {
        return App.preferences.getInt("id", 0);
    }

    /** One order; Data[0] holds it (contractor_name, nazif_code, service_name, contractor_img...). */
    public final JSONObject orderDetails(int orderId) throws IOException, JSONException {
        return get("api/contractor/order_details.php?order_id=" + orderId);
    }

    /** The rating points: Data[] of {id, question, type}; type "1" is a strength, any other a weakness. */
    public final JSONObject ratingPoints() throws IOException, JSONException {
        return get("api/arzyabi_questions.php");
    }

    /** Rates an order's contractor as Rate_Page does; weak and strength are point ids joined with "@". */
    public final JSONObject registerComment(int orderId, int contractorId, String customerId, String comment, int rate,
            String enterTime, String exitTime, String receivedPrice, String weak, String strength)
            throws IOException, JSONException {
        return get("api/register_comment.php?order_id=" + orderId + "&contractor_id=" + contractorId + "&customer_id="
                + customerId + "&comment=" + Uri.encode(comment) + "&rate=" + rate + "&enter_time=" + Uri.encode(enterTime)
                + "&exit_time=" + Uri.encode(exitTime) + "&recieved_price=" + Uri.encode(receivedPrice) + "&weak=" + weak
                + "&strength=" + strength);
    }

    /** Registers an order through one of the create_* endpoints, as OrderParamTwo does; Data.order_id is its id. */
    public final JSONObject createOrder(String endpoint, JsonObject order) throws IOException, JSONException {
        Request request = new Request.Builder().url(GlobalData.BaseURL + "api/" + endpoint)
                .post(RequestBody.create(JSON, order.toString())).build();
        return call(request);
    }

    private JSONObject get(String path) throws IOException, JSONException {
        return call(new Request.Builder().url(GlobalData.BaseURL + path).get().build());
    }

    private JSONObject call(Request request) throws IOException, JSONException {
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}

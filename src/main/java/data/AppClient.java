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
    private final Context context;
    private final OkHttpClient client = new OkHttpClient();

    public AppClient(Context context) {
        this.context = context;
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

    /** Stores a new address of the user (register/address), as AddNewAddress does; the body has user_id. */
    public final JSONObject registerAddress(JsonObject address) throws IOException, JSONException {
        return post("api/register/address", address);
    }

    /** Updates an address (update/address), as AddNewAddress's edit mode does; the body has address_id. */
    public final JSONObject updateAddress(JsonObject address) throws IOException, JSONException {
        return post("api/update/address", address);
    }

    /** The support departments: Data[] of {dep_id, dep_name}. */
    public final JSONObject departments() throws IOException, JSONException {
        return get("api/departments.php");
    }

    /** A new ticket (ticketCode 0) or a reply to ticket ticketCode, as NewTicket and TicketAnswer send it. */
    public final JSONObject sendTicket(String subject, String message, int depId, int ticketCode)
            throws IOException, JSONException {
        return get("api/sendTicket.php?subject=" + Uri.encode(subject) + "&message=" + Uri.encode(message) + "&user_id="
                + userId() + "&dep_id=" + depId + "&ticket_code=" + ticketCode);
    }

    /** The user's tickets: Data[] of {ticket_id, dep_id, subject}. */
    public final JSONObject tickets() throws IOException, JSONException {
        return get("api/ticketsList.php?user_id=" + userId());
    }

    /** A ticket's messages: Data[] of {replier_name, answer, reg_date, reg_time}. */
    public final JSONObject ticketAnswers(int ticketId) throws IOException, JSONException {
        return get("api/ticketAnswers.php?ticket_id=" + ticketId);
    }

    /** The FAQ: Data[] of {question, answer: {answer}}, both HTML. */
    public final JSONObject faq() throws IOException, JSONException {
        return get("api/faq");
    }

    /** The terms: Data[] of {id, term_condition}, HTML. */
    public final JSONObject terms() throws IOException, JSONException {
        return get("api/terms/conditions");
    }

    /** The user's credit: Data.credit. */
    public final JSONObject creditInfo() throws IOException, JSONException {
        return get("api/credit_info.php?user_id=" + userId());
    }

    /** The invitation texts: Data.inviter_message and Data.invited_message. */
    public final JSONObject firstPayPercent() throws IOException, JSONException {
        return get("api/first_pay_percent.php");
    }

    private JSONObject post(String path, JsonObject body) throws IOException, JSONException {
        return call(new Request.Builder().url(GlobalData.BaseURL + path).post(RequestBody.create(JSON, body.toString())).build());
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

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
    /**
     * Every POST body is sent as UTF-8 JSON under this type.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Each AppClient builds its own OkHttpClient with OkHttp's default settings.
     */
    private final OkHttpClient client = new OkHttpClient();

    public AppClient(Context context) {
    }

    public final int userId() {
        // 0 when no user is stored, and calls then go out with user id 0.
        return App.preferences.getInt("id", 0);
    }

    /** Sends a sign-in code to the mobile, as RegisterDialog does; the reply's invite_code is the user's. */
    public final JSONObject login(String mobile, String invitationCode) throws IOException, JSONException {
        // Text values go through Uri.encode, so spaces, "&" and Persian letters keep their place
        // in the query.
        return get("api/login_customer.php?mobile=" + Uri.encode(mobile) + "&invitation_code=" + Uri.encode(invitationCode));
    }

    /** Checks the sign-in code; Data[0].id is the user. */
    public final JSONObject checkLogin(String mobile, String code) throws IOException, JSONException {
        return get("api/check_login_customer.php?mobile=" + Uri.encode(mobile) + "&code=" + Uri.encode(code));
    }

    /** The device token for pushes (platform 1), as RegisterDialog sends it. */
    public final JSONObject setToken(int userId, String token) throws IOException, JSONException {
        // userId and token go into the query as they are. Only the platform is fixed.
        return get("api/set_token.php?user_id=" + userId + "&device_token=" + token + "&platform=" + 1);
    }

    /** A user's profile: Data[0] holds fname, lname, mobile and invite_code. */
    public final JSONObject userProfile(String userId) throws IOException, JSONException {
        return get("api/user_profile.php?user_id=" + Uri.encode(userId));
    }

    /** Saves a user's names and mobile, as ProfileActivity does. */
    public final JSONObject editProfile(String userId, String fname, String lname, String mobile)
            throws IOException, JSONException {
        // All four values are encoded, as the names may be in Persian.
        return get("api/edit_profile.php?user_id=" + Uri.encode(userId) + "&fname=" + Uri.encode(fname) + "&lname="
                + Uri.encode(lname) + "&mobile=" + Uri.encode(mobile));
    }

    /** The approved public comments: Data[] of {comments, comment_date, sender_name}. */
    public final JSONObject freeComments() throws IOException, JSONException {
        return get("api/free_comments_list.php");
    }

    /** Sends a public comment, as Comments does; it shows once approved. */
    public final JSONObject sendFreeComment(String customerName, String comment, String date)
            throws IOException, JSONException {
        return get("api/free_comment.php?customer_name=" + Uri.encode(customerName) + "&comment=" + Uri.encode(comment)
                + "&date=" + date);
    }

    /** The user's contractors: Data[] of {nazif_code, fname, lname, contractor_id, rate, ...}. */
    public final JSONObject contractors(int userId) throws IOException, JSONException {
        return get("api/contractors_list.php?customer_id=" + userId);
    }

    /** A contractor's profile: Data[0] holds fname, lname, nazif_code and mobile. */
    public final JSONObject contractorProfile(String contractorId) throws IOException, JSONException {
        return get("api/contractor/profile.php?user_id=" + Uri.encode(contractorId));
    }

    /** A contractor's record: Data.workTime (hours) and Data.comments[] of {comment}. */
    public final JSONObject contractorArchive(String contractorId) throws IOException, JSONException {
        // Like several paths below, this one has no .php suffix. Every path is sent exactly as
        // written.
        return get("api/contractorArchiveInfo?contractorid=" + Uri.encode(contractorId));
    }

    /** A contractor's days: Data[] of {date (Jalali yyyy-M-d), h7..h24}; an hour whose text is "false" is taken. */
    public final JSONObject freeTime(String contractorId) throws IOException, JSONException {
        // The query's nazif_code is always empty. Only contractor_id picks the contractor.
        return get("api/contractor/freeTime?nazif_code=&contractor_id=" + Uri.encode(contractorId));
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
        // Of the strings, customerId, weak and strength are not encoded, so the caller must pass
        // them ready for a query.
        return get("api/register_comment.php?order_id=" + orderId + "&contractor_id=" + contractorId + "&customer_id="
                + customerId + "&comment=" + Uri.encode(comment) + "&rate=" + rate + "&enter_time=" + Uri.encode(enterTime)
                + "&exit_time=" + Uri.encode(exitTime) + "&recieved_price=" + Uri.encode(receivedPrice) + "&weak=" + weak
                + "&strength=" + strength);
    }

    /** Registers an order through one of the create_* endpoints, as OrderParamTwo does; Data.order_id is its id. */
    public final JSONObject createOrder(String endpoint, JsonObject order) throws IOException, JSONException {
        // Unlike post(), this adds the "api/" prefix itself, so callers pass only the endpoint's
        // name.
        Request request = new Request.Builder().url(GlobalData.BaseURL + "api/" + endpoint)
                .post(RequestBody.create(JSON, order.toString())).build();
        return call(request);
    }

    /** Stores a new address of the user (register/address), as AddNewAddress does; the body has user_id. */
    public final JSONObject registerAddress(JsonObject address) throws IOException, JSONException {
        // The path here carries its own "api/" prefix, as post() adds none.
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
        // userId() is read at call time, so the ticket goes to whichever user is stored then.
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

    /**
     * POSTs the body's JSON text to BaseURL plus the path as given.
     */
    private JSONObject post(String path, JsonObject body) throws IOException, JSONException {
        return call(new Request.Builder().url(GlobalData.BaseURL + path).post(RequestBody.create(JSON, body.toString())).build());
    }

    /** The service categories, as NewOrderActivty lists them: Data[] of {job_id, job_name, base_price, short_comment}. */
    public final JSONObject categories() throws IOException, JSONException {
        return get("api/category4.php");
    }

    /** The hourly tariff: Data[] of {service_id, service_time, service_price}, all strings. */
    public final JSONObject tariffs() throws IOException, JSONException {
        return get("api/tarefe.php");
    }

    /** Data.percent: the fraction a female contractor adds to the price. */
    public final JSONObject womanIncreasePercent() throws IOException, JSONException {
        return get("api/womanIncreasePercent");
    }

    /** Data[0] {tariff_additional_percent, date_from, date_to}: the surcharge of a date range. */
    public final JSONObject additionalDatePercents() throws IOException, JSONException {
        return get("api/tariff/additional/percents");
    }

    /** Data[] of {shift_id, shift_name}. */
    public final JSONObject workShifts() throws IOException, JSONException {
        return get("api/work_shifts.php");
    }

    /** Data[0] {base_metrazh, base_time, other_services[] {service_id, service_name, base_time, base_price}}. */
    public final JSONObject homeParams() throws IOException, JSONException {
        return get("api/clean_home.php");
    }

    /** Data[0].other_services[] {service_id, service_name, time_plus, price_plus}: the hourly stair extras. */
    public final JSONObject stairTiming() throws IOException, JSONException {
        return get("api/clean_stairs_timing.php");
    }

    /** Data[] {pic_id, image_name, input_base_value, base_price, price_plus, input_max_value}: the contract stair items. */
    public final JSONObject stairContractItems() throws IOException, JSONException {
        return get("api/clean_stairs_contrat.php");
    }

    /** Data {min_price, base_price, 1_v, 2_V ... 6_V}: the contract stair rates per floor by units per floor. */
    public final JSONObject contractParams() throws IOException, JSONException {
        return get("api/contrat_params_new.php");
    }

    /** Data[] {levelid, price_from, price_to, hour}: the hours of a contract order by its price. */
    public final JSONObject contractTimeList() throws IOException, JSONException {
        return get("api/contrat/time/list");
    }

    /** The user's addresses: Data[] {address_id, address_name, address, phone, lat, long, nearby_station}. */
    public final JSONObject addressList(int userId) throws IOException, JSONException {
        return get("api/addressList.php?user_id=" + userId);
    }

    /** The user's other addresses: Data[] {id, short_address, full_address, telephone, latitude, longitude, nearby_station}. */
    public final JSONObject additionalAddresses(int userId) throws IOException, JSONException {
        return get("api/customer/additional/addresses/" + userId);
    }

    /** Data[] {latitude, longitude}: the corners of the service area. */
    public final JSONObject squareLocations() throws IOException, JSONException {
        return get("api/square/locations");
    }

    /** Data[0] {percent, min_amount, max_amount}: the surcharge of an address outside the service area. */
    public final JSONObject locationPercents() throws IOException, JSONException {
        return get("api/square/location/percents");
    }

    /** Data {reduce_percent, add_percent}: the price change of a contractor level. */
    public final JSONObject groupPercent() throws IOException, JSONException {
        return get("api/contractor_group_percent.php");
    }

    /** The contractors suggested for the user's orders: Data[] {order_id, reduce_percent_good_level, suggested_contractors[]}. */
    public final JSONObject suggestedContractors(int userId) throws IOException, JSONException {
        return get("api/suggested/contractors/" + userId);
    }

    /** Gives an order the contractor the user chose among those suggested. */
    public final JSONObject assignContractor(int contractorId, int orderId) throws IOException, JSONException {
        return get("api/suggested/contractor/assign?contractor_id=" + contractorId + "&order_id=" + orderId);
    }

    /** Sets an order's price and level to those of the contractor chosen. */
    public final JSONObject updateAmountLevel(int orderId, int price, int level) throws IOException, JSONException {
        // The three ids and the price go as JSON numbers, not strings.
        JsonObject body = new JsonObject();
        body.addProperty("order_id", orderId);
        body.addProperty("price", price);
        body.addProperty("level", level);
        return call(new Request.Builder().url(GlobalData.BaseURL + "api/update/amount/level")
                .post(RequestBody.create(JSON, body.toString())).build());
    }

    /** The user's orders, oldest first: Data[] {order_id, status, service_name, service_date, work_shift, ...}. */
    public final JSONObject orderHistory(int userId) throws IOException, JSONException {
        return get("api/user_order_history.php?user_id=" + userId);
    }

    private JSONObject get(String path) throws IOException, JSONException {
        // Every GET here is a bare URL, and all parameters are already in the path's query.
        return call(new Request.Builder().url(GlobalData.BaseURL + path).get().build());
    }

    private JSONObject call(Request request) throws IOException, JSONException {
        // The try block closes the response once its body is read.
        try (Response response = client.newCall(request).execute()) {
            // The HTTP status is not looked at. Any body is parsed as JSON, and one that is not
            // JSON throws JSONException.
            return new JSONObject(response.body().string());
        }
    }
}

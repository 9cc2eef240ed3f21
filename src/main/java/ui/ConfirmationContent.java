/*
 * Shows the finished order read-only and, on submit, turns it into a JSON body for the service's
 * create endpoint. The constructor stores every extra as text in one map. invoke reads that map to
 * draw the rows, and submit reads it again to pick the endpoint and the fields, typing each value
 * on the way. The request runs on a worker thread and the reply is handled on the UI thread.
 * There, success stores the new order id and the price before opening OrderSubmitSuccess and
 * closing this activity.
 */
package ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import static ui.ScreenParts.codeLabel;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonObject;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.GlobalData;
import ir.galrarix.nazif.OrderSubmitSuccess;
import ir.galrarix.nazif.orders.ConfirmationOrderActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order's review: one row per field that has a value, then the submit, which sends the order to its
 * service's create endpoint as OrderParamTwo does and, once the server has it, opens OrderSubmitSuccess.
 */
public final class ConfirmationContent implements Function2 {
    /**
     * Position matters: each key is paired with the constructor argument in the same slot of its
     * values array, so the two must change together.
     */
    private static final String[] KEYS = {
            "service_id", "work_time", "nazif_code", "gender", "contractor_name", "pay_type",
            "tel_for_contractor", "price_fa", "comment", "shamsi_date", "shift_farsi", "service_name",
            "address", "floor_count", "unit_count", "parking_meter", "additional_parking", "yard_meter",
            "roof_meter", "have_elevator", "window_count", "entrance_door", "unit_door_unguard",
            "unit_door_guard", "secoorit", "priest_count", "other_meter1", "elevator", "yard", "parking",
            "dusting_wall", "roof", "glasses", "group_service_id", "order_type_id", "group_id",
            "reminder_before_day", "price", "allow_very_good", "full_greatlevel_allow", "lat", "long",
            "order_date", "shift", "nearby_station", "phone", "discount_code", "contractor_selection_type"
    };
    /** The create endpoint of each order service_id (the server's numbering, as in order_details). */
    private static final String[] ENDPOINTS = {"", "create_home_order", "create_stair_order_hour",
            "create_stair_order_contrat", "create_office_order", "create_order_furnish"};
    /**
     * The fields each endpoint takes besides those every order has, as OrderParamTwo sends them; a contract also
     * takes the hours its screen showed.
     */
    private static final String[][] SERVICE_FIELDS = {{},
            {"work_time", "glasses", "gender", "shift"},
            {"floor_count", "unit_count", "work_time", "elevator", "glasses", "yard", "parking", "dusting_wall", "roof",
                    "shift"},
            {"floor_count", "unit_count", "parking_meter", "yard_meter", "roof_meter", "have_elevator", "window_count",
                    "entrance_door", "unit_door_unguard", "unit_door_guard", "secoorit", "priest_count", "other_meter1",
                    "shift", "work_time"},
            {"work_time", "glasses", "dusting_wall", "gender", "shift"},
            {"work_time", "gender"}};
    /**
     * Sent for every order whatever its service, each one only when it has a value.
     */
    private static final String[] COMMON_FIELDS = {"nazif_code", "order_date", "address", "lat", "long", "phone",
            "discount_code", "pay_type", "price", "group_id", "allow_very_good", "contractor_selection_type",
            "full_greatlevel_allow"};
    /**
     * The leading empty entry shifts the levels, so group_id 1 to 3, as FinalPageContent sends it,
     * sits at that same index here.
     */
    private static final String[] LEVELS = {"", "خوب", "خیلی خوب", "عالی"};
    private static final String[] GENDERS = {"زن", "مرد", "مهم نیست"};
    private final ConfirmationOrderActivity activity;
    /**
     * Holds every field as text under its KEYS name; only the constructor writes to it.
     */
    private final Map<String, String> order = new HashMap<>();

    public ConfirmationContent(ConfirmationOrderActivity activity,
            String serviceId, String workTime, String nazifCode, String gender, String contractorName,
            String payType, String telForContractor, String priceFa, String comment, String shamsiDate,
            String shiftFarsi, String serviceName, String address, String floorCount, String unitCount,
            String parkingMeter, String additionalParking, String yardMeter, String roofMeter,
            String haveElevator, String windowCount, String entranceDoor, String unitDoorUnguard,
            String unitDoorGuard, String secoorit, String priestCount, String otherMeter1, String elevator,
            String yard, String parking, String dustingWall, String roof, String glasses,
            String groupServiceId, String orderTypeId, String groupId, String reminderBeforeDay,
            String price, String allowVeryGood, String fullGreatlevelAllow, String lat, String lng,
            String orderDate, String shift, String nearbyStation, String phone, String discountCode,
            String contractorSelectionType, int selector) {
        this.activity = activity;
        String[] values = {
                serviceId, workTime, nazifCode, gender, contractorName, payType, telForContractor, priceFa,
                comment, shamsiDate, shiftFarsi, serviceName, address, floorCount, unitCount, parkingMeter,
                additionalParking, yardMeter, roofMeter, haveElevator, windowCount, entranceDoor,
                unitDoorUnguard, unitDoorGuard, secoorit, priestCount, otherMeter1, elevator, yard, parking,
                dustingWall, roof, glasses, groupServiceId, orderTypeId, groupId, reminderBeforeDay, price,
                allowVeryGood, fullGreatlevelAllow, lat, lng, orderDate, shift, nearbyStation, phone,
                discountCode, contractorSelectionType
        };
        // Relies on values having at least KEYS.length entries, in the same order as KEYS.
        for (int i = 0; i < KEYS.length; i++) order.put(KEYS[i], values[i]);
    }

    @Override
    public final Object invoke(Object c, Object changed) {
        Composer composer = (Composer) c;
        TextKt.Text("تایید نهایی سفارش", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        // Rows are drawn in this fixed order, independent of KEYS order; the gender and level
        // codes are turned into labels before they are shown.
        row("نوع کار", order.get("service_name"), composer);
        row("تاریخ حضور", order.get("shamsi_date"), composer);
        row("زمان حضور", order.get("shift_farsi"), composer);
        row("زمان مورد نیاز (ساعت)", order.get("work_time"), composer);
        row("جنسیت پیمانکار", codeLabel(order.get("gender"), 0, GENDERS), composer);
        row("نظیف کار", order.get("contractor_name"), composer);
        row("سطح نظیف کار", codeLabel(order.get("group_id"), 1, LEVELS), composer);
        row("تعداد طبقات", order.get("floor_count"), composer);
        row("تعداد واحد", order.get("unit_count"), composer);
        row("روش پرداخت", ConfirmationOrderActivity.paymentTypeLabel(activity, order.get("pay_type")), composer);
        row("هزینه نهایی (تومان)", order.get("price_fa"), composer);
        row("کد تخفیف", order.get("discount_code"), composer);
        row("آدرس", order.get("address"), composer);
        row("تلفن", order.get("phone"), composer);
        row("توضیحات", order.get("comment"), composer);
        Function0 onSubmit = () -> {
            submit();
            return Unit.INSTANCE;
        };
        // The submit label composable is shared with FinalPageContent through FinalPageSingletons.
        ButtonKt.Button(onSubmit, Modifier.Companion, false, null, null, null, null, null, FinalPageSingletons.submitLabel, composer, 0, 0x1FC);
        return Unit.INSTANCE;
    }

    private void row(String label, String value, Composer composer) {
        // The value must be non-null here; an empty string hides the whole row.
        if (!value.isEmpty()) activity.showDetailRow(label, value, composer, 0);
    }

    /** Sends the order off the main thread; the server's refusal shows as OrderParamTwo shows it. */
    private void submit() {
        // A service_id that is not a whole number gives null, so the body gets only the common
        // fields and no request is made.
        Integer service = StringsKt.toIntOrNull(order.get("service_id"));
        JsonObject body = new JsonObject();
        // customer_id comes from the client's stored user id, not from the order map.
        body.addProperty("customer_id", activity.client.userId());
        for (String key : COMMON_FIELDS) put(body, key, order.get(key));
        // Only services 1 to 5 have field lists; service 0, or any number past the table, adds
        // none.
        if (service != null && service > 0 && service < ENDPOINTS.length) {
            for (String key : SERVICE_FIELDS[service]) put(body, key, order.get(key));
        }
        // A few endpoints take a field under another name: service 1 gets dusting_wall also as
        // washing_wall, service 3 gets other_meter1 as other_meter2, and service 5 gets shift as
        // order_time.
        if (service != null && service == 1) put(body, "washing_wall", order.get("dusting_wall"));
        if (service != null && service == 3) put(body, "other_meter2", order.get("other_meter1"));
        if (service != null && service == 5) put(body, "order_time", order.get("shift"));
        // Fixed values that every order carries; reg_date is today in yyyy-MM-dd, formatted with
        // Locale.US so its digits are ASCII.
        body.addProperty("repeat_code", 1);
        body.addProperty("discount_id", 0);
        body.addProperty("reg_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        body.addProperty("description", order.get("comment"));
        String endpoint = service != null && service > 0 && service < ENDPOINTS.length ? ENDPOINTS[service] : null;
        new Thread(() -> {
            JSONObject reply = null;
            try {
                // With no endpoint the reply stays null, and the user gets the failure toast
                // without any request being sent.
                if (endpoint != null) reply = activity.client.createOrder(endpoint, body);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // The reply is copied into an effectively final local so the UI-thread lambda can read
            // it.
            JSONObject answer = reply;
            activity.runOnUiThread(() -> {
                if (answer != null && answer.optBoolean("Status")) {
                    // The new order's id is kept in preferences under created_order, and commit
                    // writes it synchronously before OrderSubmitSuccess opens.
                    App.editor.putInt("created_order", answer.optJSONObject("Data").optInt("order_id"));
                    App.editor.commit();
                    // A price that is not a whole number is stored as 0.
                    Integer price = StringsKt.toIntOrNull(order.get("price"));
                    GlobalData.selectedCost = price == null ? 0 : price;
                    activity.startActivity(new Intent(activity, OrderSubmitSuccess.class));
                    activity.finish();
                } else if ("2".equals(order.get("pay_type"))) {
                    Toast.makeText(activity, "خطا: جمع هزینه های سفارش در چند سفارش بیشتر از مبلغ اعتبار است.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "خطا در ثبت درخواست", Toast.LENGTH_LONG).show();
                }
            });
        }).start();
    }

    /** A field as OrderParamTwo types it: counts and codes as numbers, yes/no as booleans, the rest as text. */
    private static void put(JsonObject body, String key, String value) {
        // Null and empty values are left out of the body entirely, so the server never receives an
        // empty field.
        if (value == null || value.isEmpty()) return;
        Integer number = StringsKt.toIntOrNull(value);
        // Checks run in this order. The words true and false become booleans. lat, long and
        // unit_count become doubles, so "3" is sent as 3.0. Other whole numbers become integers,
        // except four keys that stay text, so a phone such as "0912" keeps its leading zero. When
        // present, the three double keys must hold a number.
        if (value.equals("true") || value.equals("false")) body.addProperty(key, Boolean.parseBoolean(value));
        else if (key.equals("lat") || key.equals("long") || key.equals("unit_count")) body.addProperty(key, Double.valueOf(value));
        else if (number != null && !key.equals("phone") && !key.equals("nazif_code") && !key.equals("allow_very_good")
                && !key.equals("full_greatlevel_allow")) body.addProperty(key, number);
        else body.addProperty(key, value);
    }
}

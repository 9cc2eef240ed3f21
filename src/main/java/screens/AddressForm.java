/*
 * Draws the address form in one composable call and handles both of its actions. Each field lives
 * in state seeded from the arguments. The pick button parses the two coordinate fields and accepts
 * the point only inside PICK_REGION. Submit checks the text fields and the picked point before
 * save sends the address on a background thread. Whether it registers or updates depends only on
 * addressId being null, and the reply's Status decides between closing the activity and a toast.
 */
package screens;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import static ui.ScreenParts.button;
import static ui.ScreenParts.labelledField;
import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;

import data.AppClient;

import ir.galrarix.nazif.AddNewAddress;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * The address form shared by AddAddressContent and EditAddressContent, as AddNewAddress's: title, full
 * address, phone and nearby station, and a position picked with "انتخاب این نقطه" inside the region the
 * app serves. Submitting checks the fields in AddNewAddress's order, then sends register/address (no
 * addressId) or update/address with the service area of the position; once the server has it, the
 * screen closes.
 */
public final class AddressForm {
    /** The region in which a position may be picked (AddNewAddress's place-holder button). */
    private static final List<LatLng> PICK_REGION = Arrays.asList(new LatLng(35.80291767127581, 51.1029052734375),
            new LatLng(35.870887, 51.643284), new LatLng(35.563269, 51.692577), new LatLng(35.550393, 51.049419));

    /**
     * A null addressId means a new address; picked tells whether lat and lng already mark a chosen
     * point, otherwise the user must press the pick button before submitting.
     */
    public static void AddressForm(ComponentActivity activity, String addressId, String addressName, String address,
            String lat, String lng, String phone, String nearbyStation, boolean picked, Composer composer, int changed) {
        MutableState name = state(-1841105201, addressName, composer);
        MutableState detail = state(-1841105202, address, composer);
        MutableState phoneState = state(-1841105203, phone, composer);
        MutableState station = state(-1841105204, nearbyStation, composer);
        // The coordinate fields are plain text; they only take effect when the pick button copies
        // a parsed point into position.
        MutableState latText = state(-1841105205, lat, composer);
        MutableState lngText = state(-1841105206, lng, composer);
        // The picked position starts empty for a new address and at the saved one for an edit.
        MutableState position = state(-1841105207, picked ? parse(lat, lng) : null, composer);

        labelledField(name, "عنوان آدرس", true, composer);
        labelledField(detail, "آدرس کامل", true, composer);
        labelledField(phoneState, "تلفن", true, composer);
        labelledField(station, "نزدیک‌ترین ایستگاه مترو یا اتوبوس", true, composer);
        labelledField(latText, "عرض جغرافیایی", true, composer);
        labelledField(lngText, "طول جغرافیایی", true, composer);
        Function0 pick = () -> {
            LatLng center = parse((String) latText.getValue(), (String) lngText.getValue());
            // containsLocation with geodesic false treats the region's edges as rhumb lines rather
            // than great circles; an unparsable field gives null and the same toast as an outside
            // point.
            if (center != null && PolyUtil.containsLocation(center, PICK_REGION, false)) position.setValue(center);
            else toast(activity, "خارج از محدوده مجاز برای انتخاب موقعیت");
            return Unit.INSTANCE;
        };
        button("انتخاب این نقطه", pick, composer);
        LatLng selected = (LatLng) position.getValue();
        // Shown only once a point is accepted; editing the coordinate fields afterwards does not
        // move it until pick is pressed again.
        if (selected != null) {
            text("موقعیت انتخاب شده: " + selected.latitude + "، " + selected.longitude, composer);
        }
        Function0 submit = () -> {
            String nameText = (String) name.getValue(), detailText = (String) detail.getValue();
            String phoneText = (String) phoneState.getValue();
            LatLng place = (LatLng) position.getValue();
            // Only the first failing check is reported, in the order name, detail, phone, point;
            // the checks test length only, and the phone alone is trimmed before sending.
            if (nameText.length() == 0) toast(activity, "نام آدرس را وارد کنید");
            else if (detailText.length() == 0) toast(activity, "جزئیات آدر را وارد کنید");
            else if (phoneText.length() == 0) toast(activity, "شماره تلفن را وارد کنید");
            else if (place == null) toast(activity, "موقعیت خودرا از روی نقشه انتخاب نمایید");
            else save(activity, addressId, nameText, detailText, phoneText.trim(), (String) station.getValue(), place);
            return Unit.INSTANCE;
        };
        button(addressId == null ? "ثبت آدرس" : "ویرایش آدرس", submit, composer);
    }

    private static void save(ComponentActivity activity, String addressId, String name, String detail, String phone,
            String station, LatLng place) {
        AppClient client = new AppClient(activity.getApplicationContext());
        JsonObject body = new JsonObject();
        // A new address is keyed by user_id and an edit by address_id; an addressId that is not an
        // integer is sent as 0.
        if (addressId == null) {
            body.addProperty("user_id", client.userId());
        } else {
            Integer id = StringsKt.toIntOrNull(addressId);
            body.addProperty("address_id", id != null ? id : 0);
        }
        body.addProperty("part_name", name);
        body.addProperty("lat", place.latitude);
        body.addProperty("long", place.longitude);
        body.addProperty("phone", phone);
        body.addProperty("address", detail);
        body.addProperty("nearby_station", station);
        body.addProperty("area", AddNewAddress.findArea(place));
        new Thread(() -> {
            try {
                JSONObject reply = addressId == null ? client.registerAddress(body) : client.updateAddress(body);
                activity.runOnUiThread(() -> {
                    // Any reply without a true Status, including one with no Status key, gets the
                    // same toast.
                    if (reply.optBoolean("Status")) activity.finish();
                    else toast(activity, "ثبت آدرس نا موفق بود دوباره تلاش کنید");
                });
            } catch (Exception e) {
                // Exceptions from the request are only logged, so the user sees nothing and the
                // form stays open.
                Log.e("AddressForm", "saving address", e);
            }
        }).start();
    }

    /**
     * Surrounding spaces are allowed, so " 35.7 " parses; text that is not a number gives null
     * instead of throwing.
     */
    private static LatLng parse(String lat, String lng) {
        try {
            return new LatLng(Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void toast(ComponentActivity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}

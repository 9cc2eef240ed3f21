/*
 * Shows the user's addresses for an order in progress and carries the order on once one is chosen.
 * The constructor packs the 35 order values into an array in KEYS order. AddressList remembers a
 * load callback that LaunchedEffect runs once, filling three shared states with the address list,
 * the area's corners and its percent row. Choosing an address copies the array and may raise the
 * values at PRICE and PRICE_FA when the place lies outside the area. It then starts
 * FinalPageActivity with every key plus the address's own fields.
 */
package screens;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import data.AppClient;

import ir.galrarix.nazif.FormatHelper;
import ir.galrarix.nazif.addresses.AddressListActivity;
import ir.galrarix.nazif.orders.FinalPageActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AddressListActivity's content: the signed-in user's addresses (addressList.php, then the other addresses of
 * customer/additional/addresses), as AddressActivity lists them. Choosing one prices the order for its place,
 * as AddressActivity.calcPriceForLocation does (outside the service area the price grows by the area percent,
 * kept between its least and most amount), and goes on to FinalPageActivity with the order's 35 extras plus
 * the user and the address.
 */
public final class AddressListContent implements Function2 {
    /** The order's extras, in the order AddressListActivity reads them and passes them here. */
    public static final String[] KEYS = {"order_date", "shamsi_date", "shift", "shift_farsi", "work_time",
            "floor_count", "unit_count", "gender", "nazif_code", "contractor_name", "service_id",
            "specify_page_designation", "service_name", "group_service_id", "group_id", "price", "price_fa", "elevator",
            "yard", "parking", "dusting_wall", "roof", "glasses", "parking_meter", "additional_parking", "yard_meter",
            "roof_meter", "have_elevator", "window_count", "entrance_door", "unit_door_unguard", "unit_door_guard",
            "secoorit", "priest_count", "other_meter1"};
    /**
     * Positions of price and price_fa in KEYS and in the order array; they must move with any
     * change to KEYS or to the constructor's array.
     */
    private static final int PRICE = 15, PRICE_FA = 16;
    private final AddressListActivity activity;
    private final String[] order;
    /**
     * The mask given at construction; invoke passes this one to AddressList, not the one it
     * receives.
     */
    private final int changed;

    public AddressListContent(AddressListActivity activity, String orderDate, String shamsiDate, String shift,
            String shiftFarsi, String workTime, String floorCount, String unitCount, String gender, String nazifCode,
            String contractorName, String serviceId, String specifyPageDesignation, String serviceName,
            String groupServiceId, String groupId, String price, String priceFa, String elevator, String yard,
            String parking, String dustingWall, String roof, String glasses, String parkingMeter,
            String additionalParking, String yardMeter, String roofMeter, String haveElevator, String windowCount,
            String entranceDoor, String unitDoorUnguard, String unitDoorGuard, String secoorit, String priestCount,
            String otherMeter1, int changed) {
        this.activity = activity;
        // Values must be listed in exactly KEYS' order, since choose pairs them by index when
        // filling the intent.
        this.order = new String[]{orderDate, shamsiDate, shift, shiftFarsi, workTime, floorCount, unitCount, gender,
                nazifCode, contractorName, serviceId, specifyPageDesignation, serviceName, groupServiceId, groupId, price,
                priceFa, elevator, yard, parking, dustingWall, roof, glasses, parkingMeter, additionalParking, yardMeter,
                roofMeter, haveElevator, windowCount, entranceDoor, unitDoorUnguard, unitDoorGuard, secoorit, priestCount,
                otherMeter1};
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        AddressList((Composer) composer, this.changed);
        return Unit.INSTANCE;
    }

    final void AddressList(Composer composer, int changed) {
        composer.startRestartGroup(373114921);
        // null while the lists load
        MutableState addresses$delegate = state(-1187062415, null, composer);
        // The area starts as an empty list rather than null, so choose can test isEmpty before the
        // load ends.
        MutableState area$delegate = state(-1187060233, new ArrayList<LatLng>(), composer);
        MutableState areaPercent$delegate = state(-1187057921, null, composer);
        // The load callback is created once and kept in the composition's slot; later
        // recompositions reuse the same function.
        composer.startReplaceableGroup(-1187055107);
        Object loadSlot = composer.rememberedValue();
        if (loadSlot == Composer.Companion.getEmpty()) {
            loadSlot = (Function2) (scope, continuation) -> {
                load(addresses$delegate, area$delegate, areaPercent$delegate);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(loadSlot);
        }
        composer.endReplaceableGroup();
        // Keyed on Unit.INSTANCE, which never changes, so the load runs once when the screen first
        // composes and is not restarted on recomposition.
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) loadSlot);
        text("انتخاب آدرس", composer);
        @SuppressWarnings("unchecked")
        List<JSONObject> list = (List<JSONObject>) addresses$delegate.getValue();
        // null is the loading state; load sets a list at its end even after a failure, so the
        // loading text does not stay.
        if (list == null) {
            text("در حال ارتباط با سرور ...", composer);
        } else if (list.isEmpty()) {
            text("هنوز آدرسی ثبت نکرده‌اید", composer);
        } else {
            for (JSONObject address : list) {
                composer.startReplaceableGroup(-1187040011);
                text(address.optString("address_name"), composer);
                text(address.optString("address"), composer);
                text("☎ " + address.optString("phone"), composer);
                text(address.optString("nearby_station"), composer);
                // Each lambda captures its own row's address object, so each button chooses its
                // own row.
                Function0 onSelect = () -> {
                    choose(address, area$delegate, areaPercent$delegate);
                    return Unit.INSTANCE;
                };
                ButtonKt.Button(onSelect, null, false, null, null, null, null, null,
                        new ComposableLambdaImpl(-1187031339, true, (Function2) (c, ch) -> {
                            text("انتخاب", (Composer) c);
                            return Unit.INSTANCE;
                        }), composer, 0, 0x1FC);
                composer.endReplaceableGroup();
            }
        }
        // endRestartGroup returns null when nothing read inside needs a rerun; otherwise the block
        // redraws the list with 1 or-ed into changed.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ch) -> {
                AddressList((Composer) c, changed | 1);
                return Unit.INSTANCE;
            };
        }
    }

    /** Runs off the main thread: the user's addresses and the service area with its percent. */
    private void load(MutableState addresses, MutableState area, MutableState areaPercent) {
        // The list is filled from two calls: addressList's Data items as they come, then each
        // additional address renamed into the same keys (id becomes address_id, short_address
        // becomes address_name, and so on), so the rows and choose read one shape.
        AppClient client = new AppClient(activity.getApplicationContext());
        List<JSONObject> list = new ArrayList<>();
        try {
            // getJSONArray throws if Data is missing, which skips every later step, including the
            // area and the percent; the list then stays empty.
            JSONArray own = client.addressList(client.userId()).getJSONArray("Data");
            for (int i = 0; i < own.length(); i++) list.add(own.getJSONObject(i));
            JSONObject other = client.additionalAddresses(client.userId());
            JSONArray more = other.optJSONArray("Data");
            for (int i = 0; more != null && i < more.length(); i++) {
                JSONObject a = more.getJSONObject(i);
                list.add(new JSONObject().put("address_id", a.optInt("id")).put("address_name", a.optString("short_address"))
                        .put("address", a.optString("full_address")).put("phone", a.optString("telephone"))
                        .put("lat", a.optString("latitude")).put("long", a.optString("longitude"))
                        .put("nearby_station", a.optString("nearby_station")));
            }
            // Each corner's strings must parse as doubles; one bad value ends the load with the
            // area left empty, though addresses already read still show.
            List<LatLng> corners = new ArrayList<>();
            JSONArray square = client.squareLocations().optJSONArray("Data");
            for (int i = 0; square != null && i < square.length(); i++) {
                JSONObject p = square.getJSONObject(i);
                corners.add(new LatLng(Double.parseDouble(p.getString("latitude")), Double.parseDouble(p.getString("longitude"))));
            }
            area.setValue(corners);
            JSONArray percents = client.locationPercents().optJSONArray("Data");
            if (percents != null && percents.length() > 0) areaPercent.setValue(percents.getJSONObject(0));
        } catch (Exception e) {
            Log.e("AddressList", "loading addresses", e);
        }
        // Set after the try so a partial or failed load still leaves the loading state.
        addresses.setValue(list);
    }

    /** Prices the order for the chosen place and goes on to the final page. */
    @SuppressWarnings("unchecked")
    private void choose(JSONObject address, MutableState area, MutableState areaPercent) {
        // Works on a clone, so a repeated choice starts from the original price, not one already
        // raised.
        String[] extras = order.clone();
        LatLng place = new LatLng(address.optDouble("lat"), address.optDouble("long"));
        Integer price = StringsKt.toIntOrNull(extras[PRICE]);
        JSONObject percent = (JSONObject) areaPercent.getValue();
        List<LatLng> corners = (List<LatLng>) area.getValue();
        // The price changes only when it parses as an integer, the percent and area have loaded,
        // and the place lies outside the corners' polygon.
        if (price != null && percent != null && !corners.isEmpty() && !PolyUtil.containsLocation(place, corners, false)) {
            // Example: price 200000 at percent 10 adds 20000; with min_amount 30000 and max_amount
            // 50000 the add becomes 30000, giving 230000. Integer division truncates.
            int added = price * percent.optInt("percent") / 100;
            // max_amount is applied first and min_amount last, so min_amount wins if it exceeds
            // max_amount; a missing key reads as 0.
            added = Math.max(percent.optInt("min_amount"), Math.min(percent.optInt("max_amount"), added));
            extras[PRICE] = String.valueOf(price + added);
            extras[PRICE_FA] = FormatHelper.toPersianNumber(FormatHelper.slicePrice(extras[PRICE])) + " تومان";
        }
        Intent next = new Intent(activity, FinalPageActivity.class);
        for (int i = 0; i < KEYS.length; i++) next.putExtra(KEYS[i], extras[i]);
        // user_id goes out as a String of the client's userId, and lat and long are the place's
        // doubles turned to text.
        next.putExtra("user_id", String.valueOf(new AppClient(activity.getApplicationContext()).userId()));
        next.putExtra("phone", address.optString("phone"));
        next.putExtra("address", address.optString("address"));
        next.putExtra("lat", String.valueOf(place.latitude));
        next.putExtra("long", String.valueOf(place.longitude));
        next.putExtra("nearby_station", address.optString("nearby_station"));
        activity.startActivity(next);
    }
}

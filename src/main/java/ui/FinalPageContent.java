/*
 * Draws the last order page from the extras given at construction and the choices made on the
 * page, then hands the whole order to ConfirmationOrderActivity. The fixed fields live in an
 * ordered map built once. Level, payment, reminder, description and the dialog flag are Compose
 * state created in invoke. Submit opens the confirm dialog only after a payment type is picked,
 * and the dialog's confirm builds the intent from the map plus the current choices.
 */
package ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.content.Intent;
import android.widget.Toast;

import ir.galrarix.nazif.orders.ConfirmationOrderActivity;
import ir.galrarix.nazif.orders.FinalPageActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The final order page: the order's service, date and price, then the contractor level, the payment
 * type and, for an order more than two days ahead, a reminder the day before; a description; and the
 * submit, which asks for a payment type and then for confirmation before opening ConfirmationOrderActivity
 * with the whole order.
 */
public final class FinalPageContent implements Function2 {
    /**
     * Each key is paired with the constructor argument in the same slot of the values array, so
     * the two lists must change together.
     */
    private static final String[] KEYS = {
            "order_date", "user_id", "shamsi_date", "shift", "shift_farsi", "work_time", "floor_count",
            "unit_count", "gender", "contractor_name", "service_id", "service_name", "group_service_id",
            "address", "lat", "long", "nearby_station", "elevator", "yard", "parking", "dusting_wall",
            "roof", "glasses", "parking_meter", "additional_parking", "yard_meter", "roof_meter",
            "have_elevator", "window_count", "entrance_door", "unit_door_unguard", "unit_door_guard",
            "secoorit", "priest_count", "other_meter1"
    };
    /**
     * The chosen index i is sent as group_id i + 1, so these three entries stand for levels 1 to
     * 3.
     */
    private static final String[] LEVELS = {"خوب", "خیلی خوب", "عالی"};
    /**
     * The chosen index i is sent as pay_type i + 1.
     */
    private static final String[] PAY_TYPES = {"نقدی", "اعتباری", "آنلاین"};
    /**
     * Index 0 turns the reminder on; index 1 leaves it off.
     */
    private static final String[] ANSWERS = {"بله", "خیر"};
    private final FinalPageActivity activity;
    private final boolean remindable;
    /**
     * Insertion order is kept, so the intent gets the KEYS fields first and then the five page
     * fields.
     */
    private final Map<String, String> order = new LinkedHashMap<>();

    public FinalPageContent(String price, String priceFa, String phone, String groupId, String nazifCode,
            boolean remindable, FinalPageActivity activity,
            String orderDate, String userId, String shamsiDate, String shift, String shiftFarsi,
            String workTime, String floorCount, String unitCount, String gender, String contractorName,
            String serviceId, String serviceName, String groupServiceId, String address, String lat,
            String lng, String nearbyStation, String elevator, String yard, String parking,
            String dustingWall, String roof, String glasses, String parkingMeter, String additionalParking,
            String yardMeter, String roofMeter, String haveElevator, String windowCount, String entranceDoor,
            String unitDoorUnguard, String unitDoorGuard, String secoorit, String priestCount,
            String otherMeter1, int selector) {
        this.activity = activity;
        this.remindable = remindable;
        String[] values = {
                orderDate, userId, shamsiDate, shift, shiftFarsi, workTime, floorCount, unitCount, gender,
                contractorName, serviceId, serviceName, groupServiceId, address, lat, lng, nearbyStation,
                elevator, yard, parking, dustingWall, roof, glasses, parkingMeter, additionalParking,
                yardMeter, roofMeter, haveElevator, windowCount, entranceDoor, unitDoorUnguard,
                unitDoorGuard, secoorit, priestCount, otherMeter1
        };
        for (int i = 0; i < KEYS.length; i++) order.put(KEYS[i], values[i]);
        // Added after the KEYS loop, so confirmation() copies these along with the rest.
        order.put("price", price);
        order.put("price_fa", priceFa);
        order.put("phone", phone);
        order.put("group_id", groupId);
        order.put("nazif_code", nazifCode);
    }

    @Override
    public final Object invoke(Object c, Object changed) {
        Composer composer = (Composer) c;
        // Compose matches remembered values by their order within the group, so the state calls
        // here must stay unconditional and in this order.
        composer.startReplaceableGroup(-1623867001);
        Integer level = StringsKt.toIntOrNull(order.get("group_id"));
        // A group_id of 1 to 3 preselects that level: "3" gives index 2. Anything else, such as ""
        // or "4", preselects the middle one, index 1.
        MutableState levelIndex = state(level != null && level >= 1 && level <= 3 ? level - 1 : 1, composer);
        // -1 means no payment type is chosen yet, and submit refuses to go on while it stays so.
        MutableState payIndex = state(-1, composer);
        // Defaults to index 1, so no reminder is sent unless the user picks index 0.
        MutableState reminderIndex = state(1, composer);
        MutableState comment = state("", composer);
        // While this is true, the confirm dialog is drawn below the button.
        MutableState confirming = state(false, composer);
        composer.endReplaceableGroup();

        text(order.get("service_name"), composer);
        text("تاریخ سفارش : " + order.get("shamsi_date") + " " + order.get("shift_farsi"), composer);
        text("هزینه نهایی سفارش : " + order.get("price_fa"), composer);
        text("سطح نظیف کار", composer);
        choices(LEVELS, levelIndex, composer);
        text("نوع پرداخت", composer);
        choices(PAY_TYPES, payIndex, composer);
        // The reminder rows appear only for a remindable order, and confirmation() ignores the
        // choice otherwise.
        if (remindable) {
            text("یادآوری یک روز قبل از سفارش", composer);
            choices(ANSWERS, reminderIndex, composer);
        }
        Function1 onComment = value -> {
            comment.setValue(value);
            return Unit.INSTANCE;
        };
        OutlinedTextFieldKt.OutlinedTextField((String) comment.getValue(), onComment, Modifier.Companion, false, null, FinalPageSingletons.commentLabel, null, null,
                null, null, false, 5, 0, null, null, composer, 0, 0, 8126392);
        Function0 onSubmit = () -> {
            // As OrderParamTwo: the order is not sent without a payment type.
            if ((Integer) payIndex.getValue() < 0) {
                Toast.makeText(activity, "نوع پرداخت باید مشخص شود", Toast.LENGTH_LONG).show();
            } else {
                confirming.setValue(true);
            }
            return Unit.INSTANCE;
        };
        ButtonKt.Button(onSubmit, Modifier.Companion, false, null, null, null, null, null, FinalPageSingletons.submitLabel, composer, 0, 0x1FC);
        // Both callbacks close the dialog first, whichever button is pressed.
        if ((Boolean) confirming.getValue()) {
            Function0 onDismiss = () -> {
                confirming.setValue(false);
                return Unit.INSTANCE;
            };
            Function1 onConfirm = confirmed -> {
                confirming.setValue(false);
                // Only a confirmed answer opens the confirmation page; DialogButton's confirm
                // passes Boolean.TRUE.
                if (Boolean.TRUE.equals(confirmed)) {
                    activity.startActivity(confirmation((Integer) levelIndex.getValue(), (Integer) payIndex.getValue(),
                            (Integer) reminderIndex.getValue(), (String) comment.getValue()));
                }
                return Unit.INSTANCE;
            };
            activity.showConfirmDialog(onDismiss, onConfirm, composer, 0);
        }
        return Unit.INSTANCE;
    }

    /** The order for ConfirmationOrderActivity: the page's extras with the choices made here. */
    private Intent confirmation(int level, int payType, int reminder, String comment) {
        Intent intent = new Intent(activity, ConfirmationOrderActivity.class);
        // Every map field is copied as a String extra, including price, phone and nazif_code from
        // the constructor.
        for (Map.Entry<String, String> field : order.entrySet()) intent.putExtra(field.getKey(), field.getValue());
        // Some fields are sent again under a second name: customer_id repeats user_id, and
        // order_type_id repeats service_id.
        intent.putExtra("customer_id", order.get("user_id"));
        intent.putExtra("order_type_id", order.get("service_id"));
        // Indexes become 1-based codes: level index 2 gives "3", and pay index 0 gives "1".
        intent.putExtra("group_id", String.valueOf(level + 1));
        intent.putExtra("pay_type", String.valueOf(payType + 1));
        // Sends "1" only when the page offered a reminder and index 0 was chosen; otherwise sends
        // "0".
        intent.putExtra("reminder_before_day", remindable && reminder == 0 ? "1" : "0");
        intent.putExtra("tel_for_contractor", order.get("phone"));
        // These fields get fixed values because the page offers no choice for them.
        intent.putExtra("discount_code", "");
        intent.putExtra("comment", comment);
        intent.putExtra("contractor_selection_type", "");
        intent.putExtra("allow_very_good", "0");
        intent.putExtra("full_greatlevel_allow", "0");
        return intent;
    }

    /**
     * Draws one row per title; every row shares the same onSelect, which stores the index the row
     * reports in the given state.
     */
    private void choices(String[] titles, MutableState selected, Composer composer) {
        Function1 onSelect = index -> {
            selected.setValue(index);
            return Unit.INSTANCE;
        };
        for (int i = 0; i < titles.length; i++) {
            // Each row gets the current index along with its own, and reading the state here makes
            // the rows recompose when it changes.
            activity.showChoiceRow(titles[i], i, (Integer) selected.getValue(), onSelect, composer, 0);
        }
    }
}

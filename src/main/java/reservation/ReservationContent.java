package reservation;

import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;

import data.AppClient;

import ir.galrarix.nazif.GlobalData;
import ir.galrarix.nazif.HelperCalendar;
import ir.galrarix.nazif.contractorreservation.ContractorReservationActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.ScreenParts;

/**
 * ContractorReservationActivity's content, as NazifDialog: the contractor's free start hours
 * (contractor/freeTime) for a day from today to 29 days on, which the day buttons move through. An hour
 * is free when the order's hours (GlobalData.OrderSuggestedTime, one when no order has set it) and the
 * hour after them are not taken; today's hours that have begun are left out. Tapping one reserves it
 * for the order (GlobalData.selected_date, selectedtiming) and closes the screen. A contractor the
 * server does not know shows the server's message.
 */
public final class ReservationContent implements Function2 {
    private final ContractorReservationActivity activity;
    /**
     * Sent to freeTime as is, and also the LaunchedEffect key.
     */
    private final String contractorId;

    public ReservationContent(ContractorReservationActivity activity, String contractorId) {
        this.activity = activity;
        this.contractorId = contractorId;
    }

    @Override
    public final Object invoke(Object c, Object changed) {
        Composer composer = (Composer) c;
        MutableState day = ScreenParts.state(0, composer);
        MutableState rows = ScreenParts.state(null, composer);
        MutableState message = ScreenParts.state("", composer);
        // Keyed on contractorId, so the list is fetched once per contractor, not on each
        // recomposition or day change.
        EffectsKt.LaunchedEffect(contractorId, composer, (Function2) (scope, continuation) -> {
            try {
                JSONObject reply = new AppClient(activity).freeTime(contractorId);
                // On failure rows stays null and no hours are drawn; after an exception the
                // message stays empty too.
                if (reply.getBoolean("Status")) rows.setValue(reply.getJSONArray("Data"));
                else message.setValue(reply.getString("Message"));
            } catch (Exception e) {
                Log.e("ContractorReservation", "freeTime " + contractorId, e);
            }
            return Unit.INSTANCE;
        });
        // 0 is today and 29 the last day; the two buttons keep it in that range.
        int offset = (Integer) day.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        // A Gregorian yyyy-MM-dd date, the form getDayOfWeek, g2j and freeHours are given.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        ScreenParts.button("روز قبل", offset > 0, () -> {
            day.setValue(offset - 1);
            return Unit.INSTANCE;
        }, composer);
        ScreenParts.text(HelperCalendar.getDayOfWeek(date, "yyyy-MM-dd") + "  " + HelperCalendar.g2j(date), composer);
        ScreenParts.button("روز بعد", offset < 29, () -> {
            day.setValue(offset + 1);
            return Unit.INSTANCE;
        }, composer);
        if (rows.getValue() != null) {
            for (String hour : freeHours((JSONArray) rows.getValue(), date, offset == 0)) {
                ScreenParts.button(hour, true, () -> {
                    GlobalData.selected_date = date;
                    // Stored as hour plus ":00"; for example "09:00" becomes "09:00:00".
                    GlobalData.selectedtiming = hour + ":00";
                    activity.finish();
                    return Unit.INSTANCE;
                }, composer);
            }
        }
        ScreenParts.text((String) message.getValue(), composer);
        return Unit.INSTANCE;
    }

    /** NazifDialog's setDateToDialog, or setEmptyTime when the contractor has no row for the day. */
    private static List<String> freeHours(JSONArray rows, String date, boolean today) {
        // The number of consecutive hours the order needs, starting at slot j.
        double value = GlobalData.OrderSuggestedTime != null ? GlobalData.OrderSuggestedTime : 1;
        List<String[]> slots = new ArrayList<>();
        for (int r = 0; r < rows.length(); r++) {
            JSONObject row = rows.optJSONObject(r);
            // Row dates are Jalali, so the Gregorian day is converted before comparing.
            if (!row.optString("date").equals(HelperCalendar.g2jNew(date))) continue;
            // 18 slots from "07:00" to "24:00", each holding the row's h7..h24 value; a missing
            // key gives "", which counts as free.
            for (int h = 7; h <= 24; h++) slots.add(new String[]{(h < 10 ? "0" : "") + h + ":00", row.optString("h" + h)});
        }
        boolean noRow = slots.isEmpty();
        // With no row for the day, every hour counts as free.
        for (int h = 7; noRow && h <= 24; h++) slots.add(new String[]{(h < 10 ? "0" : "") + h + ":00", "true"});
        List<String> hours = new ArrayList<>();
        for (int j = 0; j < slots.size(); j++) {
            // Skips starts where the order would run past "24:00". With 18 slots and value 3 the
            // last start is j = 15 (22:00).
            if (j > slots.size() - value || slots.get(j)[1].equals("false")) continue;
            boolean free = true;
            for (int i = j; i < j + value; i++) if (slots.get(i)[1].equals("false")) free = false;
            // With a row, the hour after the order must also be free. Example: value 2 from 10:00
            // needs 10, 11 and 12 free. At the end of the day there is no such hour to check.
            if (!noRow && j + value < slots.size() && slots.get((int) (j + value))[1].equals("false")) free = false;
            if (free) hours.add(slots.get(j)[0]);
        }
        if (today) {
            int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // The current hour is dropped too: at 14:05 the first hour offered is 15:00.
            hours.removeIf(hour -> Integer.parseInt(hour.split(":")[0]) <= now);
        }
        return hours;
    }
}

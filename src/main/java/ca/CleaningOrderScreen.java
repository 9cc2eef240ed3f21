package ca;

import androidx.activity.ComponentActivity;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import static ui.ScreenParts.state;
import static ui.ScreenParts.text;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import data.AppClient;

import ir.galrarix.nazif.FormatHelper;
import ir.galrarix.nazif.HelperCalendar;
import ir.galrarix.nazif.addresses.AddressListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The two steps of a cleaning order, as the Views half takes them: first the parameters of the place (the
 * screen's own part: HomeJobParametersLevelOne's or StairJobActivity's), which give the hours or the contract
 * price; then, as OrderParamOne takes them, the hours, the day (today and the next 29), a shift of
 * work_shifts.php and the contractor's gender, priced from tarefe.php, womanIncreasePercent and
 * tariff/additional/percents. The order goes on to AddressListActivity with the extras it reads.
 */
public abstract class CleaningOrderScreen implements Function2 {
    public final String serviceId;
    public final String serviceName;
    public final String groupServiceId;
    public final ComponentActivity activity;
    /**
     * This is the initial changed flags passed to Content.
     */
    private final int changed;
    /**
     * This is the restart group key of Content.
     */
    private final int key;
    /**
     * These are reassigned on each Content call. The callbacks read them through the fields, so
     * they always reach the latest composition's states.
     */
    private MutableState step$delegate, hours$delegate, cost$delegate, details$delegate, day$delegate, shift$delegate,
            gender$delegate;

    CleaningOrderScreen(String serviceId, String serviceName, String groupServiceId, ComponentActivity activity,
            int changed, int key) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.groupServiceId = groupServiceId;
        this.activity = activity;
        this.changed = changed;
        this.key = key;
    }

    /** The screen's own data (off the main thread), or null when it did not load. */
    abstract JSONObject loadParameters(AppClient client) throws Exception;

    /** The first step: the place's parameters; its next button calls toSchedule. */
    abstract void Parameters(JSONObject data, Composer composer, int changed);

    /** The job id the Views half gives this kind of order: 1 home, 2 hourly stairs, 5 contract stairs. */
    abstract int jobId();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Content((Composer) composer, this.changed);
        return Unit.INSTANCE;
    }

    final void Content(Composer composer, int changed) {
        composer.startRestartGroup(key);
        // This stays null until load finishes, and the loading text shows until then.
        MutableState data$delegate = state(1401870093, null, composer);
        step$delegate = state(1401872011, 0, composer);
        hours$delegate = state(1401873933, 0.0, composer);
        cost$delegate = state(1401875855, 0, composer);
        details$delegate = state(1401877777, new HashMap<String, String>(), composer);
        day$delegate = state(1401879699, 0, composer);
        shift$delegate = state(1401881621, -1, composer);
        // A stair order's contractor is a man, as StairJobActivity sets OrderParamOne.gender.
        gender$delegate = state(1401883543, jobId() == 1 ? -1 : 1, composer);
        // The effect's block is remembered in its own group so the same lambda survives
        // recomposition. Keyed on Unit, it runs once.
        composer.startReplaceableGroup(1401885465);
        Object loadSlot = composer.rememberedValue();
        if (loadSlot == Composer.Companion.getEmpty()) {
            loadSlot = (Function2) (scope, continuation) -> {
                load(data$delegate);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(loadSlot);
        }
        composer.endReplaceableGroup();
        EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, (Function2) loadSlot);
        text(serviceName, composer);
        JSONObject data = (JSONObject) data$delegate.getValue();
        if (data == null) {
            text("در حال دریافت اطلاعات ...", composer);
        } else if (((Number) step$delegate.getValue()).intValue() == 0) {
            composer.startReplaceableGroup(1401889309);
            Parameters(data, composer, 0);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(1401891231);
            Schedule(data, composer, 0);
            composer.endReplaceableGroup();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        // A non-null scope means something read here can change, so Content is re-entered with the
        // same key.
        if (scope != null) {
            scope.block = (c, ch) -> {
                Content((Composer) c, changed | 1);
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * The order is tariffs and women's percent, the screen's data, date percent, then shifts. Any
     * throw stops the load and leaves the loading text.
     */
    private void load(MutableState data$delegate) {
        AppClient client = new AppClient(activity.getApplicationContext());
        try {
            JSONObject tariffs = client.tariffs(), woman = client.womanIncreasePercent();
            // Without the tariff or the women's percent the order cannot be priced: the screen closes, as
            // OrderParamOne does.
            if (!tariffs.getBoolean("Status") || !woman.getBoolean("Status")) {
                activity.runOnUiThread(activity::finish);
                return;
            }
            JSONObject data = loadParameters(client);
            // A null from the subclass leaves the loading text in place.
            if (data == null) return;
            data.put("tariffs", tariffs.getJSONArray("Data"));
            // price() multiplies by this directly, so it is a fraction: 0.2 adds 20%.
            // tariff_additional_percent, by contrast, is divided by 100.
            data.put("woman_percent", woman.getJSONObject("Data").getDouble("percent"));
            JSONArray datePercents = client.additionalDatePercents().optJSONArray("Data");
            // Only the first date percent is used. With none, the key stays absent and price()
            // skips it.
            if (datePercents != null && datePercents.length() > 0) data.put("date_percent", datePercents.get(0));
            // A shifts reply without Data throws, so the screen stays on the loading text.
            data.put("shifts", client.workShifts().getJSONArray("Data"));
            // Set last, once every key is in, so Schedule never sees a half-built object.
            data$delegate.setValue(data);
        } catch (Exception e) {
            Log.e("CleaningOrder", "loading " + serviceName, e);
        }
    }

    /** Leaves the first step with the order's hours, its contract price (0 when priced by the hour) and extras. */
    final void toSchedule(double hours, int cost, Map<String, String> details) {
        hours$delegate.setValue(hours);
        cost$delegate.setValue(cost);
        details$delegate.setValue(details);
        step$delegate.setValue(1);
    }

    // ---------------------------------------------------------------- the second step, as OrderParamOne's

    final void Schedule(JSONObject data, Composer composer, int changed) {
        composer.startRestartGroup(-872336405);
        double hours = ((Number) hours$delegate.getValue()).doubleValue();
        int day = ((Number) day$delegate.getValue()).intValue();
        int shift = ((Number) shift$delegate.getValue()).intValue();
        int gender = ((Number) gender$delegate.getValue()).intValue();
        String date = date(day);
        JSONArray shifts = data.optJSONArray("shifts");
        if (jobId() == 5) {
            text("زمان نهایی انجام این کار : ** کنتراتی است**", composer);
        } else {
            // Dropping ".0" shows whole hours bare: 4.0 shows 4, while 4.5 stays as it is.
            text(("زمان نهایی انجام این کار: " + hours + " ساعت").replace(".0", ""), composer);
            // The lambdas capture this composition's hours and gender, and changeHours checks the
            // new value.
            button(composer, "−", () -> changeHours(hours - 1, gender));
            button(composer, "+", () -> changeHours(hours + 1, gender));
        }
        text(HelperCalendar.getDayOfWeek(date, "yyyy-MM-dd") + " " + HelperCalendar.g2j(date), composer);
        button(composer, "روز قبل", () -> changeDay(day - 1));
        button(composer, "روز بعد", () -> changeDay(day + 1));
        // load() always puts shifts before data becomes visible.
        for (int i = 0; i < shifts.length(); i++) {
            int index = i;
            // Today's shifts that have begun are not offered, as NazifDialog drops the hours gone by.
            if (day == 0 && startHour(i) <= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) continue;
            String label = shifts.optJSONObject(i).optString("shift_name") + " " + String.format(Locale.US, "%02d:00", startHour(i));
            button(composer, (shift == i ? "✓ " : "") + label, () -> shift$delegate.setValue(index));
        }
        if (jobId() == 1) {
            String[] genders = {"خانم", "آقا", "فرقی ندارد"};
            // Buttons are drawn as 1, 0, 2, while g still indexes genders. Each label therefore
            // keeps its own code: 0 woman, 1 man, 2 either.
            for (int g : new int[]{1, 0, 2}) {
                button(composer, (gender == g ? "✓ " : "") + genders[g], () -> chooseGender(g, hours));
            }
        }
        // The price is worked out again on every composition from the current states.
        int price = price(data, hours, gender, date);
        text("هزینه نهایی سفارش : " + FormatHelper.slicePrice("" + price) + " تومان", composer);
        button(composer, "تایید و ادامه", () -> confirm(data, price, date));
        composer.endRestartGroup();
    }

    /** OrderParamOne's time buttons: 3 to 10 hours, at least 4 for a woman; the time is to be chosen again. */
    private void changeHours(double hours, int gender) {
        // Checked from the top: 11 is refused first. 3 is refused for gender 0 and accepted
        // otherwise. 2 is refused for everyone.
        if (hours > 10) {
            toast("بیشتر از 10 ساعت نمیتوانید انتخاب کنید");
        } else if (gender == 0 && hours < 4) {
            toast("کمتر از 4 ساعت نمیتوانید انتخاب کنید");
        } else if (hours < 3) {
            toast("کمتر از 3 ساعت نمیتوانید انتخاب کنید");
        } else {
            hours$delegate.setValue(hours);
            // A new duration clears the chosen shift, so confirm asks for the time again.
            shift$delegate.setValue(-1);
        }
    }

    /** NazifDialog's day buttons: from today to 29 days on; the time is to be chosen again. */
    private void changeDay(int day) {
        // A day out of range is ignored without a toast.
        if (day < 0 || day > 29) return;
        day$delegate.setValue(day);
        shift$delegate.setValue(-1);
    }

    /** Choosing a woman raises the hours below 4 to 4. */
    private void chooseGender(int gender, double hours) {
        gender$delegate.setValue(gender);
        // This only ever raises the hours; choosing another gender leaves them unchanged.
        if (gender == 0 && hours < 4) {
            hours$delegate.setValue(4.0);
            shift$delegate.setValue(-1);
        }
    }

    private void confirm(JSONObject data, int price, String date) {
        int gender = ((Number) gender$delegate.getValue()).intValue();
        int shift = ((Number) shift$delegate.getValue()).intValue();
        // Only a home order can still hold -1 here; stair orders start at 1.
        if (gender == -1) {
            toast("جنسیت را انتخاب کنید.");
            return;
        }
        if (shift == -1) {
            toast("تاریخ و زمان را تعیین کنید.");
            return;
        }
        @SuppressWarnings("unchecked")
        Map<String, String> details = (Map<String, String>) details$delegate.getValue();
        Intent next = new Intent(activity, AddressListActivity.class);
        // The subclass's extras go first, so any key they share with the ones below is
        // overwritten.
        for (Map.Entry<String, String> detail : details.entrySet()) next.putExtra(detail.getKey(), detail.getValue());
        next.putExtra("order_date", date);
        next.putExtra("shamsi_date", HelperCalendar.getDayOfWeek(date, "yyyy-MM-dd") + " " + HelperCalendar.g2j(date));
        // Shift index 2 gives "13:00:00".
        next.putExtra("shift", String.format(Locale.US, "%02d:00:00", startHour(shift)));
        next.putExtra("shift_farsi", data.optJSONArray("shifts").optJSONObject(shift).optString("shift_name"));
        // The cast truncates, so 4.5 hours is sent as "4".
        next.putExtra("work_time", String.valueOf((int) ((Number) hours$delegate.getValue()).doubleValue()));
        next.putExtra("gender", String.valueOf(gender));
        // No contractor is chosen here: "0", as OrderParamOne sends without one, and level 2, OrderParamTwo's first.
        next.putExtra("nazif_code", "0");
        next.putExtra("contractor_name", "");
        next.putExtra("group_id", "2");
        next.putExtra("service_id", serviceId);
        next.putExtra("specify_page_designation", String.valueOf(jobId()));
        next.putExtra("service_name", serviceName);
        next.putExtra("group_service_id", groupServiceId);
        next.putExtra("price", String.valueOf(price));
        next.putExtra("price_fa", FormatHelper.toPersianNumber(FormatHelper.slicePrice(String.valueOf(price))) + " تومان");
        activity.startActivity(next);
    }

    /** The price as OrderParamOne.pricing gives it. */
    private int price(JSONObject data, double hours, int gender, String date) {
        int price;
        if (jobId() == 5) {
            // A contract order uses the first step's price, with no tariff and no women's percent.
            price = ((Number) cost$delegate.getValue()).intValue();
        } else {
            // The tariff's service ids differ from the job ids: hourly stairs are "3".
            price = tariff(data.optJSONArray("tariffs"), jobId() == 1 ? "1" : "3", hours);
            // The compound assignment casts back to int: 100,000 at 0.25 gives 125,000, and any
            // fraction is dropped.
            if (gender == 0) price += price * data.optDouble("woman_percent");
        }
        // Rounding comes before the date percent, and the increase that percent adds is not
        // rounded.
        price = roundUp(price);
        JSONObject datePercent = data.optJSONObject("date_percent");
        if (datePercent != null && inside(date, datePercent.optString("date_from"), datePercent.optString("date_to")))
            price += price * datePercent.optInt("tariff_additional_percent") / 100;
        return price;
    }

    /** tarefe.php's price of the hours; half hours are charged as the next hour, and hours not listed cost 0. */
    static int tariff(JSONArray tariffs, String service, double hours) {
        // Hours are rounded up, so 4.5 looks up "5". Rows are matched as text, so a service_time
        // written as "5.0" would never match.
        String time = String.valueOf((int) Math.ceil(hours));
        for (int i = 0; i < tariffs.length(); i++) {
            JSONObject row = tariffs.optJSONObject(i);
            if (row.optString("service_id").equals(service) && row.optString("service_time").equals(time))
                return Integer.parseInt(row.optString("service_price"));
        }
        return 0;
    }

    /** Rounds the last three digits up to 500 or 1000: 123,250 becomes 123,500; 123,700 becomes 124,000. */
    static int roundUp(int price) {
        // A price with last three digits of exactly 500 or 000 stays as it is: 123,500 stays
        // 123,500.
        int last = price % 1000;
        if (last > 0 && last < 500) return price + 500 - last;
        if (last > 500) return price + 1000 - last;
        return price;
    }

    /** True only strictly between from and to. */
    private static boolean inside(String date, String from, String to) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date day = format.parse(date);
            // A date equal to from or to counts as outside. A bound that does not parse also
            // counts as outside.
            return day.compareTo(format.parse(from)) > 0 && day.compareTo(format.parse(to)) < 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** NazifDialog's shifts are three hours each from 7 o'clock. */
    private static int startHour(int shift) {
        // Shift 0 starts at 7, shift 1 at 10, shift 2 at 13.
        return 7 + 3 * shift;
    }

    private static String date(int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar days are added, so the month and year roll over: 29 days from the 15th lands in
        // the next month.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        // Locale.US keeps the digits ASCII for the yyyy-MM-dd pattern the order and HelperCalendar
        // read.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    final void toast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    // ---------------------------------------------------------------- composable parts

    /** A building's floors and units per floor (StairJobActivity's steppers): at least 1 each, at most 6 units. */
    final void floorsAndUnits(MutableState floors$delegate, MutableState units$delegate, Composer composer) {
        int floors = ((Number) floors$delegate.getValue()).intValue();
        int units = ((Number) units$delegate.getValue()).intValue();
        text("تعداد طبقات: " + floors, composer);
        button(composer, "−", () -> {
            // This uses the value from this composition; the check keeps it at least 1.
            if (floors != 1) floors$delegate.setValue(floors - 1);
            else toast("کمتر از این ممکن نیست");
        });
        // Floors have no upper bound.
        button(composer, "+", () -> floors$delegate.setValue(floors + 1));
        text("تعداد واحد در هر طبقه: " + units, composer);
        button(composer, "−", () -> {
            if (units != 1) units$delegate.setValue(units - 1);
            else toast("کمتر از این ممکن نیست");
        });
        button(composer, "+", () -> {
            // At 6, pressing does nothing, with no toast.
            if (units < 6) units$delegate.setValue(units + 1);
        });
    }

    static void button(Composer composer, String label, Runnable onClick) {
        Function0 click = () -> {
            onClick.run();
            return Unit.INSTANCE;
        };
        // Only the click and the label are given. The label is a composable lambda so text() draws
        // inside the button.
        ButtonKt.Button(click, null, false, null, null, null, null, null, new ComposableLambdaImpl(-1066193525, true,
                (Function2) (c, ch) -> {
                    text(label, (Composer) c);
                    return Unit.INSTANCE;
                }), composer, 0, 0x1FC);
    }
}

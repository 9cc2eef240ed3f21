/*
 * Composes the order-detail view as a column of text lines built from the constructor's strings,
 * inside a Compose restart group so the runtime can rerun it on its own. invoke ignores its own
 * changed argument and passes the one stored at construction. Gender and level codes go through
 * codeLabel, and hours and time go through FormatHelper.toPersianNumber. The price uses the ready
 * Persian text when there is one, and otherwise a grouped amount with the currency word after it.
 */
package ga;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import static ui.ScreenParts.codeLabel;
import static ui.ScreenParts.text;

import ir.galrarix.nazif.FormatHelper;
import ir.galrarix.nazif.test.TestActivity;

/**
 * TestActivity's content: the order its extras carry, row by row under the labels orderDetailDialog gives
 * them (kind of work and hours, the contractor's gender and level, day and time, price, address). A code
 * with no label (an empty extra) is shown as it came.
 */
public final class TestScreen implements Function2 {
    /**
     * shift and priceFa are dereferenced directly in Test, so they must not be null. The other
     * strings are joined into the text as they are.
     */
    private final String orderDate, shamsiDate, shift, shiftFarsi, workTime, gender, serviceName, serviceId, groupId,
            price, priceFa, address, lat, lng, phone, nearbyStation;
    private final int changed;

    public TestScreen(TestActivity activity, String orderDate, String shamsiDate, String shift, String shiftFarsi,
            String workTime, String gender, String serviceName, String serviceId, String groupId, String price,
            String priceFa, String address, String lat, String lng, String phone, String nearbyStation, int changed) {
        this.orderDate = orderDate;
        this.shamsiDate = shamsiDate;
        this.shift = shift;
        this.shiftFarsi = shiftFarsi;
        this.workTime = workTime;
        this.gender = gender;
        this.serviceName = serviceName;
        this.serviceId = serviceId;
        this.groupId = groupId;
        this.price = price;
        this.priceFa = priceFa;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.phone = phone;
        this.nearbyStation = nearbyStation;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Test((Composer) composer, this.changed);
        return Unit.INSTANCE;
    }

    /**
     * startRestartGroup and endRestartGroup must bracket every text call. The fixed key lets the
     * runtime match this group from one composition to the next.
     */
    final void Test(Composer composer, int changed) {
        composer.startRestartGroup(-435962293);
        text("نوع کار: " + serviceName + " (" + serviceId + ")", composer);
        text("زمان مورد نیاز: " + FormatHelper.toPersianNumber(workTime) + " ساعت", composer);
        // codeLabel receives the label list for each code here. The contractor-level list starts
        // with an empty label.
        text("جنسیت پیمانکار: " + codeLabel(gender, 0, "زن", "مرد", "مهم نیست"), composer);
        text("سطح پیمانکار: " + codeLabel(groupId, 0, "", "خوب", "خیلی خوب", "عالی"), composer);
        text("تاریخ حضور: " + shamsiDate + " (" + orderDate + ")", composer);
        // shift is "HH:mm:ss"; its hour and minute are shown
        String time = shift.length() >= 5 ? shift.substring(0, 5) : shift;
        text("ساعت حضور: " + shiftFarsi + " " + FormatHelper.toPersianNumber(time), composer);
        // When priceFa is empty, the Latin price is grouped, so "1250000" becomes "1,250,000"
        // followed by the currency word. Otherwise priceFa is shown unchanged.
        text("هزینه نهایی: " + (priceFa.isEmpty() ? FormatHelper.slicePrice(price) + " تومان" : priceFa), composer);
        text("آدرس: " + address, composer);
        text("تلفن: " + phone, composer);
        text("ایستگاه نزدیک: " + nearbyStation, composer);
        text("موقعیت: " + lat + "، " + lng, composer);
        // When endRestartGroup returns a scope, the block stored on it lets the runtime rerun Test
        // alone. It ORs 1 into changed, as Compose restart blocks do.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (c, ch) -> {
                Test((Composer) c, changed | 1);
                return Unit.INSTANCE;
            };
        }
    }
}

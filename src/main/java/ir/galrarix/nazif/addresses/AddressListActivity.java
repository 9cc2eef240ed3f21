/*
 * Opens the address-list screen for an order that is being built. onCreate reads 35 string extras
 * describing the order, such as date, shift, service, price and building details like floors,
 * yard, roof and doors. It turns any missing extra into an empty string and passes them all, in a
 * fixed order, to AddressListContent. That screen is set as the Compose content. A LocalStore on
 * the application context is opened first and kept in the public store field.
 */
package ir.galrarix.nazif.addresses;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.internal.Intrinsics;

import screens.AddressListContent;

import storage.LocalStore;

public final class AddressListActivity extends ComponentActivity {
    /**
     * Null until onCreate runs; it is assigned before setContent is called.
     */
    public LocalStore store;

    /**
     * Every extra is read the same way: a missing key gives null from getStringExtra, which is
     * replaced by "". An extra sent as another type, such as an int price, also reads as null and
     * becomes "".
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Built from the application context rather than the activity.
        this.store = new LocalStore(applicationContext);
        // Keys are snake_case strings, so a sender must use the exact same spelling; a typo
        // silently yields "".
        String orderDate = getIntent().getStringExtra("order_date");
        if (orderDate == null) {
            orderDate = "";
        }
        String shamsiDate = getIntent().getStringExtra("shamsi_date");
        if (shamsiDate == null) {
            shamsiDate = "";
        }
        String shift = getIntent().getStringExtra("shift");
        if (shift == null) {
            shift = "";
        }
        String shiftFarsi = getIntent().getStringExtra("shift_farsi");
        if (shiftFarsi == null) {
            shiftFarsi = "";
        }
        String workTime = getIntent().getStringExtra("work_time");
        if (workTime == null) {
            workTime = "";
        }
        // The count and meter values stay text here; this activity does no numeric parsing or
        // range checking, so "" and non-numeric text both reach the screen.
        String floorCount = getIntent().getStringExtra("floor_count");
        if (floorCount == null) {
            floorCount = "";
        }
        String unitCount = getIntent().getStringExtra("unit_count");
        if (unitCount == null) {
            unitCount = "";
        }
        String gender = getIntent().getStringExtra("gender");
        if (gender == null) {
            gender = "";
        }
        String nazifCode = getIntent().getStringExtra("nazif_code");
        if (nazifCode == null) {
            nazifCode = "";
        }
        String contractorName = getIntent().getStringExtra("contractor_name");
        if (contractorName == null) {
            contractorName = "";
        }
        String serviceId = getIntent().getStringExtra("service_id");
        if (serviceId == null) {
            serviceId = "";
        }
        String specifyPageDesignation = getIntent().getStringExtra("specify_page_designation");
        if (specifyPageDesignation == null) {
            specifyPageDesignation = "";
        }
        String serviceName = getIntent().getStringExtra("service_name");
        if (serviceName == null) {
            serviceName = "";
        }
        String groupServiceId = getIntent().getStringExtra("group_service_id");
        if (groupServiceId == null) {
            groupServiceId = "";
        }
        String groupId = getIntent().getStringExtra("group_id");
        if (groupId == null) {
            groupId = "";
        }
        // price and price_fa are read as two separate extras; nothing here derives one from the
        // other.
        String price = getIntent().getStringExtra("price");
        if (price == null) {
            price = "";
        }
        String priceFa = getIntent().getStringExtra("price_fa");
        if (priceFa == null) {
            priceFa = "";
        }
        String elevator = getIntent().getStringExtra("elevator");
        if (elevator == null) {
            elevator = "";
        }
        String yard = getIntent().getStringExtra("yard");
        if (yard == null) {
            yard = "";
        }
        String parking = getIntent().getStringExtra("parking");
        if (parking == null) {
            parking = "";
        }
        String dustingWall = getIntent().getStringExtra("dusting_wall");
        if (dustingWall == null) {
            dustingWall = "";
        }
        String roof = getIntent().getStringExtra("roof");
        if (roof == null) {
            roof = "";
        }
        String glasses = getIntent().getStringExtra("glasses");
        if (glasses == null) {
            glasses = "";
        }
        String parkingMeter = getIntent().getStringExtra("parking_meter");
        if (parkingMeter == null) {
            parkingMeter = "";
        }
        String additionalParking = getIntent().getStringExtra("additional_parking");
        if (additionalParking == null) {
            additionalParking = "";
        }
        String yardMeter = getIntent().getStringExtra("yard_meter");
        if (yardMeter == null) {
            yardMeter = "";
        }
        String roofMeter = getIntent().getStringExtra("roof_meter");
        if (roofMeter == null) {
            roofMeter = "";
        }
        // have_elevator is a separate extra from elevator above; both are passed on unchanged.
        String haveElevator = getIntent().getStringExtra("have_elevator");
        if (haveElevator == null) {
            haveElevator = "";
        }
        String windowCount = getIntent().getStringExtra("window_count");
        if (windowCount == null) {
            windowCount = "";
        }
        String entranceDoor = getIntent().getStringExtra("entrance_door");
        if (entranceDoor == null) {
            entranceDoor = "";
        }
        String unitDoorUnguard = getIntent().getStringExtra("unit_door_unguard");
        if (unitDoorUnguard == null) {
            unitDoorUnguard = "";
        }
        String unitDoorGuard = getIntent().getStringExtra("unit_door_guard");
        if (unitDoorGuard == null) {
            unitDoorGuard = "";
        }
        // The key is used exactly as spelled here and must match the sender's spelling.
        String secoorit = getIntent().getStringExtra("secoorit");
        if (secoorit == null) {
            secoorit = "";
        }
        String priestCount = getIntent().getStringExtra("priest_count");
        if (priestCount == null) {
            priestCount = "";
        }
        // Last extra read; it becomes the 35th string argument of the screen constructor.
        String otherMeter1 = getIntent().getStringExtra("other_meter1");
        if (otherMeter1 == null) {
            otherMeter1 = "";
        }
        // The arguments are all Strings and are matched by position, so they must follow the read
        // order exactly. Swapping two, for example yard and parking, still compiles but hands each
        // value to the wrong parameter. The trailing 2 is passed through unchanged.
        AddressListContent screen = new AddressListContent(this, orderDate, shamsiDate, shift, shiftFarsi, workTime, floorCount, unitCount, gender, nazifCode, contractorName, serviceId, specifyPageDesignation, serviceName, groupServiceId, groupId, price, priceFa, elevator, yard, parking, dustingWall, roof, glasses, parkingMeter, additionalParking, yardMeter, roofMeter, haveElevator, windowCount, entranceDoor, unitDoorUnguard, unitDoorGuard, secoorit, priestCount, otherMeter1, 2);
        // Sets the prepared screen as the content; this is the last step of onCreate.
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(373114921, true, screen));
    }
}

/*
 * Collects sixteen order-related string extras from the intent, among them dates, shift, work
 * time, gender, service, price, address, coordinates, phone and nearby station. It passes them all
 * with this activity to TestScreen as the Compose content. Each missing extra becomes an empty
 * string, unlike the cleaning activities' non-empty defaults. Prices and coordinates stay as text
 * and are not parsed here.
 */
package ir.galrarix.nazif.test;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ga.TestScreen;

import w9.SessionStore;

public final class TestActivity extends ComponentActivity {

    public SessionStore sessionStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionStore = new SessionStore(getApplicationContext());
        String orderDate = getIntent().getStringExtra("order_date");
        if (orderDate == null) orderDate = "";
        String shamsiDate = getIntent().getStringExtra("shamsi_date");
        if (shamsiDate == null) shamsiDate = "";
        String shift = getIntent().getStringExtra("shift");
        if (shift == null) shift = "";
        String shiftFarsi = getIntent().getStringExtra("shift_farsi");
        if (shiftFarsi == null) shiftFarsi = "";
        String workTime = getIntent().getStringExtra("work_time");
        if (workTime == null) workTime = "";
        String gender = getIntent().getStringExtra("gender");
        if (gender == null) gender = "";
        // service_id is read only as a string here; an int extra under this key ends up as an
        // empty string, not a number.
        String serviceId = getIntent().getStringExtra("service_id");
        if (serviceId == null) serviceId = "";
        String serviceName = getIntent().getStringExtra("service_name");
        if (serviceName == null) serviceName = "";
        String groupId = getIntent().getStringExtra("group_id");
        if (groupId == null) groupId = "";
        String price = getIntent().getStringExtra("price");
        if (price == null) price = "";
        String priceFa = getIntent().getStringExtra("price_fa");
        if (priceFa == null) priceFa = "";
        String address = getIntent().getStringExtra("address");
        if (address == null) address = "";
        String lat = getIntent().getStringExtra("lat");
        if (lat == null) lat = "";
        // The longitude is read from the key "long", which must match the key the sender uses.
        String lng = getIntent().getStringExtra("long");
        if (lng == null) lng = "";
        String phone = getIntent().getStringExtra("phone");
        if (phone == null) phone = "";
        String nearbyStation = getIntent().getStringExtra("nearby_station");
        if (nearbyStation == null) nearbyStation = "";
        // serviceName is passed before serviceId, the reverse of the read order above, so any
        // change must follow TestScreen's parameter order.
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(-435962293, true, new TestScreen(this, orderDate, shamsiDate, shift, shiftFarsi, workTime, gender, serviceName, serviceId, groupId, price, priceFa, address, lat, lng, phone, nearbyStation, 2)));
    }
}

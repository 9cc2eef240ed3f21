/*
 * Opens the edit-address screen for one saved address. onCreate opens a LocalStore on the
 * application context and reads the address fields from intent extras. It passes them with the
 * address id and table type to EditAddressContent, which becomes the Compose content.
 */
package ir.galrarix.nazif.addresses;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.internal.Intrinsics;

import screens.EditAddressContent;

import storage.LocalStore;

public final class EditAddressActivity extends ComponentActivity {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The store is set before setContent, so it already exists when the screen is built.
        this.store = new LocalStore(applicationContext);
        String addressName = getIntent().getStringExtra("address_name");
        if (addressName == null) {
            addressName = "";
        }
        String address = getIntent().getStringExtra("address");
        if (address == null) {
            address = "";
        }
        // Unlike the other extras, which fall back to "", a missing lat or long falls back to a
        // fixed coordinate string. The screen therefore always gets a parseable-looking location.
        String lat = getIntent().getStringExtra("lat");
        if (lat == null) {
            lat = "35.6892";
        }
        // The extra key is "long", not "lng"; a sender using "lng" gets the default here.
        String lng = getIntent().getStringExtra("long");
        if (lng == null) {
            lng = "51.3890";
        }
        String phone = getIntent().getStringExtra("phone");
        if (phone == null) {
            phone = "";
        }
        String nearbyStation = getIntent().getStringExtra("nearby_station");
        if (nearbyStation == null) {
            nearbyStation = "";
        }
        // An empty address id is passed on as is; this activity does not reject it.
        String addressId = getIntent().getStringExtra("address_id");
        if (addressId == null) {
            addressId = "";
        }
        String tableType = getIntent().getStringExtra("table_type");
        if (tableType == null) {
            tableType = "";
        }
        // The constructor order differs from the read order: addressId and tableType come first,
        // then name, address, lat, lng, phone and nearby station. Keep this order when adding
        // fields.
        EditAddressContent screen = new EditAddressContent(this, addressId, tableType, addressName, address, lat, lng, phone, nearbyStation, 2);
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(-2040986327, true, screen));
    }
}

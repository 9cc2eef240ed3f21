package ir.galrarix.nazif.addresses;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.internal.Intrinsics;

import screens.AddressListContent;

import storage.LocalStore;

/**
 * Receives the order chosen on earlier screens as thirty-five string extras and forwards all of
 * them unchanged to the address list screen.
 */
public final class AddressListActivity extends ComponentActivity {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The store is created before the screen is built, so the field is already set when the
        // content first uses this activity.
        this.store = new LocalStore(applicationContext);
        // Each missing extra becomes an empty string, so the screen never receives null; an absent
        // value and one sent as empty therefore look the same.
        String stringExtra = getIntent().getStringExtra("order_date");
        if (stringExtra == null) {
            stringExtra = "";
        }
        String str = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("shamsi_date");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        String str2 = stringExtra2;
        String stringExtra3 = getIntent().getStringExtra("shift");
        if (stringExtra3 == null) {
            stringExtra3 = "";
        }
        String str3 = stringExtra3;
        String stringExtra4 = getIntent().getStringExtra("shift_farsi");
        if (stringExtra4 == null) {
            stringExtra4 = "";
        }
        String str4 = stringExtra4;
        String stringExtra5 = getIntent().getStringExtra("work_time");
        if (stringExtra5 == null) {
            stringExtra5 = "";
        }
        String str5 = stringExtra5;
        String stringExtra6 = getIntent().getStringExtra("floor_count");
        if (stringExtra6 == null) {
            stringExtra6 = "";
        }
        String str6 = stringExtra6;
        String stringExtra7 = getIntent().getStringExtra("unit_count");
        if (stringExtra7 == null) {
            stringExtra7 = "";
        }
        String str7 = stringExtra7;
        String stringExtra8 = getIntent().getStringExtra("gender");
        if (stringExtra8 == null) {
            stringExtra8 = "";
        }
        String str8 = stringExtra8;
        String stringExtra9 = getIntent().getStringExtra("nazif_code");
        if (stringExtra9 == null) {
            stringExtra9 = "";
        }
        String str9 = stringExtra9;
        String stringExtra10 = getIntent().getStringExtra("contractor_name");
        if (stringExtra10 == null) {
            stringExtra10 = "";
        }
        String str10 = stringExtra10;
        String stringExtra11 = getIntent().getStringExtra("service_id");
        if (stringExtra11 == null) {
            stringExtra11 = "";
        }
        String str11 = stringExtra11;
        // The key is read exactly as written; renaming it on either the sending or the receiving
        // side alone makes this value arrive empty.
        String stringExtra12 = getIntent().getStringExtra("specify_page_designation");
        if (stringExtra12 == null) {
            stringExtra12 = "";
        }
        String str12 = stringExtra12;
        String stringExtra13 = getIntent().getStringExtra("service_name");
        if (stringExtra13 == null) {
            stringExtra13 = "";
        }
        String str13 = stringExtra13;
        String stringExtra14 = getIntent().getStringExtra("group_service_id");
        if (stringExtra14 == null) {
            stringExtra14 = "";
        }
        String str14 = stringExtra14;
        String stringExtra15 = getIntent().getStringExtra("group_id");
        if (stringExtra15 == null) {
            stringExtra15 = "";
        }
        String str15 = stringExtra15;
        String stringExtra16 = getIntent().getStringExtra("price");
        if (stringExtra16 == null) {
            stringExtra16 = "";
        }
        String str16 = stringExtra16;
        String stringExtra17 = getIntent().getStringExtra("price_fa");
        if (stringExtra17 == null) {
            stringExtra17 = "";
        }
        String str17 = stringExtra17;
        String stringExtra18 = getIntent().getStringExtra("elevator");
        if (stringExtra18 == null) {
            stringExtra18 = "";
        }
        String str18 = stringExtra18;
        String stringExtra19 = getIntent().getStringExtra("yard");
        if (stringExtra19 == null) {
            stringExtra19 = "";
        }
        String str19 = stringExtra19;
        String stringExtra20 = getIntent().getStringExtra("parking");
        if (stringExtra20 == null) {
            stringExtra20 = "";
        }
        String str20 = stringExtra20;
        String stringExtra21 = getIntent().getStringExtra("dusting_wall");
        if (stringExtra21 == null) {
            stringExtra21 = "";
        }
        String str21 = stringExtra21;
        String stringExtra22 = getIntent().getStringExtra("roof");
        if (stringExtra22 == null) {
            stringExtra22 = "";
        }
        String str22 = stringExtra22;
        String stringExtra23 = getIntent().getStringExtra("glasses");
        if (stringExtra23 == null) {
            stringExtra23 = "";
        }
        String str23 = stringExtra23;
        String stringExtra24 = getIntent().getStringExtra("parking_meter");
        if (stringExtra24 == null) {
            stringExtra24 = "";
        }
        String str24 = stringExtra24;
        String stringExtra25 = getIntent().getStringExtra("additional_parking");
        if (stringExtra25 == null) {
            stringExtra25 = "";
        }
        String str25 = stringExtra25;
        String stringExtra26 = getIntent().getStringExtra("yard_meter");
        if (stringExtra26 == null) {
            stringExtra26 = "";
        }
        String str26 = stringExtra26;
        String stringExtra27 = getIntent().getStringExtra("roof_meter");
        if (stringExtra27 == null) {
            stringExtra27 = "";
        }
        String str27 = stringExtra27;
        String stringExtra28 = getIntent().getStringExtra("have_elevator");
        if (stringExtra28 == null) {
            stringExtra28 = "";
        }
        String str28 = stringExtra28;
        String stringExtra29 = getIntent().getStringExtra("window_count");
        if (stringExtra29 == null) {
            stringExtra29 = "";
        }
        String str29 = stringExtra29;
        String stringExtra30 = getIntent().getStringExtra("entrance_door");
        if (stringExtra30 == null) {
            stringExtra30 = "";
        }
        String str30 = stringExtra30;
        String stringExtra31 = getIntent().getStringExtra("unit_door_unguard");
        if (stringExtra31 == null) {
            stringExtra31 = "";
        }
        String str31 = stringExtra31;
        String stringExtra32 = getIntent().getStringExtra("unit_door_guard");
        if (stringExtra32 == null) {
            stringExtra32 = "";
        }
        String str32 = stringExtra32;
        // The key is read exactly as written; renaming it on either the sending or the receiving
        // side alone makes this value arrive empty.
        String stringExtra33 = getIntent().getStringExtra("secoorit");
        if (stringExtra33 == null) {
            stringExtra33 = "";
        }
        String str33 = stringExtra33;
        String stringExtra34 = getIntent().getStringExtra("priest_count");
        if (stringExtra34 == null) {
            stringExtra34 = "";
        }
        String str34 = stringExtra34;
        String stringExtra35 = getIntent().getStringExtra("other_meter1");
        if (stringExtra35 == null) {
            stringExtra35 = "";
        }
        // The arguments are positional and must keep the same order as the extras read above;
        // swapping two of them still compiles, because every argument is a String.
        AddressListContent screen = new AddressListContent(this, str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13, str14, str15, str16, str17, str18, str19, str20, str21, str22, str23, str24, str25, str26, str27, str28, str29, str30, str31, str32, str33, str34, stringExtra35, 2);
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(373114921, true, screen));
    }
}

package ir.galrarix.nazif.addresses;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.internal.Intrinsics;

import screens.EditAddressContent;

import storage.LocalStore;

/**
 * Opens an existing address for editing, filled in from intent extras.
 */
public final class EditAddressActivity extends ComponentActivity {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.store = new LocalStore(applicationContext);
        String stringExtra = getIntent().getStringExtra("address_name");
        if (stringExtra == null) {
            stringExtra = "";
        }
        String str = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("address");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        String str2 = stringExtra2;
        // A missing coordinate falls back to the fixed lat/long pair given here rather than to an
        // empty string, so the screen always has a number it can parse.
        String stringExtra3 = getIntent().getStringExtra("lat");
        if (stringExtra3 == null) {
            stringExtra3 = "35.6892";
        }
        String str3 = stringExtra3;
        String stringExtra4 = getIntent().getStringExtra("long");
        if (stringExtra4 == null) {
            stringExtra4 = "51.3890";
        }
        String str4 = stringExtra4;
        String stringExtra5 = getIntent().getStringExtra("phone");
        if (stringExtra5 == null) {
            stringExtra5 = "";
        }
        String str5 = stringExtra5;
        String stringExtra6 = getIntent().getStringExtra("nearby_station");
        if (stringExtra6 == null) {
            stringExtra6 = "";
        }
        String str6 = stringExtra6;
        String stringExtra7 = getIntent().getStringExtra("address_id");
        if (stringExtra7 == null) {
            stringExtra7 = "";
        }
        String str7 = stringExtra7;
        String stringExtra8 = getIntent().getStringExtra("table_type");
        if (stringExtra8 == null) {
            stringExtra8 = "";
        }
        // The id and table type come before the name and address here, which is not the order they
        // are read in; the positions must match EditAddressContent.
        EditAddressContent screen = new EditAddressContent(this, str7, stringExtra8, str, str2, str3, str4, str5, str6, 2);
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(-2040986327, true, screen));
    }
}

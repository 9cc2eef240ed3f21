/*
 * Builds the add-address screen. On creation it opens a LocalStore on the application context and
 * keeps it in the public store field. It then sets an AddAddressContent screen, given this
 * activity, as its Compose content; no intent extras are read.
 */
package ir.galrarix.nazif.addresses;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.internal.Intrinsics;

import screens.AddAddressContent;

import storage.LocalStore;

public final class AddAddressActivity extends ComponentActivity {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        // Throws a NullPointerException if the context is null, so the store below is never built
        // from null.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.store = new LocalStore(applicationContext);
        // Hands the AddAddressContent screen to ComponentActivityKt.setContent as this activity's content.
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(615571399, true, new AddAddressContent(this, 2)));
    }
}

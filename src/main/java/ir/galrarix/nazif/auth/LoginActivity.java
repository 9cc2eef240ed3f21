/*
 * Hosts the login screen. onCreate opens a LocalStore on the application context, keeps it in the
 * public store field and sets an ActivityContent built with the selector 9 and this activity as
 * the Compose content.
 */
package ir.galrarix.nazif.auth;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.internal.Intrinsics;

import storage.LocalStore;

import ui.ActivityContent;

public final class LoginActivity extends ComponentActivity {
    public static final int $stable = 0;
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Created before setContent so the field is already filled when the content is built.
        this.store = new LocalStore(applicationContext);
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(-122325501, true, new ActivityContent(9, this)));
    }
}

/*
 * Creates an AppClient from the application context when the activity starts, then sets as content
 * a ScreenContent built from the integer 0 and this activity. The client field is assigned before
 * that content exists, and the content can read it through the activity.
 */
package ir.galrarix.nazif.orders;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import data.AppClient;

import ui.ScreenContent;

public final class RegisterOrderActivity extends ComponentActivity {
    public static final int DEFAULT_CODE = 0;
    public AppClient client;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = RegisterOrderActivity.this.getApplicationContext();
        RegisterOrderActivity.this.client = new AppClient(applicationContext);
        ScreenContent content = new ScreenContent(0, RegisterOrderActivity.this);
        // Sets the composable content of the screen
        ComponentActivityKt.setContent(RegisterOrderActivity.this, new ComposableLambdaImpl(1881524348, true, content));
    }
}

/*
 * Creates an AppClient bound to this activity, then passes a ScreenContent built from the integer
 * 14 and the activity to setContent as the screen's composable body, so the public client field is
 * already set when that content is constructed.
 */
package ir.galrarix.nazif.invitation;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import data.AppClient;

import ui.ScreenContent;

public final class InvitationActivity extends ComponentActivity {
    public AppClient client;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        InvitationActivity.this.client = new AppClient(InvitationActivity.this);
        ScreenContent content = new ScreenContent(14, InvitationActivity.this);
        // Sets the composable content of the screen
        ComponentActivityKt.setContent(InvitationActivity.this, new ComposableLambdaImpl(-1226342204, true, content));
    }
}

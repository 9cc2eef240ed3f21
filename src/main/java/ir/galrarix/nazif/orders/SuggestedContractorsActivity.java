/*
 * Creates an AppClient bound to this activity itself, then sets as content a ScreenContent built
 * from the integer 1 and the activity. The client is assigned first, so it is present by the time
 * that content is constructed.
 */
package ir.galrarix.nazif.orders;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import data.AppClient;

import ui.ScreenContent;

public final class SuggestedContractorsActivity extends ComponentActivity {
    public AppClient client;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        SuggestedContractorsActivity.this.client = new AppClient(SuggestedContractorsActivity.this);
        ScreenContent content = new ScreenContent(1, SuggestedContractorsActivity.this);
        // Sets the composable content of the screen
        ComponentActivityKt.setContent(SuggestedContractorsActivity.this, new ComposableLambdaImpl(200960696, true, content));
    }
}

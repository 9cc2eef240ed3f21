/*
 * Hosts the contractors list: it opens a LocalStore on this activity and sets an ActivityContent,
 * built with 12, as the Compose content.
 */
package ir.galrarix.nazif.contractorreservation;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import storage.LocalStore;

import ui.ActivityContent;

public final class ContractorsListActivity extends ComponentActivity {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before setContent so the field is set when the content is built.
        this.store = new LocalStore(this);
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(1371287038, true, new ActivityContent(12, this)));
    }
}

/*
 * Hosts the comment screen: it opens a LocalStore and sets an ActivityContent, built with 10 and
 * this activity, as the Compose content.
 */
package ir.galrarix.nazif.comment;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import storage.LocalStore;

import ui.ActivityContent;

public final class CommentActivity extends ComponentActivity {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is built on the activity itself, not on the application context.
        this.store = new LocalStore(this);
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(1268678598, true, new ActivityContent(10, this)));
    }
}

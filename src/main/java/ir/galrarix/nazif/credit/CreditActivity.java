/*
 * Shows the credit screen by setting the shared CreditContent.content as Compose content; no store
 * or intent extras are used.
 */
package ir.galrarix.nazif.credit;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;

import credits.CreditContent;

public final class CreditActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, CreditContent.content);
    }
}

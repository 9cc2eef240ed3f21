/*
 * Shows information about one contractor. It reads the contractorId extra, opens a LocalStore and
 * passes the id with this activity to ContractorInfoContent, the Compose content.
 */
package ir.galrarix.nazif.contractor;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import screens.ContractorInfoContent;

import storage.LocalStore;

public final class ContractorInformationActivity extends ComponentActivity {
    public static final int $stable = 0;
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is camelCase "contractorId", unlike the snake_case "contractor_id" used
        // elsewhere.
        String contractorId = getIntent().getStringExtra("contractorId");
        if (contractorId == null) {
            contractorId = "";
        }
        this.store = new LocalStore(this);
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(875743476, true, new ContractorInfoContent(3, this, contractorId)));
    }
}

/*
 * Opens the reservation screen for one contractor. It resolves the contractor id from intent
 * extras and passes it with this activity to ReservationContent.
 */
package ir.galrarix.nazif.contractorreservation;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import reservation.ReservationContent;

import storage.LocalStore;

public final class ContractorReservationActivity extends ComponentActivity {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String intIdText;
        super.onCreate(savedInstanceState);
        this.store = new LocalStore(this);
        String contractorId = getIntent().getStringExtra("contractor_id");
        // The id may also arrive as an int extra; otherwise a default contractor is used
        if (contractorId == null) {
            // Reached only when no string extra exists. A missing int extra returns 0, and 0 or a
            // negative value counts as absent. For example, 42 becomes "42", while 0 leads to the
            // default.
            int intId = getIntent().getIntExtra("contractor_id", 0);
            if (intId > 0) {
                intIdText = String.valueOf(intId);
            } else {
                intIdText = null;
            }
            if (intIdText != null) {
                contractorId = intIdText;
            } else {
                contractorId = null;
            }
            // A non-null string extra skips this block entirely, so even an empty string is passed
            // on unchanged.
            if (contractorId == null) {
                contractorId = "197";
            }
        }
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(126753694, true, new ReservationContent(this, contractorId)));
    }
}

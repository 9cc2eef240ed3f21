/*
 * Supplies the activity's composable content: each time Compose invokes it, it draws the
 * activity's RateContent for the order and contractor fixed at construction, with the user id read
 * fresh from the activity's view model on that call and a change mask of 0.
 */
package s9;

import androidx.compose.runtime.Composer;

import ir.galrarix.nazif.comment.RateContractorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * RateContractorActivity's content: the rating form of the order, as the signed-in user of the activity's
 * session.
 */
public final class RateContractorContent implements Function2 {
    private final RateContractorActivity activity;
    private final int orderId;
    private final int contractorId;

    public RateContractorContent(RateContractorActivity activity, int orderId, int contractorId) {
        this.activity = activity;
        this.orderId = orderId;
        this.contractorId = contractorId;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        activity.RateContent(orderId, contractorId, activity.viewModel.userId(), (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}

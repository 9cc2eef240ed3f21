/*
 * Recomposition callback for RateContent. It keeps that call's arguments and replays them with
 * whichever composer is passed in, ignoring the second argument.
 */
package s9;

import androidx.compose.runtime.Composer;

import ir.galrarix.nazif.comment.RateContractorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart of RateContent with the same arguments.
 */
public final class RateContentRestart implements Function2 {
    private final RateContractorActivity activity;
    private final int orderId;
    private final int contractorId;
    private final String userId;
    private final int changed;

    public RateContentRestart(RateContractorActivity activity, int orderId, int contractorId, String userId, int changed) {
        this.activity = activity;
        this.orderId = orderId;
        this.contractorId = contractorId;
        this.userId = userId;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The "| 1" sets the lowest bit of changed, which Compose uses as its force flag, so a
        // stored 4 is passed on as 5.
        activity.RateContent(orderId, contractorId, userId, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

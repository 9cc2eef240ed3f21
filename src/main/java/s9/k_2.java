package s9;

import ir.galrarix.nazif.comment.RateContractorActivity;

import v0.q;

/**
 * RateContractorActivity's content: the rating form of the order, as the signed-in user of the activity's
 * session.
 */
public final class k_2 implements za.e_2 {
    private final RateContractorActivity activity;
    private final int orderId;
    private final int contractorId;

    public k_2(RateContractorActivity activity, int orderId, int contractorId) {
        this.activity = activity;
        this.orderId = orderId;
        this.contractorId = contractorId;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        activity.RateContent(orderId, contractorId, activity.viewModel.userId(), (q) composer, 0);
        return ma.o_2.a;
    }
}

package ui;

import ir.galrarix.nazif.orders.FinalPageActivity;

import v0.q;

/**
 * Restart of FinalPageActivity.showConfirmDialog with the same arguments.
 */
public final class ConfirmDialogRestart implements za.e_2 {
    private final FinalPageActivity activity;
    private final za.a_2 onDismiss;
    private final za.c_2 onConfirm;
    private final int changed;

    public ConfirmDialogRestart(FinalPageActivity activity, za.a_2 onDismiss, za.c_2 onConfirm, int changed, int action) {
        this.activity = activity;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        activity.showConfirmDialog(onDismiss, onConfirm, (q) composer, changed | 1);
        return ma.o_2.a;
    }
}

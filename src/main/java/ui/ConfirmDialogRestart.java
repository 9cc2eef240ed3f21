/*
 * Keeps the callbacks and changed flags of one showConfirmDialog call so that Compose can replay
 * the call on a new composer when the dialog recomposes.
 */
package ui;

import androidx.compose.runtime.Composer;

import ir.galrarix.nazif.orders.FinalPageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart of FinalPageActivity.showConfirmDialog with the same arguments.
 */
public final class ConfirmDialogRestart implements Function2 {
    private final FinalPageActivity activity;
    private final Function0 onDismiss;
    private final Function1 onConfirm;
    private final int changed;

    public ConfirmDialogRestart(FinalPageActivity activity, Function0 onDismiss, Function1 onConfirm, int changed, int action) {
        this.activity = activity;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The same onDismiss and onConfirm are reused, so a replayed dialog still reports to the
        // page that opened it; only the lowest changed bit is added.
        activity.showConfirmDialog(onDismiss, onConfirm, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

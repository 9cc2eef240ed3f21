/*
 * Keeps the label, value and changed flags of one showDetailRow call so Compose can replay it on a
 * new composer.
 */
package ui;

import androidx.compose.runtime.Composer;

import ir.galrarix.nazif.orders.ConfirmationOrderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart of ConfirmationOrderActivity.showDetailRow with the same arguments.
 */
public final class DetailRowRestart implements Function2 {
    private final ConfirmationOrderActivity activity;
    private final String label;
    private final String value;
    private final int changed;

    public DetailRowRestart(ConfirmationOrderActivity activity, String label, String value, int changed, int action) {
        this.activity = activity;
        this.label = label;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The lowest changed bit is set on replay; the label and value stay those of the first
        // call.
        activity.showDetailRow(label, value, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

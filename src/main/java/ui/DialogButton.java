/*
 * Draws one of the two confirm-dialog buttons, chosen by the button index, with a label from
 * ChoiceLabel that is never marked selected.
 */
package ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The confirm dialog's buttons: confirm (0) reports true to onConfirm, dismiss (1) calls onDismiss.
 */
public final class DialogButton implements Function2 {
    private final Function1 onConfirm;
    private final Function0 onDismiss;
    private final int button;

    public DialogButton(Function1 onConfirm, Function0 onDismiss, int button) {
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.button = button;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any index other than 0 acts as dismiss, so only index 0 ever reports a confirmation.
        Function0 onClick = () -> button == 0 ? onConfirm.invoke(Boolean.TRUE) : onDismiss.invoke();
        String title = button == 0 ? "تایید" : "انصراف";
        ButtonKt.Button(onClick, Modifier.Companion, false, null, null, null, null, null,
                new ComposableLambdaImpl(-1489604660 - button, false, new ChoiceLabel(title, false)), (Composer) composer, 0, 0x1FC);
        return Unit.INSTANCE;
    }
}

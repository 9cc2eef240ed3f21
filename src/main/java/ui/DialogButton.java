package ui;

import d1.ComposableLambda;

import s0.i3_2;

import v0.q;

/**
 * The confirm dialog's buttons: confirm (0) reports true to onConfirm, dismiss (1) calls onDismiss.
 */
public final class DialogButton implements za.e_2 {
    private final za.c_2 onConfirm;
    private final za.a_2 onDismiss;
    private final int button;

    public DialogButton(za.c_2 onConfirm, za.a_2 onDismiss, int button) {
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.button = button;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        za.a_2 onClick = () -> button == 0 ? onConfirm.invoke(Boolean.TRUE) : onDismiss.invoke();
        String title = button == 0 ? "تایید" : "انصراف";
        i3_2.b(onClick, h1.o_2.a, false, null, null, null, null, null,
                new ComposableLambda(-1489604660 - button, false, new ChoiceLabel(title, false)), (q) composer, 0, 0x1FC);
        return ma.o_2.a;
    }
}

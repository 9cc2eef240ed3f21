package ui;

import b.BaseActivity;

import ir.galrarix.nazif.invitation.InvitationActivity;

import v0.q;

/**
 * The content of the screens that share this class, by index: 14 the invitation
 * (InvitationActivity).
 */
public final class ScreenContent implements za.e_2 {
    private final int sel;
    private final BaseActivity activity;

    public ScreenContent(int sel, BaseActivity activity) {
        this.sel = sel;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        q c = (q) composer;
        switch (sel) {
            case 14:
                InvitationScreen.InvitationScreen((InvitationActivity) activity, c, 0);
                break;
        }
        return ma.o_2.a;
    }
}

package ui;

import b.BaseActivity;

import ir.galrarix.nazif.invitation.InvitationActivity;
import ir.galrarix.nazif.orders.RegisterOrderActivity;
import ir.galrarix.nazif.orders.SuggestedContractorsActivity;

import v0.q;

/**
 * The content of several screens, one selector each: 0 RegisterOrderActivity,
 * 1 SuggestedContractorsActivity, 14 InvitationActivity.
 */
public final class ScreenContent implements za.e_2 {
    private final int selector;
    private final BaseActivity activity;

    public ScreenContent(int selector, BaseActivity activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (selector) {
            case 0:
                RegisterOrderContent.RegisterOrder((RegisterOrderActivity) activity, (q) composer, 0);
                break;
            case 1:
                SuggestedContractorsContent.SuggestedContractors((SuggestedContractorsActivity) activity, (q) composer, 0);
                break;
            case 14:
                InvitationScreen.InvitationScreen((InvitationActivity) activity, (q) composer, 0);
                break;
        }
        return ma.o_2.a;
    }
}

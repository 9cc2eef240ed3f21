/*
 * Serves as the Function2 content lambda for several screens. Its invoke receives the composer and
 * calls the composable named by selector, passing activity cast to that screen's activity class.
 * The selector and activity are fixed at construction, so a single instance always draws the same
 * screen.
 */
package ui;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;

import ir.galrarix.nazif.invitation.InvitationActivity;
import ir.galrarix.nazif.orders.RegisterOrderActivity;
import ir.galrarix.nazif.orders.SuggestedContractorsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content of several screens, one selector each: 0 RegisterOrderActivity,
 * 1 SuggestedContractorsActivity, 14 InvitationActivity.
 */
public final class ScreenContent implements Function2 {
    private final int selector;
    private final ComponentActivity activity;

    public ScreenContent(int selector, ComponentActivity activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The activity must be of the class its selector names, or the cast throws. Any selector
        // other than 0, 1 or 14 composes nothing and still returns Unit.
        switch (selector) {
            case 0:
                RegisterOrderContent.RegisterOrder((RegisterOrderActivity) activity, (Composer) composer, 0);
                break;
            case 1:
                SuggestedContractorsContent.SuggestedContractors((SuggestedContractorsActivity) activity, (Composer) composer, 0);
                break;
            case 14:
                InvitationScreen.InvitationScreen((InvitationActivity) activity, (Composer) composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}

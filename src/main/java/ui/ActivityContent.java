/*
 * Picks which screen's composable content to draw for a host activity, using the index fixed at
 * construction. Compose calls invoke with the composer, and the stored activity is cast to the
 * class the chosen screen expects, so the index and the activity passed together must match.
 */
package ui;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;

import ir.galrarix.nazif.auth.LoginActivity;
import ir.galrarix.nazif.comment.CommentActivity;
import ir.galrarix.nazif.contractorreservation.ContractorsListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content of the activities that pass their own index (one class for their contents):
 * 9 sign-in (LoginActivity), 10 comments (CommentActivity), 12 the user's contractors
 * (ContractorsListActivity).
 */
public final class ActivityContent implements Function2 {
    private final int screen;
    private final ComponentActivity activity;

    public ActivityContent(int screen, ComponentActivity activity) {
        this.screen = screen;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any index other than 9, 10 or 12 draws nothing and still returns Unit.
        switch (screen) {
            case 9:
                LoginScreen.content((LoginActivity) activity, (Composer) composer);
                break;
            case 10:
                CommentsScreen.content((CommentActivity) activity, (Composer) composer);
                break;
            case 12:
                ContractorsListScreen.content((ContractorsListActivity) activity, (Composer) composer);
                break;
        }
        return Unit.INSTANCE;
    }
}

package ui;

import b.BaseActivity;

import ir.galrarix.nazif.auth.LoginActivity;
import ir.galrarix.nazif.comment.CommentActivity;
import ir.galrarix.nazif.contractorreservation.ContractorsListActivity;

import v0.q;

/**
 * The content of the activities that pass their own index (R8 merged their lambdas into one class):
 * 9 sign-in (LoginActivity), 10 comments (CommentActivity), 12 the user's contractors
 * (ContractorsListActivity).
 */
public final class ActivityContent implements za.e_2 {
    private final int screen;
    private final BaseActivity activity;

    public ActivityContent(int screen, BaseActivity activity) {
        this.screen = screen;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (screen) {
            case 9:
                LoginScreen.content((LoginActivity) activity, (q) composer);
                break;
            case 10:
                CommentsScreen.content((CommentActivity) activity, (q) composer);
                break;
            case 12:
                ContractorsListScreen.content((ContractorsListActivity) activity, (q) composer);
                break;
        }
        return ma.o_2.a;
    }
}

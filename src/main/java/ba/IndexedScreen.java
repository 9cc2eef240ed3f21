package ba;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content of the screens that share this class, by index: 2 the FAQ (QuestionsActivity), 3 the
 * terms (RegulationsActivity), 5 a new ticket (NewTicketActivity), 6 a ticket's conversation
 * (TicketChatActivity).
 */
public final class IndexedScreen implements Function2 {
    private final int sel;
    private final ComponentActivity activity;

    public IndexedScreen(int sel, ComponentActivity activity) {
        this.sel = sel;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed flags are not used; each screen is given 0.
        Composer c = (Composer) composer;
        // An index other than 2, 3, 5 or 6 matches no case, so the screen stays empty.
        switch (sel) {
            case 2:
                FaqScreen.FaqScreen(activity, c, 0);
                break;
            case 3:
                TermsScreen.TermsScreen(activity, c, 0);
                break;
            case 5:
                NewTicketScreen.NewTicketScreen(activity, c, 0);
                break;
            case 6:
                TicketChatScreen.TicketChatScreen(activity, c, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}

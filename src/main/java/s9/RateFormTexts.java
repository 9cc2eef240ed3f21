/*
 * Holds the rating form's three fixed text slots as static composable lambdas, each built once and
 * shared by every use. The first two take the two-argument composable shape, while the submit
 * label takes a three-argument shape whose first argument is a scope it does not read.
 */
package s9;

import static ui.ScreenParts.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The rating form's fixed texts: the amount's placeholder, the description's label and the submit
 * button's label.
 */
public final class RateFormTexts {
    public static final ComposableLambdaImpl amountPlaceholder = new ComposableLambdaImpl(-1412307415, false, (Function2) (composer, changed) -> {
        text("مبلغ را وارد کنید", (Composer) composer);
        return Unit.INSTANCE;
    });
    public static final ComposableLambdaImpl descriptionLabel = new ComposableLambdaImpl(-1412301203, false, (Function2) (composer, changed) -> {
        text("توضیحات", (Composer) composer);
        return Unit.INSTANCE;
    });
    /**
     * The scope argument is unused; only the composer reaches text.
     */
    public static final ComposableLambdaImpl submitLabel = new ComposableLambdaImpl(-1412295011, false,
            (Function3<Object, Object, Object, Object>) (scope, composer, changed) -> {
                text("ثبت امتیاز", (Composer) composer);
                return Unit.INSTANCE;
            });
}

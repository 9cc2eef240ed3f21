package s9;

import static ui.ScreenParts.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The rating form's fixed texts: the amount's placeholder (a), the description's label (b) and the
 * submit button's label (c).
 */
public final class d_2 {
    public static final ComposableLambdaImpl a = new ComposableLambdaImpl(-1412307415, false, (Function2) (composer, changed) -> {
        text("مبلغ را وارد کنید", (Composer) composer);
        return Unit.INSTANCE;
    });
    public static final ComposableLambdaImpl b = new ComposableLambdaImpl(-1412301203, false, (Function2) (composer, changed) -> {
        text("توضیحات", (Composer) composer);
        return Unit.INSTANCE;
    });
    public static final ComposableLambdaImpl c = new ComposableLambdaImpl(-1412295011, false,
            (Function3<Object, Object, Object, Object>) (scope, composer, changed) -> {
                text("ثبت امتیاز", (Composer) composer);
                return Unit.INSTANCE;
            });
}

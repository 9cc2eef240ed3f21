/*
 * Holds four prebuilt Compose content blocks, each a ComposableLambdaImpl that draws one fixed
 * text through ScreenParts.text and returns Unit. Because they are static finals, each block is
 * built once when the class loads and is then shared by every composition that uses it.
 */
package ui;

import static ui.ScreenParts.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The final page's fixed texts: the confirm dialog's title and text, the description's label and the
 * submit button's label.
 */
public final class FinalPageSingletons {
    public static final ComposableLambdaImpl dialogTitle = new ComposableLambdaImpl(-1025813547, false, (Function2) (composer, changed) -> {
        text("ثبت سفارش", (Composer) composer);
        return Unit.INSTANCE;
    });
    public static final ComposableLambdaImpl dialogText = new ComposableLambdaImpl(-1025807328, false, (Function2) (composer, changed) -> {
        text("آیا از ثبت سفارش اطمینان دارید؟", (Composer) composer);
        return Unit.INSTANCE;
    });
    public static final ComposableLambdaImpl commentLabel = new ComposableLambdaImpl(-1025801109, false, (Function2) (composer, changed) -> {
        text("توضیحات", (Composer) composer);
        return Unit.INSTANCE;
    });
    /**
     * This block is a Function3 rather than a Function2. Its extra first argument is the receiver
     * scope that a slot such as a Button's content passes in, and the block ignores it.
     */
    public static final ComposableLambdaImpl submitLabel = new ComposableLambdaImpl(-1025794890, false,
            (Function3<Object, Object, Object, Object>) (scope, composer, changed) -> {
                text("ثبت سفارش", (Composer) composer);
                return Unit.INSTANCE;
            });
}

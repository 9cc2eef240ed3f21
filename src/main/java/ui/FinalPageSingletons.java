package ui;

import static ui.ScreenParts.text;

import d1.ComposableLambda;

import kotlin.jvm.functions.Function3;

import v0.q;

/**
 * The final page's fixed texts: the confirm dialog's title and text, the description's label and the
 * submit button's label.
 */
public final class FinalPageSingletons {
    public static final ComposableLambda dialogTitle = new ComposableLambda(-1025813547, false, (za.e_2) (composer, changed) -> {
        text("ثبت سفارش", (q) composer);
        return ma.o_2.a;
    });
    public static final ComposableLambda dialogText = new ComposableLambda(-1025807328, false, (za.e_2) (composer, changed) -> {
        text("آیا از ثبت سفارش اطمینان دارید؟", (q) composer);
        return ma.o_2.a;
    });
    public static final ComposableLambda commentLabel = new ComposableLambda(-1025801109, false, (za.e_2) (composer, changed) -> {
        text("توضیحات", (q) composer);
        return ma.o_2.a;
    });
    public static final ComposableLambda submitLabel = new ComposableLambda(-1025794890, false,
            (Function3<Object, Object, Object, Object>) (scope, composer, changed) -> {
                text("ثبت سفارش", (q) composer);
                return ma.o_2.a;
            });
}

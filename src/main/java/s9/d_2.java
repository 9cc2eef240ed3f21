package s9;

import static ui.ScreenParts.text;

import d1.ComposableLambda;

import kotlin.jvm.functions.Function3;

import v0.q;

/**
 * The rating form's fixed texts: the amount's placeholder (a), the description's label (b) and the
 * submit button's label (c).
 */
public final class d_2 {
    public static final ComposableLambda a = new ComposableLambda(-1412307415, false, (za.e_2) (composer, changed) -> {
        text("مبلغ را وارد کنید", (q) composer);
        return ma.o_2.a;
    });
    public static final ComposableLambda b = new ComposableLambda(-1412301203, false, (za.e_2) (composer, changed) -> {
        text("توضیحات", (q) composer);
        return ma.o_2.a;
    });
    public static final ComposableLambda c = new ComposableLambda(-1412295011, false,
            (Function3<Object, Object, Object, Object>) (scope, composer, changed) -> {
                text("ثبت امتیاز", (q) composer);
                return ma.o_2.a;
            });
}

package ea;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

import s0.y4_2;

import v0.q;
import v0.w0_2;

/**
 * The items of an hour/minute picker's menu: picking one reports it and closes the menu.
 */
public final class e_2 implements Function3<Object, Object, Object, Object> {
    private final ArrayList options;
    private final za.c_2 onSelect;
    private final w0_2 expanded;

    public e_2(ArrayList options, za.c_2 onSelect, w0_2 expanded, int action) {
        this.options = options;
        this.onSelect = onSelect;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        for (Object option : options) {
            za.a_2 pick = () -> {
                onSelect.invoke(option);
                expanded.setValue(false);
                return ma.o_2.a;
            };
            y4_2.b((String) option, androidx.compose.foundation.a_2.c(h1.o_2.a, false, null, pick, 7), 0L, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, (q) composer, 0, 0, 131070);
        }
        return ma.o_2.a;
    }
}

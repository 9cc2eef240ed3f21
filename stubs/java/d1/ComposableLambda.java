// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl (R8 name d1.e_2, also called
// d1.ComposableLambda): calls its block inside a group of its own key.
package d1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import v0.q;

public final class ComposableLambda implements za.e_2, Function3<Object, Object, Object, Object> {
    private final int key;
    private final Object block;

    public ComposableLambda(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return invoke(null, composer, changed);
    }

    /** Calls the block as Function3 (scope, composer, changed) or Function2 (composer, changed), whichever it is. */
    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ((q) composer).c0(key);
        if (block instanceof Function3) ((Function3<Object, Object, Object, Object>) block).invoke(scope, composer, changed);
        else ((Function2<Object, Object, Object>) block).invoke(composer, changed);
        ((q) composer).u();
        return ma.o_2.a;
    }
}

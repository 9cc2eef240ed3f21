// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl: calls its block inside a group of its own key.
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambdaImpl implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
    private final int key;
    private final Object block;

    public ComposableLambdaImpl(int key, boolean tracked, Object block) {
        // tracked is ignored here; Compose uses it to record the recompose scope.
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
        ((Composer) composer).startReplaceableGroup(key);
        if (block instanceof Function3) ((Function3<Object, Object, Object, Object>) block).invoke(scope, composer, changed);
        else ((Function2<Object, Object, Object>) block).invoke(composer, changed);
        ((Composer) composer).endReplaceableGroup();
        return Unit.INSTANCE;
    }
}

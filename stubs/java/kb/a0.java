// Stand-in for kotlinx.coroutines.BuildersKt.launch$default (R8 name kb.a0.q): the
// block runs at once on the calling thread, as a launch on Dispatchers.Main.immediate from the main thread
// runs until it first suspends; the scope is handed to it and its cancellation is not kept.
package kb;

import kotlin.jvm.functions.Function2;

public final class a0 {
    @SuppressWarnings("unchecked")
    public static Object q(Object scope, Object context, Object start, Object block, int mask) {
        return ((Function2<Object, Object, Object>) block).invoke(scope, null);
    }
}

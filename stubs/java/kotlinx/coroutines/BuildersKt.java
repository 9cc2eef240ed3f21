// Stand-in for kotlinx.coroutines.BuildersKt.launch$default: the
// block runs at once on the calling thread, as a launch on Dispatchers.Main.immediate from the main thread
// runs until it first suspends; the scope is handed to it and its cancellation is not kept.
package kotlinx.coroutines;

import kotlin.jvm.functions.Function2;

public final class BuildersKt {
    @SuppressWarnings("unchecked")
    public static Object launch(Object scope, Object context, Object start, Object block, int mask) {
        // Returns the block's result; the library's launch returns a Job.
        return ((Function2<Object, Object, Object>) block).invoke(scope, null);
    }
}

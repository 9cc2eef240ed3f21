// Stand-in for androidx.compose.runtime.internal.rememberComposableLambda.
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

public final class ComposableLambdaKt {
    /**
     * Returns a new lambda on each call and ignores composer; Compose remembers one instance.
     */
    public static ComposableLambdaImpl rememberComposableLambda(int key, Object block, Composer composer) {
        return new ComposableLambdaImpl(key, true, block);
    }
}

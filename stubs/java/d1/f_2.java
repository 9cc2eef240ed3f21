// Stand-in for androidx.compose.runtime.internal.rememberComposableLambda (R8 name d1.f_2.d).
package d1;

import v0.q;

public final class f_2 {
    public static ComposableLambda d(int key, Object block, q composer) {
        return new ComposableLambda(key, true, block);
    }
}

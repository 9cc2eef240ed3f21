// Stand-in for two outlined steps of a layout node's emission: writing the composite key hash and the
// applier check.
package androidx.compose.ui.node;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class Outlines {
    public static void setCompositeKeyHash(int hash, Composer composer, int key, Function2 setter) {
    }

    public static boolean isApplier(Object applier) {
        return applier instanceof Composer;
    }
}

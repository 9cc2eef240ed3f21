// Stand-in for androidx.compose.runtime.ComposablesKt: currentCompositeKeyHash and invalidApplier.
package androidx.compose.runtime;

public final class ComposablesKt {
    public static int getCurrentCompositeKeyHash(Composer composer) {
        // Group path hash here, not Compose's value.
        return composer.keyHash();
    }

    public static void invalidApplier() {
        throw new IllegalStateException("Invalid applier");
    }
}

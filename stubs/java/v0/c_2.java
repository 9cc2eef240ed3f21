// Stand-in for the R8-merged androidx.compose.runtime helpers (v0.c_2): mutableStateOf (x),
// currentCompositeKeyHash (t), Updater.set (B), LaunchedEffect (i), invalidApplier (v).
package v0;

public final class c_2 {
    public static w0_2 x(Object value) {
        return new w0_2(q.current, value);
    }

    public static int t(q composer) {
        return composer.keyHash();
    }

    public static void B(Object value, q composer, g2.h_2 setter) {
        composer.set(setter, value);
    }

    /** LaunchedEffect(key, block): runs block off the main thread when key differs from the last one. */
    public static void i(Object key, q composer, za.e_2 block) {
        Object last = composer.R();
        if (last == m_2.a || !java.util.Objects.equals(last, key)) {
            composer.n0(key);
            new Thread(() -> block.invoke(null, null), "LaunchedEffect").start();
        }
    }

    public static void v() {
        throw new IllegalStateException("Invalid applier");
    }
}

// Stand-in for androidx.compose.runtime.EffectsKt.LaunchedEffect.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class EffectsKt {
    /** LaunchedEffect(key, block): runs block off the main thread when key differs from the last one. */
    public static void LaunchedEffect(Object key, Composer composer, Function2 block) {
        Object last = composer.rememberedValue();
        if (last == Composer.Companion.getEmpty() || !java.util.Objects.equals(last, key)) {
            composer.updateRememberedValue(key);
            // Runs on a new thread and is never cancelled, unlike Compose.
            new Thread(() -> block.invoke(null, null), "LaunchedEffect").start();
        }
    }
}

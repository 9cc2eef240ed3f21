// Stand-in for androidx.compose.runtime.Updater.set: hands a node property to the composer.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class Updater {
    public static void set(Object value, Composer composer, Function2 setter) {
        composer.set(setter, value);
    }
}

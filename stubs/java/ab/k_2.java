// Stand-in for kotlin.jvm.internal.Intrinsics (R8 name ab.k_2), the members called; hands on to kotlin-stdlib.
package ab;

import kotlin.jvm.internal.Intrinsics;

public final class k_2 {
    /** checkNotNullParameter */
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}

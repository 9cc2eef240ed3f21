// Stand-in for kotlin.text.StringsKt.toIntOrNull (R8 name ib.l_2.g0); hands on to kotlin-stdlib.
package ib;

import kotlin.text.StringsKt;

public final class l_2 {
    public static Integer g0(String text) {
        return StringsKt.toIntOrNull(text);
    }
}

// Stand-in for kotlin.text.StringsKt.padStart(s, length, '0') (R8 name ib.e_2.u0); hands on to kotlin-stdlib.
package ib;

import kotlin.text.StringsKt;

public final class e_2 {
    public static String u0(int length, String text) {
        return StringsKt.padStart(text, length, '0');
    }
}

// Stand-in for kotlin.Unit.INSTANCE (R8 name ma.o_2.a); hands on to kotlin-stdlib.
package ma;

import kotlin.Unit;

public final class o_2 {
    public static final Unit a = Unit.INSTANCE;
}

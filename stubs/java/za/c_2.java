// Stand-in for kotlin.jvm.functions.Function1 (R8 name za.c_2); extends kotlin-stdlib's interface.
package za;

import kotlin.jvm.functions.Function1;

public interface c_2 extends Function1<Object, Object> {
}

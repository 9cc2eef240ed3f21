// Stand-in for kotlin.jvm.functions.Function2 (R8 name za.e_2); extends kotlin-stdlib's interface.
package za;

import kotlin.jvm.functions.Function2;

public interface e_2 extends Function2<Object, Object, Object> {
}

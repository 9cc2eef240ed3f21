// Stand-in for kotlin.jvm.functions.Function0 (R8 name za.a_2); extends kotlin-stdlib's interface.
package za;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
}

// Stand-in for kotlin.ranges.IntRange (R8 name fb.d_2); hands on to kotlin-stdlib.
package fb;

import kotlin.ranges.IntRange;

public final class d_2 extends b_2 {
    public d_2(int first, int last) {
        super(new IntRange(first, last));
    }
}

// Stand-in for kotlin.ranges.IntProgression (R8 name fb.b_2); hands on to kotlin-stdlib.
package fb;

import java.util.Iterator;

import kotlin.ranges.IntProgression;

public class b_2 implements Iterable<Integer> {
    public final IntProgression progression;

    public b_2(IntProgression progression) {
        this.progression = progression;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new c_2(progression.iterator());
    }
}

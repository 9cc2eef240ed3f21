// Stand-in for kotlin.collections.IntIterator, the progression's iterator (R8 name fb.c_2); hands on to kotlin-stdlib.
package fb;

import java.util.Iterator;

import kotlin.collections.IntIterator;

public final class c_2 implements Iterator<Integer> {
    private final IntIterator iterator;

    c_2(IntIterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Integer next() {
        return iterator.next();
    }

    public int nextInt() {
        return iterator.nextInt();
    }
}

// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault(it, 10) (R8 name na.n_2.f0); hands on to kotlin-stdlib.
package na;

import kotlin.collections.CollectionsKt;

public final class n_2 {
    public static int f0(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}

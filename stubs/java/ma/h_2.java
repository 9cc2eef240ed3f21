// Stand-in for kotlin.Pair (R8 name ma.h_2: first as field l, second as field m).
package ma;

public final class h_2 {
    public final Object l;
    public final Object m;

    public h_2(Object first, Object second) {
        l = first;
        m = second;
    }
}

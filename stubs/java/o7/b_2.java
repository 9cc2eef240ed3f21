// Stand-in for the FontWeight.Bold getter of an R8-merged class (o7.b_2.s).
package o7;

public final class b_2 {
    public static Object s() {
        return u2.s_2.m;
    }
}

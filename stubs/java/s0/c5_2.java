// Stand-in for androidx.compose.material3.Typography (R8 name s0.c5_2; a text style as field k).
package s0;

public final class c5_2 {
    public final Object k = new Object();
}

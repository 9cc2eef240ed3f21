// Stand-in for androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical (R8 name c0.d_2).
package c0;

public final class d_2 extends b_2 {
}

// Stand-in for androidx.compose.foundation.layout.PaddingValues (R8 name c0.n0_2).
package c0;

public final class n0_2 {
}

// Stand-in for androidx.compose.ui.Alignment.Vertical (R8 name h1.h_2).
package h1;

public final class h_2 {
}

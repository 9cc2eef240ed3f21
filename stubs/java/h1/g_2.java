// Stand-in for androidx.compose.ui.Alignment.Horizontal (R8 name h1.g_2).
package h1;

public final class g_2 {
}

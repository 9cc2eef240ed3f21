// Stand-in for androidx.compose.foundation.layout.Arrangement.Vertical (R8 name c0.b_2).
package c0;

public class b_2 {
}

// Stand-in for androidx.compose.material3.ButtonColors (R8 name s0.w_2).
package s0;

public final class w_2 {
}

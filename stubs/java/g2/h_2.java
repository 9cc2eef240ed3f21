// Stand-in for a ComposeUiNode property setter Function2<ComposeUiNode, T, Unit> (R8 name g2.h_2).
package g2;

public final class h_2 {
}

// Stand-in for the layout-node factory Function0<ComposeUiNode> (R8 name g2.n_2).
package g2;

public final class n_2 {
}

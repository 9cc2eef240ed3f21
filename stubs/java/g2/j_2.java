// Stand-in for androidx.compose.ui.node.ComposeUiNode (R8 name g2.j_2; its Companion as field i_2).
package g2;

public final class j_2 {
    public static final i i_2 = new i();
}

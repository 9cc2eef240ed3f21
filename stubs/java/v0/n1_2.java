// Stand-in for androidx.compose.runtime.RecomposeScopeImpl (R8 name v0.n1_2). The stand-in composes the
// whole content again on every state write, so the restart block d is kept but not needed.
package v0;

public final class n1_2 {
    public za.e_2 d;
}

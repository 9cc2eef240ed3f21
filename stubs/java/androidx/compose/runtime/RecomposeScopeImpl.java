// Stand-in for androidx.compose.runtime.RecomposeScopeImpl. The stand-in composes the
// whole content again on every state write, so the restart block d is kept but not needed.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class RecomposeScopeImpl {
    public Function2 block;
}

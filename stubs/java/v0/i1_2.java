// Stand-in for androidx.compose.runtime.PersistentCompositionLocalMap (R8 name v0.i1_2): the stand-in
// provides no composition locals.
package v0;

public final class i1_2 {
    static final i1_2 EMPTY = new i1_2();
}

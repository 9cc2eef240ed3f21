// Stand-in for androidx.compose.runtime.PersistentCompositionLocalMap: the stand-in
// provides no composition locals.
package androidx.compose.runtime;


public final class PersistentCompositionLocalMap {
    static final PersistentCompositionLocalMap EMPTY = new PersistentCompositionLocalMap();
}

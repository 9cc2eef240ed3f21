// Stand-in for androidx.compose.runtime.SnapshotStateKt.mutableStateOf: a state of the composer at work.
package androidx.compose.runtime;

public final class SnapshotStateKt {
    public static MutableState mutableStateOf(Object value) {
        return new MutableState(Composer.current, value);
    }
}

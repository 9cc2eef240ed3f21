// Stand-in for androidx.compose.runtime.MutableState: a write runs the content of its
// composer again; a write from another thread is posted to the main thread first.
package androidx.compose.runtime;

import android.os.Looper;

public final class MutableState implements State {
    private final Composer owner;
    private Object value;

    MutableState(Composer owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public void setValue(Object newValue) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Set later on the main thread here; Compose stores a write from any thread at once.
            owner.main.post(() -> setValue(newValue));
            return;
        }
        value = newValue;
        owner.invalidate();
    }
}

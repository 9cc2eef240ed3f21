// Stand-in for androidx.compose.runtime.MutableState (R8 name v0.w0_2): a write runs the content of its
// composer again; a write from another thread is posted to the main thread first.
package v0;

import android.os.Looper;

public final class w0_2 implements j2_2 {
    private final q owner;
    private Object value;

    w0_2(q owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public void setValue(Object newValue) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            owner.main.post(() -> setValue(newValue));
            return;
        }
        value = newValue;
        owner.invalidate();
    }
}

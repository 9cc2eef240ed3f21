// Stand-in for androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope; the
// scope is the owner's Lifecycle (lifecycle-runtime-ktx is not served here).
package androidx.lifecycle;


public final class LifecycleOwnerKt {
    public static Object getLifecycleScope(LifecycleOwner owner) {
        return owner.getLifecycle();
    }
}

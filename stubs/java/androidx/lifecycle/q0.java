// Stand-in for androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope (R8 name androidx.lifecycle.q0.f); the
// scope is the owner's Lifecycle (lifecycle-runtime-ktx is not served here).
package androidx.lifecycle;

public final class q0 {
    public static Object f(LifecycleOwner owner) {
        return owner.getLifecycle();
    }
}

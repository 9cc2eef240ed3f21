// Stand-in for androidx.lifecycle.ViewModelProvider(store, factory, extras) and get (R8 name
// androidx.lifecycle.z0_2, a); hands on to lifecycle-viewmodel 2.3.1's ViewModelProvider, which takes no
// CreationExtras.
package androidx.lifecycle;

public final class z0_2 {
    private final ViewModelProvider provider;

    public z0_2(ViewModelStore store, ViewModelProvider.Factory factory, Object extras) {
        provider = new ViewModelProvider(store, factory);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}

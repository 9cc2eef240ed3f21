package ir.galrarix.nazif.addresses;

import ab.k_2;

import android.content.Context;
import android.os.Bundle;

import b.q;

import c.g_2;

import d1.e_2;

import screens.AddAddressContent;

import storage.LocalStore;

/**
 * Creates its own LocalStore in onCreate, built on the application context, so the store is not
 * tied to this activity's lifetime.
 */
public final class AddAddressActivity extends q {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        k_2.d(applicationContext, "getApplicationContext(...)");
        this.store = new LocalStore(applicationContext);
        // Hands the AddAddressContent screen to g_2.a as this activity's content.
        g_2.a(this, new e_2(615571399, true, new AddAddressContent(this, 2)));
    }
}

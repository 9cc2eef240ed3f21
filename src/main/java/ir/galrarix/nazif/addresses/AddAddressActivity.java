package ir.galrarix.nazif.addresses;

import ab.k_2;

import android.content.Context;
import android.os.Bundle;

import b.BaseActivity;

import c.ContentHost;

import d1.ComposableLambda;

import screens.AddAddressContent;

import storage.LocalStore;

/**
 * Creates its own LocalStore in onCreate, built on the application context, so the store is not
 * tied to this activity's lifetime.
 */
public final class AddAddressActivity extends BaseActivity {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        k_2.d(applicationContext, "getApplicationContext(...)");
        this.store = new LocalStore(applicationContext);
        // Hands the AddAddressContent screen to ContentHost.setContent as this activity's content.
        ContentHost.setContent(this, new ComposableLambda(615571399, true, new AddAddressContent(this, 2)));
    }
}

package ir.galrarix.nazif.auth;

import ab.k_2;

import android.content.Context;
import android.os.Bundle;

import b.BaseActivity;

import c.ContentHost;

import d1.ComposableLambda;

import storage.LocalStore;

import ui.ActivityContent;

/**
 * Login screen whose content is ActivityContent with selector 9; the store is built on the
 * application context.
 */
public final class LoginActivity extends BaseActivity {
    public static final int $stable = 0;
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        k_2.d(applicationContext, "getApplicationContext(...)");
        this.store = new LocalStore(applicationContext);
        ContentHost.setContent(this, new ComposableLambda(-122325501, true, new ActivityContent(9, this)));
    }
}

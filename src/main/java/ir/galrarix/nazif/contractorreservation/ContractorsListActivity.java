package ir.galrarix.nazif.contractorreservation;

import android.os.Bundle;

import b.q;

import c.g_2;

import d1.e_2;

import storage.LocalStore;

import ui.ActivityContent;

/**
 * Lists contractors through ActivityContent with selector 12.
 */
public final class ContractorsListActivity extends q {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.store = new LocalStore(this);
        g_2.a(this, new e_2(1371287038, true, new ActivityContent(12, this)));
    }
}

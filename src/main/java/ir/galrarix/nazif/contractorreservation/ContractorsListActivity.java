package ir.galrarix.nazif.contractorreservation;

import android.os.Bundle;

import b.BaseActivity;

import c.ContentHost;

import d1.ComposableLambda;

import storage.LocalStore;

import ui.ActivityContent;

/**
 * Lists contractors through ActivityContent with selector 12.
 */
public final class ContractorsListActivity extends BaseActivity {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.store = new LocalStore(this);
        ContentHost.setContent(this, new ComposableLambda(1371287038, true, new ActivityContent(12, this)));
    }
}

package ir.galrarix.nazif.contractor;

import android.os.Bundle;

import b.BaseActivity;

import c.ContentHost;

import d1.ComposableLambda;

import screens.ContractorInfoContent;

import storage.LocalStore;

public final class ContractorInformationActivity extends BaseActivity {
    public static final int $stable = 0;
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing contractorId is passed on as an empty string rather than null.
        String stringExtra = getIntent().getStringExtra("contractorId");
        if (stringExtra == null) {
            stringExtra = "";
        }
        // The store is created after the extra is read and before the content is set.
        this.store = new LocalStore(this);
        ContentHost.setContent(this, new ComposableLambda(875743476, true, new ContractorInfoContent(3, this, stringExtra)));
    }
}

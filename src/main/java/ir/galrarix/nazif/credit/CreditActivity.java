package ir.galrarix.nazif.credit;

import android.os.Bundle;

import b.BaseActivity;

import c.ContentHost;

import credits.CreditContent;

public final class CreditActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the shared CreditContent.content and creates no LocalStore, unlike the other
        // activities here.
        ContentHost.setContent(this, CreditContent.content);
    }
}

package ir.galrarix.nazif.credit;

import android.os.Bundle;

import b.q;

import c.g_2;

import credits.CreditContent;

public final class CreditActivity extends q {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the shared CreditContent.content and creates no LocalStore, unlike the other
        // activities here.
        g_2.a(this, CreditContent.content);
    }
}

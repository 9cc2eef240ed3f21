package ir.galrarix.nazif.orders;

import android.os.Bundle;

import b.q;

import c.g_2;

import d1.e_2;

import data.AppClient;

import ui.ScreenContent;

/**
 * Suggested contractors screen, using ScreenContent selector 1; the client is created before the
 * content.
 */
public final class SuggestedContractorsActivity extends q {
    public AppClient client;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        SuggestedContractorsActivity.this.client = new AppClient(SuggestedContractorsActivity.this);
        ScreenContent content = new ScreenContent(1, SuggestedContractorsActivity.this);
        // Sets the composable content of the screen
        g_2.a(SuggestedContractorsActivity.this, new e_2(200960696, true, content));
    }
}

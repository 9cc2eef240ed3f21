package ir.galrarix.nazif.orders;

import android.os.Bundle;

import b.BaseActivity;

import c.ContentHost;

import d1.ComposableLambda;

import data.AppClient;

import ui.ScreenContent;

/**
 * Suggested contractors screen, using ScreenContent selector 1; the client is created before the
 * content.
 */
public final class SuggestedContractorsActivity extends BaseActivity {
    public AppClient client;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        SuggestedContractorsActivity.this.client = new AppClient(SuggestedContractorsActivity.this);
        ScreenContent content = new ScreenContent(1, SuggestedContractorsActivity.this);
        // Sets the composable content of the screen
        ContentHost.setContent(SuggestedContractorsActivity.this, new ComposableLambda(200960696, true, content));
    }
}

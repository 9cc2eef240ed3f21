package ir.galrarix.nazif.orders;

import android.content.Context;
import android.os.Bundle;

import b.BaseActivity;

import c.ContentHost;

import d1.ComposableLambda;

import data.AppClient;

import ui.ScreenContent;

/**
 * Order registration screen, using ScreenContent selector 0; the client is built from the
 * application context.
 */
public final class RegisterOrderActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public AppClient client;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = RegisterOrderActivity.this.getApplicationContext();
        RegisterOrderActivity.this.client = new AppClient(applicationContext);
        ScreenContent content = new ScreenContent(0, RegisterOrderActivity.this);
        // Sets the composable content of the screen
        ContentHost.setContent(RegisterOrderActivity.this, new ComposableLambda(1881524348, true, content));
    }
}

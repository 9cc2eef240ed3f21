package ir.galrarix.nazif.orders;

import android.content.Context;
import android.os.Bundle;

import b.q;

import c.g_2;

import d1.e_2;

import data.AppClient;

import ui.ScreenContent;

/**
 * Order registration screen, using ScreenContent selector 0; the client is built from the
 * application context.
 */
public final class RegisterOrderActivity extends q {
    public static final int DEFAULT_CODE = 0;
    public AppClient client;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = RegisterOrderActivity.this.getApplicationContext();
        RegisterOrderActivity.this.client = new AppClient(applicationContext);
        ScreenContent content = new ScreenContent(0, RegisterOrderActivity.this);
        // Sets the composable content of the screen
        g_2.a(RegisterOrderActivity.this, new e_2(1881524348, true, content));
    }
}

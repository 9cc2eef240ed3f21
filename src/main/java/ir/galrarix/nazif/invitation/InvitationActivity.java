package ir.galrarix.nazif.invitation;

import android.os.Bundle;

import b.BaseActivity;

import c.ContentHost;

import d1.ComposableLambda;

import data.AppClient;

import ui.ScreenContent;

/**
 * Hosts a screen whose content is built by ScreenContent with selector 14; the client is created
 * before the content so the content can reach it.
 */
public final class InvitationActivity extends BaseActivity {
    public AppClient client;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        InvitationActivity.this.client = new AppClient(InvitationActivity.this);
        ScreenContent content = new ScreenContent(14, InvitationActivity.this);
        // Sets the composable content of the screen
        ContentHost.setContent(InvitationActivity.this, new ComposableLambda(-1226342204, true, content));
    }
}

package ir.galrarix.nazif.questions;

import android.os.Bundle;

import b.BaseActivity;

import ba.IndexedScreen;

import c.ContentHost;

import d1.ComposableLambda;

import w9.SessionStore;

public final class QuestionsActivity extends BaseActivity {

    public SessionStore sessionStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the activity itself, while the order screens use the application context.
        sessionStore = new SessionStore(this);
        // IndexedScreen is shared by several activities, and this one passes 2.
        ContentHost.setContent(this, new ComposableLambda(1074727412, true, new IndexedScreen(2, this)));
    }
}

package ir.galrarix.nazif.comment;

import android.os.Bundle;

import b.BaseActivity;

import c.ContentHost;

import d1.ComposableLambda;

import storage.LocalStore;

import ui.ActivityContent;

/**
 * Unlike the address screens, the store here is built on the activity context itself; the content
 * uses selector 10.
 */
public final class CommentActivity extends BaseActivity {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.store = new LocalStore(this);
        ContentHost.setContent(this, new ComposableLambda(1268678598, true, new ActivityContent(10, this)));
    }
}

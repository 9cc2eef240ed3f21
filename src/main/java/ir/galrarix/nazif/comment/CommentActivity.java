package ir.galrarix.nazif.comment;

import android.os.Bundle;

import b.q;

import c.g_2;

import d1.e_2;

import storage.LocalStore;

import ui.ActivityContent;

/**
 * Unlike the address screens, the store here is built on the activity context itself; the content
 * uses selector 10.
 */
public final class CommentActivity extends q {
    public LocalStore store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.store = new LocalStore(this);
        g_2.a(this, new e_2(1268678598, true, new ActivityContent(10, this)));
    }
}

// Stand-in for com.onesignal.shortcutbadger.ShortcutBadger (bundled with OneSignal SDK 3.x; the
// real SDK is left out, see ../OneSignal.java). Written for this project with only the member the
// app calls. No launcher here shows an icon badge, so there is no count to remove.
package com.onesignal.shortcutbadger;

import android.content.Context;

public final class ShortcutBadger {

    private ShortcutBadger() {
    }

    /** Clears the app icon's badge count; true when done. */
    public static boolean removeCount(Context context) {
        // Always true; the library returns false where the launcher has no badge support.
        return true;
    }
}

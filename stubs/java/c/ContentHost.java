// Stand-in for androidx.activity.compose.setContent (R8 name c.g_2.a, also called c.ContentHost): runs the
// content with the stand-in composer v0.q, whose widgets become the activity's content view.
package c;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.activity.ComponentActivity;

import v0.q;

public final class ContentHost {
    public static void setContent(ComponentActivity activity, Object content) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        // As verticalScroll, no scrollbar: it would cover the right edge, where right-aligned text begins.
        scroll.setVerticalScrollBarEnabled(false);
        scroll.addView(root);
        activity.setContentView(scroll);
        new q(activity, root, content).compose();
    }
}

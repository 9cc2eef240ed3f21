// Stand-in for androidx.activity.compose.setContent: runs the content with the stand-in Composer, whose
// widgets become the activity's content view.
package androidx.activity.compose;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;

public final class ComponentActivityKt {
    public static void setContent(ComponentActivity activity, Object content) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        // As verticalScroll, no scrollbar: it would cover the right edge, where right-aligned text begins.
        scroll.setVerticalScrollBarEnabled(false);
        // Unlike real setContent, all content scrolls here.
        scroll.addView(root);
        activity.setContentView(scroll);
        new Composer(activity, root, content).compose();
    }
}

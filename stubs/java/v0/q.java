// Stand-in for androidx.compose.runtime.ComposerImpl (R8 name v0.q), the members called. It runs the whole
// content again after each state write (posted to the main thread) and builds plain Android widgets in
// place of the last ones: layout nodes become LinearLayouts; remembered values keep their slots by call
// order within their group; skipping answers false and changed() true, so every body runs.
package v0;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class q {
    static q current;
    final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final ViewGroup root;
    private final Object content;
    private final Map<String, Object> slots = new HashMap<>();
    private final ArrayDeque<Group> groups = new ArrayDeque<>();
    private final ArrayDeque<ViewGroup> parents = new ArrayDeque<>();
    private final List<Dialog> dialogs = new ArrayList<>();
    private int dialogsShown;
    private String slot;
    private boolean scheduled;
    private TextView label;

    private static final class Group {
        final String path;
        int slots;
        final Map<String, Integer> children = new HashMap<>();

        Group(String path) {
            this.path = path;
        }
    }

    public q(Activity activity, ViewGroup root, Object content) {
        this.activity = activity;
        this.root = root;
        this.content = content;
    }

    /** Runs the content once more, building its widgets afresh. */
    @SuppressWarnings("unchecked")
    public void compose() {
        scheduled = false;
        if (activity.isDestroyed()) return;
        root.removeAllViews();
        parents.clear();
        parents.push(root);
        groups.clear();
        groups.push(new Group(""));
        dialogsShown = 0;
        q outer = current;
        current = this;
        try {
            ((Function2<Object, Object, Object>) content).invoke(this, 0);
        } finally {
            current = outer;
        }
        while (dialogs.size() > dialogsShown) dialogs.remove(dialogs.size() - 1).dismiss();
    }

    void invalidate() {
        if (scheduled) return;
        scheduled = true;
        main.post(this::compose);
    }

    private void push(String key) {
        Group parent = groups.peek();
        int n = parent.children.merge(key, 1, Integer::sum) - 1;
        groups.push(new Group(parent.path + "/" + key + "#" + n));
    }

    int keyHash() {
        return groups.peek().path.hashCode();
    }

    // ---- groups and remembered values

    public void e0(int key) {
        push(String.valueOf(key));
    }

    public n1_2 v() {
        groups.pop();
        return new n1_2();
    }

    public void c0(int key) {
        push(String.valueOf(key));
    }

    public void u() {
        groups.pop();
    }

    public boolean G() {
        return false;
    }

    public void X() {
    }

    public Object R() {
        Group group = groups.peek();
        slot = group.path + ":" + group.slots++;
        return slots.containsKey(slot) ? slots.get(slot) : m_2.a;
    }

    public void n0(Object value) {
        slots.put(slot, value);
    }

    public boolean e(int value) {
        return true;
    }

    public boolean g(Object value) {
        return true;
    }

    public boolean i(Object value) {
        return true;
    }

    public i1_2 B() {
        return i1_2.EMPTY;
    }

    public Object k(Object local) {
        return ((Supplier<?>) local).get();
    }

    // ---- layout nodes: a LinearLayout each

    public void g0() {
        push("node");
        LinearLayout node = new LinearLayout(activity);
        node.setOrientation(LinearLayout.VERTICAL);
        add(node);
        parents.push(node);
    }

    public boolean F() {
        return true;
    }

    public void l(g2.n_2 factory) {
    }

    public void q0() {
    }

    public Object A() {
        return this;
    }

    public void t() {
        groups.pop();
        parents.pop();
    }

    void set(g2.h_2 setter, Object value) {
        if (setter == g2.i.c()) {
            ((LinearLayout) parents.peek()).setOrientation(((e2.h0_2) value).orientation);
            parents.peek().setTag(((e2.h0_2) value).arrangement);
        } else if (setter == g2.i.d()) {
            modify(parents.peek(), (h1.r_2) value);
        }
    }

    // ---- for the stand-in widgets

    public Context context() {
        return activity;
    }

    /**
     * Adds a widget to the node being built, or a text to the label being collected. In a SpaceBetween row a
     * weighted space goes before each widget but the first.
     */
    public void add(View view) {
        if (label != null && view instanceof TextView) label.append(((TextView) view).getText());
        if (label == null && parents.peek().getTag() == c0.i.g && parents.peek().getChildCount() > 0)
            parents.peek().addView(new Space(activity), new LinearLayout.LayoutParams(0, 0, 1));
        if (label == null) parents.peek().addView(view);
    }

    /** Gives a widget its modifier's click action, padding and size (dp). */
    public void modify(View view, h1.r_2 modifier) {
        if (modifier == null) return;
        if (modifier.click != null) view.setOnClickListener(v -> modifier.click.invoke());
        view.setPaddingRelative(dp(modifier.start), dp(modifier.top), dp(modifier.end), dp(modifier.bottom));
        if (modifier.width != 0 || modifier.height != 0) view.setLayoutParams(new LinearLayout.LayoutParams(
                modifier.width != 0 ? dp(modifier.width) : -2, modifier.height != 0 ? dp(modifier.height) : -2));
    }

    private int dp(float dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /** Runs a content block (Function2, or Function3 with no scope) with its widgets going into parent. */
    @SuppressWarnings("unchecked")
    public void inside(ViewGroup parent, Object block) {
        if (block == null) return;
        parents.push(parent);
        if (block instanceof Function2) ((Function2<Object, Object, Object>) block).invoke(this, 0);
        else ((Function3<Object, Object, Object, Object>) block).invoke(null, this, 0);
        parents.pop();
    }

    /** Runs a content block and collects the texts it shows into target (a button's or a field's label). */
    @SuppressWarnings("unchecked")
    public CharSequence label(TextView target, Object block) {
        if (block == null) return "";
        TextView outer = label;
        label = target;
        if (block instanceof Function2) ((Function2<Object, Object, Object>) block).invoke(this, 0);
        else ((Function3<Object, Object, Object, Object>) block).invoke(null, this, 0);
        label = outer;
        return target.getText();
    }

    /** The next dialog of this pass, shown, with its content emptied; dialogs not asked for again are dismissed. */
    public LinearLayout dialog(za.a_2 onDismissRequest) {
        Dialog dialog;
        if (dialogsShown < dialogs.size()) {
            dialog = dialogs.get(dialogsShown);
        } else {
            dialog = new Dialog(activity);
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            dialog.setContentView(box);
            dialogs.add(dialog);
        }
        dialogsShown++;
        dialog.setOnCancelListener(d -> onDismissRequest.invoke());
        if (!dialog.isShowing()) dialog.show();
        LinearLayout box = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        box.removeAllViews();
        return box;
    }
}

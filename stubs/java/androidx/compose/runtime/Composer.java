// Stand-in for androidx.compose.runtime.ComposerImpl, the members called. It runs the whole
// content again after each state write (posted to the main thread) and builds plain Android widgets in
// place of the last ones: layout nodes become LinearLayouts; remembered values keep their slots by call
// order within their group; skipping answers false and changed() true, so every body runs.
package androidx.compose.runtime;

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

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class Composer {
    public static Composer current;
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

    /** Composer.Companion: its Empty is the "nothing remembered yet" value. */
    public static final class Companion {
        private static final Object EMPTY = new Object();

        public static Object getEmpty() {
            return EMPTY;
        }
    }

    private static final class Group {
        final String path;
        int slots;
        final Map<String, Integer> children = new HashMap<>();

        Group(String path) {
            this.path = path;
        }
    }

    public Composer(Activity activity, ViewGroup root, Object content) {
        this.activity = activity;
        this.root = root;
        this.content = content;
    }

    /** Runs the content once more, building its widgets afresh. */
    @SuppressWarnings("unchecked")
    public void compose() {
        scheduled = false;
        if (activity.isDestroyed()) return;
        // Every pass drops all views; Compose updates its existing nodes instead.
        root.removeAllViews();
        parents.clear();
        parents.push(root);
        groups.clear();
        groups.push(new Group(""));
        dialogsShown = 0;
        Composer outer = current;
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

    public void startRestartGroup(int key) {
        push(String.valueOf(key));
    }

    public RecomposeScopeImpl endRestartGroup() {
        groups.pop();
        return new RecomposeScopeImpl();
    }

    public void startReplaceableGroup(int key) {
        push(String.valueOf(key));
    }

    public void endReplaceableGroup() {
        groups.pop();
    }

    public boolean getSkipping() {
        return false;
    }

    public void skipToGroupEnd() {
    }

    public Object rememberedValue() {
        Group group = groups.peek();
        slot = group.path + ":" + group.slots++;
        return slots.containsKey(slot) ? slots.get(slot) : Companion.getEmpty();
    }

    public void updateRememberedValue(Object value) {
        slots.put(slot, value);
    }

    public boolean changed(int value) {
        return true;
    }

    public boolean changed(Object value) {
        return true;
    }

    public boolean changedInstance(Object value) {
        return true;
    }

    public PersistentCompositionLocalMap getCurrentCompositionLocalMap() {
        return PersistentCompositionLocalMap.EMPTY;
    }

    /**
     * consume only reads Supplier locals; Compose reads any CompositionLocal.
     */
    public Object consume(Object local) {
        return ((Supplier<?>) local).get();
    }

    // ---- layout nodes: a LinearLayout each

    public void startReusableNode() {
        push("node");
        LinearLayout node = new LinearLayout(activity);
        node.setOrientation(LinearLayout.VERTICAL);
        add(node);
        parents.push(node);
    }

    public boolean getInserting() {
        // Always true, unlike Compose, where only the first composition inserts.
        return true;
    }

    /**
     * The factory is ignored; startReusableNode has already made a LinearLayout.
     */
    public void createNode(Function0 factory) {
    }

    public void useNode() {
    }

    public Object getApplier() {
        return this;
    }

    public void endNode() {
        groups.pop();
        parents.pop();
    }

    void set(Function2 setter, Object value) {
        if (setter == ComposeUiNode.Companion.getSetMeasurePolicy()) {
            ((LinearLayout) parents.peek()).setOrientation(((MeasurePolicy) value).orientation);
            parents.peek().setTag(((MeasurePolicy) value).arrangement);
        } else if (setter == ComposeUiNode.Companion.getSetModifier()) {
            modify(parents.peek(), (Modifier) value);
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
        if (label == null && parents.peek().getTag() == Arrangement.INSTANCE.getSpaceBetween() && parents.peek().getChildCount() > 0)
            parents.peek().addView(new Space(activity), new LinearLayout.LayoutParams(0, 0, 1));
        if (label == null) parents.peek().addView(view);
    }

    /** Gives a widget its modifier's click action, padding and size (dp). */
    public void modify(View view, Modifier modifier) {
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
    public LinearLayout dialog(Function0 onDismissRequest) {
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

/*
 * Walks a view tree depth-first and gives each TextView a typeface chosen by its view tag, so
 * fonts can be picked per view by setting its tag. Containers are only descended into and are
 * given no typeface themselves.
 */
package ir.galrarix.nazif;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class UIHelper {

    /**
     * Each child ViewGroup is handled by a recursive call before its later siblings are visited,
     * so the depth of recursion equals the nesting depth of the layout.
     */
    public static void persianizer(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = viewGroup.getChildAt(i);
            // Button and EditText subclass TextView, so they are styled by the same tags.
            if (v instanceof ViewGroup) {
                persianizer((ViewGroup) v);
            } else if (v instanceof TextView) {
                // A tag must be a String or null here; any other tag object makes this cast throw.
                String cur_tag = (String) v.getTag();
                // Tags match ignoring case, so "Bold" and "bold" both pick ISans_Bold, while a
                // null or unrecognised tag falls through to ISans_Normal.
                if (cur_tag != null && cur_tag.equalsIgnoreCase("ultra_l")) {
                    ((TextView) v).setTypeface(App.ISans_ULtraLight);
                } else if (cur_tag != null && cur_tag.equalsIgnoreCase("light")) {
                    ((TextView) v).setTypeface(App.ISans_Light);
                } else if (cur_tag != null && cur_tag.equalsIgnoreCase("elight")) {
                    ((TextView) v).setTypeface(App.en_light);
                } else if (cur_tag != null && cur_tag.equalsIgnoreCase("medium")) {
                    ((TextView) v).setTypeface(App.ISans_Medium);
                } else if (cur_tag != null && cur_tag.equalsIgnoreCase("bold")) {
                    ((TextView) v).setTypeface(App.ISans_Bold);
                } else if (cur_tag != null && cur_tag.equalsIgnoreCase("icon")) {
                    ((TextView) v).setTypeface(App.icon);
                } else if (cur_tag != null && cur_tag.equalsIgnoreCase("cat")) {
                    ((TextView) v).setTypeface(App.cat_icons);
                } else if (cur_tag != null && cur_tag.equalsIgnoreCase("ord")) {
                    ((TextView) v).setTypeface(App.order_param);
                } else if (cur_tag != null && cur_tag.equalsIgnoreCase("neword")) {
                    ((TextView) v).setTypeface(App.new_order);
                } else {
                    ((TextView) v).setTypeface(App.ISans_Normal);
                }
            }
        }
    }


}

/*
 * Shows a list of questions and answers as an expandable list. Each element of the supplied list
 * becomes one group: its header row shows the question in bold with an arrow, and its single child
 * row shows the answer in a light typeface. Both rows use the same row layout and render their
 * text from HTML. The positions the list view passes in index straight into the shared data list.
 */
package ir.galrarix.nazif.Adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.Model.faqModel;
import ir.galrarix.nazif.R;

import java.util.List;

public class faqExpandAdapter extends BaseExpandableListAdapter {


    Context context;
    /**
     * Kept as passed in, not copied. A null list gives zero groups, and each group position is
     * used as an index into it when rows are bound.
     */
    List<faqModel.faqData> data;
    ExpandableListView expandableListView;
    public LayoutInflater inflater;

    public faqExpandAdapter(Context context, ExpandableListView listView, List<faqModel.faqData> menu) {
        this.context = context;
        this.expandableListView = listView;
        this.data = menu;
    }


    @Override
    public int getGroupCount() {
        if (data != null)
            return data.size();
        else return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every question has exactly one child, its answer, so expanding a group always reveals
        // one row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return "11";
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return "22";
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int position, boolean isExpanded, View view, ViewGroup viewGroup) {
        // A reused row is simply filled again below. A new row is inflated with no parent, so the
        // parent's layout parameters are not applied at inflation.
        if (view == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.web_condition_row, null);
        }

        CardView cardView = view.findViewById(R.id.card);
        cardView.setBackgroundResource(R.color.sub_cat_chiled_background);
        TextView textView = view.findViewById(R.id.condition_text);
        ImageView imageView = view.findViewById(R.id.arrow);
        // The arrow is made visible on every bind because answer rows, which share this layout,
        // hide it, and a reused view keeps its last state.
        imageView.setVisibility(View.VISIBLE);
        if (isExpanded) {
            imageView.setImageResource(R.drawable.baseline_keyboard_arrow_up_black_24);
        } else {
            imageView.setImageResource(R.drawable.baseline_keyboard_arrow_down_black_24);

        }
        textView.setTypeface(App.ISans_Bold);

        // From API 24 the overload with a flag is used, in legacy mode; older versions only have
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(data.get(position).getQuestion(), Html.FROM_HTML_MODE_LEGACY));

        } else {
            textView.setText(Html.fromHtml(data.get(position).getQuestion()));
        }
        return view;
    }

    @Override
    public View getChildView(int position, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        if (view == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.web_condition_row, null);
        }
        TextView textView = view.findViewById(R.id.condition_text);
        ImageView imageView = view.findViewById(R.id.arrow);
        // Answers carry no arrow and use the light typeface, which sets them apart from the bold
        // question.
        imageView.setVisibility(View.GONE);
        textView.setTypeface(App.ISans_Light);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // The answer text sits one level deeper, inside the item's answer object, so that
            // object must be non-null for any group that gets expanded.
            textView.setText(Html.fromHtml(data.get(position).getAnswer().getAnswer(), Html.FROM_HTML_MODE_LEGACY));
        } else {

            textView.setText(Html.fromHtml(data.get(position).getAnswer().getAnswer()));
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}

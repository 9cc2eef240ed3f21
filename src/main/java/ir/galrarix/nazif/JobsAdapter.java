/*
 * Lists job types for a new order, with one choice at a time kept in GlobalData.selected_job_id.
 * Each bind draws the icon and name and styles the row as selected when its id equals that value.
 * A click stores the row's job id, then calls NewOrderActivty.fill and passes the job's
 * description to descChanger.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class JobsAdapter extends RecyclerView.Adapter<JobsAdapter.MyViewHolder> {

    private List<JobsModel> jobsList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lyt_root;
        TextView viewer_name;
        TextView viewer_icon;

        public MyViewHolder(View view) {
            super(view);
            lyt_root = view.findViewById(R.id.job_root);
            viewer_icon = view.findViewById(R.id.job_icon);
            viewer_name = view.findViewById(R.id.job_name);
        }
    }


    public JobsAdapter(List<JobsModel> jobsList) {
        this.jobsList = jobsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jobs_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The icon text is a hexadecimal code point drawn as one character in the App.new_order
        // typeface; a string that is not hex makes parseInt throw NumberFormatException.
        final JobsModel jobs = jobsList.get(position);
        int cp = Integer.parseInt(jobs.getJob_icon().toLowerCase(), 16);
        char[] c = Character.toChars(cp);
        holder.viewer_icon.setTypeface(App.new_order);
        holder.viewer_icon.setText(Character.toString(c[0]));
        holder.viewer_name.setTypeface(App.ISans_Light);
        holder.viewer_name.setText(jobs.getJob_name());

        // Both branches set the background and both text colours, so a recycled holder never keeps
        // the previous row's selected look.
        if (GlobalData.selected_job_id == jobs.getJob_id()) {
            holder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
            holder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
            holder.viewer_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
            holder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
            holder.viewer_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
        }

        holder.lyt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is stored before fill runs, so NewOrderActivty can read the new choice;
                // descChanger then receives this job's description.
                GlobalData.selected_job_id = jobs.getJob_id();
                NewOrderActivty.fill();
                NewOrderActivty.descChanger(jobs.getJob_desc());
            }
        });
    }

    @Override
    public int getItemCount() {
        return jobsList.size();
    }

}

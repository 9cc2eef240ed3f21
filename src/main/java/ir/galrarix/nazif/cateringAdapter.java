/*
 * Binds the catering job list to grid cells, each showing a fixed picture and the job name. It
 * highlights the cell whose name matches GlobalData.catering_Name. A tap stores that cell's name
 * as the selection and calls catering.fill, which redraws every cell so only the new choice is
 * highlighted.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class cateringAdapter extends RecyclerView.Adapter<cateringAdapter.MyViewHolder> {

    private List<JobsModel> jobsList;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView viewer_icon, viewer_name;
        LinearLayout lyt_root;
        ImageView img;

        public MyViewHolder(View view) {
            super(view);
            lyt_root = (LinearLayout) view.findViewById(R.id.job_root);
            viewer_icon = (TextView) view.findViewById(R.id.job_icon);
            viewer_name = (TextView) view.findViewById(R.id.job_name);
            img = view.findViewById(R.id.img);
        }
    }


    /**
     * The list is stored as given, not copied, so it is the same list that catering.setupJobs
     * fills.
     */
    public cateringAdapter(List<JobsModel> jobsList) {
        this.jobsList = jobsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jobs_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int  position) {
        final JobsModel jobs = jobsList.get(position);
        // The text icon is hidden and the image view shown on every bind, since a recycled holder
        // may carry either state.
        holder.viewer_icon.setVisibility(View.INVISIBLE);
        holder.img.setVisibility(View.VISIBLE);
        // Pictures are chosen by position, matching the four entries in the order setupJobs adds
        // them.
        if (position== 0){
            holder.img.setImageResource(R.drawable.cheers);
        }else if (position == 1) {
            holder.img.setImageResource(R.drawable.surprise);
        }else if (position==2){
            holder.img.setImageResource(R.drawable.teamwork);
        }else if (position == 3){
            holder.img.setImageResource(R.drawable.student);
        }
        holder.viewer_name.setTypeface(App.ISans_Light);
        holder.viewer_name.setText(jobs.getJob_name());

        // The comparison uses == (reference identity) between the stored selection and this item's
        // name.
        if (GlobalData.catering_Name == jobs.getJob_name()) {
            holder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
            holder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
            holder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
        }
        holder.lyt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap changes only the shared selection; the full redraw through catering.fill
                // is what moves the highlight off the previous cell.
                GlobalData.catering_Name = jobs.getJob_name();
                catering.fill();
            }
        });

    }

    @Override
    public int getItemCount() {
        return jobsList.size();
    }
}

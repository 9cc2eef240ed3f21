/*
 * Shows hourly stair-job options as tiles that the user can toggle. Which options are selected is
 * stored as a list of job ids in `GlobalData.selected_stair_hour_job_param_l_one_id`. On bind, a
 * tile is drawn in the selected style if its id is in that list. On click, the id is added or
 * removed, a GlobalData boolean picked by position (0 through 5) is set to match, and
 * `StairJobActivity.prepareHourParams()` is called. The position-to-boolean mapping assumes the
 * list is in that fixed order.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class StairHourParametersAdapter extends RecyclerView.Adapter<StairHourParametersAdapter.MyViewHolder> {

    /**
     * Only the reference is stored; this adapter never changes the list.
     */
    private List<StairHourJobsParameteresModel> paramList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView viewer_icon , viewer_name;
        LinearLayout lyt_root ;
        public MyViewHolder(View view) {
            super(view);
            lyt_root = view.findViewById(R.id.job_root);
            viewer_icon = view.findViewById(R.id.job_icon);
            viewer_name = view.findViewById(R.id.job_name);
        }
    }


    public StairHourParametersAdapter(List<StairHourJobsParameteresModel> paramsList) {
        this.paramList = paramsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jobs_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final StairHourJobsParameteresModel jobs = paramList.get(position);

        int cp = 0 ;
        // Reads the icon as a hexadecimal code point, in the same way as the contract adapter;
        // text that is not hex throws here.
        cp = Integer.parseInt(jobs.getJob_icon().toLowerCase(), 16);
        char[] c = Character.toChars(cp);
        holder.viewer_icon.setTypeface(App.stair_hour);
        holder.viewer_icon.setText(Character.toString(c[0]));
        holder.viewer_name.setTypeface(App.ISans_Light);
        holder.viewer_name.setText(jobs.getJob_name());

        // An empty selection list goes straight to the unselected style.
        if(GlobalData.selected_stair_hour_job_param_l_one_id.size() != 0) {
            // `state` stays true only when the tile's id is not found in the selection list, which
            // means the tile is unselected.
            boolean state = true ;
            for(int i = 0 ; i < GlobalData.selected_stair_hour_job_param_l_one_id.size() ; i++){
                if(GlobalData.selected_stair_hour_job_param_l_one_id.get(i) == jobs.getJob_id()){
                    state = false;
                }
            }

            if(state){
                // Unselected tiles use the plain box with dark text; the else branch uses the
                // selected box with primary-colored text.
                holder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                holder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                holder.viewer_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
            }else{
                holder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
                holder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                holder.viewer_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
            }
        }else{
            holder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
            holder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
            holder.viewer_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
        }

        holder.lyt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The membership check is repeated at click time because the selection may
                    // have changed since this row was bound.
                    boolean state = true ;
                    for(int i = 0 ; i < GlobalData.selected_stair_hour_job_param_l_one_id.size() ; i++){
                        if(GlobalData.selected_stair_hour_job_param_l_one_id.get(i) == jobs.getJob_id()){
                            state = false;
                        }
                    }
                    // Positions above 5 match no case, so for those rows only the id list changes.
                    if(state){
                       switch (position){
                           case 0 :
                               GlobalData.s_elevator = true ;
                               break;
                           case 1:
                               GlobalData.s_window = true;
                               break;
                           case 2:
                               GlobalData.s_yard = true;
                               break;case 3:
                               GlobalData.s_parking = true;
                               break;
                           case 4:
                               GlobalData.s_wall = true;
                               break;case 5:
                               GlobalData.s_roof = true;
                               break;
                       }
                        // A selected id appears only once in the list, because an id is added only
                        // when it was not found.
                        GlobalData.selected_stair_hour_job_param_l_one_id.add(jobs.getJob_id());
                    }else{
                        switch (position){
                            case 0 :
                                GlobalData.s_elevator = false ;
                                break;
                            case 1:
                                GlobalData.s_window = false;
                                break;
                            case 2:
                                GlobalData.s_yard = false;
                                break;case 3:
                                GlobalData.s_parking = false;
                                break;
                            case 4:
                                GlobalData.s_wall = false;
                                break;case 5:
                                GlobalData.s_roof = false;
                                break;
                        }
                        // The id was just found, so `indexOf` is not -1. Because `indexOf` returns
                        // an int, `remove` removes by index, not by value.
                        GlobalData.selected_stair_hour_job_param_l_one_id.remove(GlobalData.selected_stair_hour_job_param_l_one_id.indexOf(jobs.getJob_id()));
                    }
                // Called after every toggle, whether it selected or unselected, so the activity
                // can react to the new selection.
                StairJobActivity.prepareHourParams();
            }
        });



    }

    @Override
    public int getItemCount() {
        return paramList.size();
    }


}

/*
 * Shows home cleaning job options as a clickable list and toggles each one in or out of a shared
 * selection kept in GlobalData.selected_home_job_param_l_one_id. onBindViewHolder draws each row
 * from its HomeJobsParameteresModel, styles it as selected or not by scanning that id list, and
 * attaches a click handler. The handler flips the job's membership in the list, sets or clears the
 * GlobalData flag for the row's position, and changes the hour count in
 * HomeJobParametersLevelOne.input_time by an amount chosen from the area in input_meter. Both
 * static fields must already hold numbers when a row is clicked, and
 * HomeJobParametersLevelOne.prepareParamsData runs after every click.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HomeJobsParametersAdapter extends RecyclerView.Adapter<HomeJobsParametersAdapter.MyViewHolder> {

    /**
     * Backing list whose order decides which GlobalData flag a click at positions 0 to 3 sets;
     * getItemCount reports its size.
     */
    private List<HomeJobsParameteresModel> paramList;

    /**
     * Keeps the root and the two text views of one jobs_list_item row, looked up once when the
     * holder is built.
     */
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


    public HomeJobsParametersAdapter(List<HomeJobsParameteresModel> paramList) {
        this.paramList = paramList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView adds the row to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jobs_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final HomeJobsParameteresModel jobs = paramList.get(position);
        // The icon string is read as a hexadecimal code point, so "41" gives 65 and shows 'A';
        // only the first char of the result is drawn, in the App.home_job typeface.
        int cp = Integer.parseInt(jobs.getJob_icon().toLowerCase(), 16);
        char[] c = Character.toChars(cp);
        holder.viewer_icon.setTypeface(App.home_job);
        holder.viewer_icon.setText(Character.toString(c[0]));
        holder.viewer_name.setTypeface(App.ISans_Light);
        holder.viewer_name.setText(jobs.getJob_name());

        // A row counts as selected when its job id appears in the shared list, and an empty list
        // leaves every row unselected. Every branch sets the background and both text colours, so
        // a recycled holder keeps no style from its previous row.
        if (GlobalData.selected_home_job_param_l_one_id.size() != 0) {
            boolean b = true;
            // Linear scan: b ends false if the id occurs at least once, so duplicate entries make
            // no difference.
            for (int i = 0; i < GlobalData.selected_home_job_param_l_one_id.size(); i++) {
                if (GlobalData.selected_home_job_param_l_one_id.get(i) == jobs.getJob_id())
                    b = false;
            }

            if (b) {
                holder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                holder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                holder.viewer_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
            } else {
                holder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
                holder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                holder.viewer_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
            }
        } else {
            holder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
            holder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
            holder.viewer_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
        }

        // The listener captures the position and model from this bind, so the flag switch below
        // uses the position the row had when it was bound.
        holder.lyt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a non-empty list the click toggles this job; with an empty list the else
                // branch adds it as the first pick, using its own time rule.
                if (GlobalData.selected_home_job_param_l_one_id.size() != 0) {
                    boolean b = true;
                    for (int i = 0; i < GlobalData.selected_home_job_param_l_one_id.size(); i++) {
                        if (GlobalData.selected_home_job_param_l_one_id.get(i) == jobs.getJob_id()) {
                            b = false;
                        }
                    }

                    if (b) {
                        // Positions 0 to 3 map to the kitchen, window, furniture and wall flags;
                        // any other position sets no flag, but the job still joins the id list.
                        switch (position){
                            case 0:
                                GlobalData.h_kitchen=true;
                                break;
                            case 1:
                                GlobalData.h_window=true;
                                break;
                            case 2:
                                GlobalData.h_furnitures=true;
                                break;
                            case 3:
                                GlobalData.h_wall=true;
                                break;
                        }

                        GlobalData.selected_home_job_param_l_one_id.add(jobs.getJob_id());
                        // parseDouble throws NumberFormatException if input_time does not hold a
                        // number, and parseInt below needs a whole number in input_meter.
                        Double h = Double.parseDouble(HomeJobParametersLevelOne.input_time.getText().toString());

                        Double d = 0.0;

                        int meter = Integer.parseInt(HomeJobParametersLevelOne.input_meter.getText().toString());
                        // Hours added for each extra job, by area: 50 adds 1, 75 adds 1.5, and 100
                        // or any other value adds 2. For example, input_time "3" at 75 becomes
                        // 4.5.
                        switch (meter) {
                            case 50:
                                d = 1.0;
                                break;
                            case 75:
                                d = 1.5;
                                break;
                            case 100:
                                d = 2.0;
                                break;
                            default:
                                d = 2.0;
                                break;
                        }

                        h += d;
                        // A whole double prints as "4.0", so removing ".0" shows "4", while 4.5
                        // stays "4.5".
                        String s = "" + h;
                        s = s.replace(".0", "");

                        HomeJobParametersLevelOne.input_time.setText(s);
                    } else {
                        switch (position){
                            case 0:
                                GlobalData.h_kitchen=false;
                                break;
                            case 1:
                                GlobalData.h_window=false;
                                break;
                            case 2:
                                GlobalData.h_furnitures=false;
                                break;
                            case 3:
                                GlobalData.h_wall=false;
                                break;
                        }

                        // indexOf boxes the id and finds its first occurrence; remove then
                        // receives that int as an index, not as the value to remove.
                        GlobalData.selected_home_job_param_l_one_id.remove(GlobalData.selected_home_job_param_l_one_id.indexOf(jobs.getJob_id()));
                        Double h = Double.parseDouble(HomeJobParametersLevelOne.input_time.getText().toString());

                        Double d = 0.0;

                        int meter = Integer.parseInt(HomeJobParametersLevelOne.input_meter.getText().toString());
                        // Removal subtracts the same amounts that adding uses, except at 50, where
                        // nothing comes off when the count is exactly 3. For example, 4 at 50
                        // drops to 3, and 3 at 50 stays 3.
                        switch (meter) {
                            case 50:
                                if(h==3)
                                    d = 0.0;
                                else
                                    d = 1.0;
                                break;
                            case 75:
                                d = 1.5;
                                break;
                            case 100:
                                d = 2.0;
                                break;
                            default:
                                d = 2.0;
                                break;
                        }

                        h -= d;
                        String s = "" + h;
                        s = s.replace(".0", "");

                        HomeJobParametersLevelOne.input_time.setText(s);
                    }
                } else {
                    // First pick: the job joins the empty list, and the same position flags as
                    // below are set.
                    GlobalData.selected_home_job_param_l_one_id.add(jobs.getJob_id());
                    Double h=0.0;
                    h = Double.parseDouble(HomeJobParametersLevelOne.input_time.getText().toString());

                    Double d = 0.0;
                    switch (position){
                        case 0:
                            GlobalData.h_kitchen=true;
                            break;
                        case 1:
                            GlobalData.h_window=true;
                            break;
                        case 2:
                            GlobalData.h_furnitures=true;
                            break;
                        case 3:
                            GlobalData.h_wall=true;
                            break;
                    }

                    int meter = 0;
                    meter = Integer.parseInt(HomeJobParametersLevelOne.input_meter.getText().toString());
                    // The first job adds less time than later ones at 50, where it adds nothing;
                    // 75 adds 1.5, and 100 or any other value adds 2. For example, "3" at 100
                    // becomes "5".
                    switch (meter) {
                        case 50:
                            // the first selected job adds no time at 50
                            break;
                        case 75:
                            d = 1.5;
                            break;
                        case 100:
                            d = 2.0;
                            break;
                        default:
                            d = 2.0;
                            break;
                    }

                    String s = "";
                    h += d;
                    s = "" + h;
                    s = s.replace(".0", "");

                    HomeJobParametersLevelOne.input_time.setText(s);
                }

                // Runs after either branch, once the id list, the flags and input_time have all
                // been updated.
                HomeJobParametersLevelOne.prepareParamsData();
            }
        });
    }

    @Override
    public int getItemCount() {
        return paramList.size();
    }

}

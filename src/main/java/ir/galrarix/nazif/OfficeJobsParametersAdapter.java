/*
 * Shows office job options as icon-and-name tiles and lets the user toggle each one on or off. The
 * selection lives in the shared GlobalData.selected_office_job_param_l_one_id list: binding reads
 * it to choose a style, and the click listener edits it. Each toggle also sets GlobalData.o_window
 * or o_wall for the first two positions, moves the hour count in
 * OfficeJobParametersLevelOne.input_time up or down by a rule keyed on input_meter, and then calls
 * prepareParamsData there.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OfficeJobsParametersAdapter extends RecyclerView.Adapter<OfficeJobsParametersAdapter.MyViewHolder> {

    /**
     * Stored by reference as passed in; getItemCount and onBindViewHolder read it directly.
     */
    private List<OfficeJobsParameteresModel> paramList;

    public OfficeJobsParametersAdapter(List<OfficeJobsParameteresModel> paramList) {
        this.paramList = paramList;
    }

    /**
     * Holds the root layout, which takes the selection background and the click, plus the icon and
     * name text views from jobs_list_item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        LinearLayout lyt_root;
        TextView viewer_icon , viewer_name;


        public MyViewHolder(View view) {
            super(view);
            lyt_root=(LinearLayout)view.findViewById(R.id.job_root);
            viewer_icon=(TextView)view.findViewById(R.id.job_icon);
            viewer_name=(TextView)view.findViewById(R.id.job_name);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned item view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.jobs_list_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final OfficeJobsParameteresModel jobs = paramList.get(position);
        // The icon is a hex code point string parsed in base 16, so "41" becomes 65; a non-hex
        // value throws NumberFormatException. Only the first char from toChars is displayed.
        int cp = Integer.parseInt(jobs.getJob_icon().toLowerCase(),16);
        char[] c = Character.toChars(cp);

        // The icon glyph is drawn with the App.home_job typeface, the name with App.ISans_Light.
        myViewHolder.viewer_icon.setTypeface(App.home_job);
        myViewHolder.viewer_icon.setText(Character.toString(c[0]));

        myViewHolder.viewer_name.setTypeface(App.ISans_Light);
        myViewHolder.viewer_name.setText(jobs.getJob_name());
        // With an empty selection every tile is plain; otherwise b stays true only when this job's
        // id is not found in the list.
        if (GlobalData.selected_office_job_param_l_one_id.size()!=0){
            boolean b = true;
            for (int i =0 ; i<GlobalData.selected_office_job_param_l_one_id.size(); i++){
                if (GlobalData.selected_office_job_param_l_one_id.get(i) == jobs.getJob_id()){
                    b = false;
                }
            }
            if (b){
                // Unselected style is main_category_box with colorPrimaryDark text and icon, while
                // the selected branch uses main_category_selected_box and colorPrimary.
                myViewHolder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
                myViewHolder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
                myViewHolder.viewer_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
            }else {
                myViewHolder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_selected_box));
                myViewHolder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
                myViewHolder.viewer_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimary));
            }
        }else {
            myViewHolder.lyt_root.setBackgroundDrawable(App.context.getResources().getDrawable(R.drawable.main_category_box));
            myViewHolder.viewer_name.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
            myViewHolder.viewer_icon.setTextColor(App.context.getResources().getColor(R.color.colorPrimaryDark));
        }

        // The listener captures jobs and position as they were at bind time.
        myViewHolder.lyt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the membership test from binding to decide whether this click adds or
                // removes the job.
                if (GlobalData.selected_office_job_param_l_one_id.size()!=0){
                    boolean b = true;
                    for (int i =0 ; i<GlobalData.selected_office_job_param_l_one_id.size(); i++){
                        if (GlobalData.selected_office_job_param_l_one_id.get(i) == jobs.getJob_id()){
                            b = false;
                        }
                    }
                    if (b){
                        // Only positions 0 and 1 map to flags, o_window and o_wall; other
                        // positions only change the list and the hours.
                        switch (position){
                            case 0:
                                GlobalData.o_window = true;
                                break;
                            case 1:
                                GlobalData.o_wall = true;
                                break;
                        }
                        GlobalData.selected_office_job_param_l_one_id.add(jobs.getJob_id());
                        // Both fields must hold numbers: parseDouble on input_time and parseInt on
                        // input_meter throw on anything else.
                        Double h = Double.parseDouble(OfficeJobParametersLevelOne.input_time.getText().toString());
                        // When a job is added to a non-empty selection, every meter value adds one
                        // hour, so "4" becomes 5.0.
                        switch (Integer.parseInt(OfficeJobParametersLevelOne.input_meter.getText().toString())){
                            case 50:
                                h = h+1;
                                break;
                            case 75:
                                h = h+1;
                                break;
                            case 100:
                                h = h+1;
                                break;
                            case 125:
                                h = h+1;
                                break;
                            default:
                                h = h+1;
                                break;
                        }
                        // "" + h gives text such as "5.0", and stripping ".0" writes back "5".
                        OfficeJobParametersLevelOne.input_time.setText(("" + h).replace(".0" , ""));
                    }else {
                        switch (position){
                            case 0:
                                GlobalData.o_window = false;
                                break;
                            case 1:
                                GlobalData.o_wall = false;
                                break;
                        }
                        // indexOf finds the first matching id and remove(int) drops the element at
                        // that index.
                        GlobalData.selected_office_job_param_l_one_id.remove(GlobalData.selected_office_job_param_l_one_id.indexOf(jobs.getJob_id()));
                        Double h = Double.parseDouble(OfficeJobParametersLevelOne.input_time.getText().toString());
                        switch (Integer.parseInt(OfficeJobParametersLevelOne.input_meter.getText().toString())){
                            case 50:
                                // At meter 50 the hours never drop below 3 here: 3 stays 3, while
                                // 4 becomes 3; the other meter values always subtract one.
                                if (h == 3){
                                    h = 3.0;
                                }else {
                                    h = h-1;
                                }
                                break;
                            case 75:
                                h = h-1;
                                break;
                            case 100:
                                h = h-1;
                                break;
                            default:
                                h = h-1;
                                break;
                        }
                        OfficeJobParametersLevelOne.input_time.setText(("" + h).replace(".0" , ""));
                    }
                }else {
                    // First pick on an empty selection: at meter 50 the hours stay as entered,
                    // while any other meter value adds one, so 3 becomes 4.
                    GlobalData.selected_office_job_param_l_one_id.add(jobs.getJob_id());
                    Double h = Double.parseDouble(OfficeJobParametersLevelOne.input_time.getText().toString());
                    switch (position){
                        case 0:
                            GlobalData.o_window = true;
                            break;
                        case 1:
                            GlobalData.o_wall = true;
                            break;
                    }
                    switch (Integer.parseInt(OfficeJobParametersLevelOne.input_meter.getText().toString())){
                        case 50:
                            h = h; // time stays unchanged
                            break;
                        case 75:
                            h = h+1;
                            break;
                        case 100:
                            h = h+1;
                            break;
                        case 125:
                            h = h+1;
                            break;
                        default:
                            h = h+1;
                            break;
                    }
                    OfficeJobParametersLevelOne.input_time.setText(("" + h).replace(".0" , ""));
                }
                // Runs after every toggle; the listener calls no notify method itself, so tile
                // styling only changes on a later rebind.
                OfficeJobParametersLevelOne.prepareParamsData();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One tile per entry in paramList.
        return paramList.size();
    }
}

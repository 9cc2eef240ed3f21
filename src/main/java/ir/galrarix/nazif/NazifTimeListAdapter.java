/*
 * Shows the bookable hours as buttons and, on a click, writes the chosen hour and date into the
 * order screen. Each bind decides whether a button is shown from global order state: the selected
 * sex and job, the selected cost, and the timing or contract entries in the timingContractModel
 * given to the constructor, whose comma-separated times list the hours to hide. getData and
 * getTimes find the first entry that matches a gender and type, treating gender 2 as 1. A click
 * compares the hour with the current time when NazifDialog.indec is 0, then sets OrderParamOne's
 * static flags and views and dismisses its dialog.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.ArrayUtils;

import ir.galrarix.nazif.Model.timingContractDataModel;
import ir.galrarix.nazif.Model.timingContractModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NazifTimeListAdapter extends RecyclerView.Adapter<NazifTimeListAdapter.MyViewHolder> {

    private List<NazifTimeModel> timeList;
    /**
     * Compared with an entry's timing number; hours are only filtered when that number is greater
     * than this value.
     */
    private Integer timeLength=0;
    private timingContractModel tiCoModel;
    public static class MyViewHolder extends RecyclerView.ViewHolder  {
        public Button viewer_hour;
        public MyViewHolder(View view) {
            super(view);
            viewer_hour = (Button) view.findViewById(R.id.nazif_time_viewer_hour);
            viewer_hour.setTypeface(App.ISans_Light);
        }
    }
    public NazifTimeListAdapter(List<NazifTimeModel> timeList, Integer timeLength, timingContractModel tiCoModels) {
        this.timeList = timeList;
        this.timeLength=timeLength;
        this.tiCoModel=tiCoModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nazif_time_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final NazifTimeModel timeData = timeList.get(position);
        holder.viewer_hour.setText(timeData.getTime());
        // Checked first: with OrderSelectedSex 0 the "07:00" button is always hidden, whatever the
        // entries say.
        if(GlobalData.OrderSelectedSex==0 && timeData.getTime().equals("07:00")){
            holder.viewer_hour.setEnabled(false);
            holder.viewer_hour.setVisibility(View.GONE);
        }
        else if(GlobalData.selected_job_id==5 && getData(GlobalData.OrderSelectedSex,"contrat")!=null && GlobalData.selectedCost<Integer.parseInt(getData(GlobalData.OrderSelectedSex,"contrat").getContrat_price())){
            // Entry times list hours without minutes, so ":00" is removed before matching. For
            // example, "09:00" becomes "09", which is hidden if the times are "08,09"; "09:30"
            // stays unchanged and never matches such a list.
            if(getTimes(GlobalData.OrderSelectedSex,"contrat")!=null && ArrayUtils.contains(getTimes(GlobalData.OrderSelectedSex,"contrat"),timeData.getTime().replace(":00",""))){
                holder.viewer_hour.setEnabled(false);
                holder.viewer_hour.setVisibility(View.GONE);
            }else{
                // Both states are set explicitly in every branch because recycled holders can
                // carry the hidden state from an earlier row.
                holder.viewer_hour.setEnabled(true);
                holder.viewer_hour.setVisibility(View.VISIBLE);
            }

        }
        else if( GlobalData.selected_job_id!=5 && getData(GlobalData.OrderSelectedSex,"timing")!=null && Integer.parseInt(getData(GlobalData.OrderSelectedSex,"timing").getTiming_number())>timeLength){

            if(getTimes(GlobalData.OrderSelectedSex,"timing")!=null && ArrayUtils.contains(getTimes(GlobalData.OrderSelectedSex,"timing"),timeData.getTime().replace(":00",""))){
                holder.viewer_hour.setEnabled(false);
                holder.viewer_hour.setVisibility(View.GONE);
            }else{
                holder.viewer_hour.setEnabled(true);
                holder.viewer_hour.setVisibility(View.VISIBLE);
            }

        }
        else{
            holder.viewer_hour.setEnabled(true);
            holder.viewer_hour.setVisibility(View.VISIBLE);
        }
        holder.viewer_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Both times are parsed with only hours and minutes, so they fall on the same
                    // base date and compareTo compares time of day alone.
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    Date date1 = format.parse(timeData.getTime());
                    Date date2 = format.parse(format.format(new Date()));
                    if(NazifDialog.indec==0){
                        // With indec 0, an hour earlier than now is rejected. For example, "08:00"
                        // at 09:15 gives a negative result and is rejected, while "09:15" at 09:15
                        // gives 0 and is accepted. The dialog is dismissed either way.
                        if(date1.compareTo(date2)<0)
                        {
                            OrderParamOne.showSnack("زمان وارد شده کوچکتر می باشد.");
                            OrderParamOne.nazif.dismiss();
                        }else{
                            // Marks the date and shift as chosen and shows the weekday and g2j
                            // form of choosed_date3; selected_date is copied from choosed_date3
                            // only here, when the hour is accepted.
                            OrderParamOne.datee=true;
                            OrderParamOne.dateeRe=true;
                            OrderParamOne.viewert_date.setText(HelperCalendar.getDayOfWeek(GlobalData.choosed_date3,"yyyy-MM-dd")+"  "+HelperCalendar.g2j(GlobalData.choosed_date3));
                            OrderParamOne.viewer_shift.setText(timeData.getTime());
                            GlobalData.selected_date=GlobalData.choosed_date3;
                            OrderParamOne.nazif.dismiss();
                        }

                    }
                    else{
                        // Any other indec value accepts the hour without comparing it to the
                        // current time.
                        OrderParamOne.datee=true;
                        OrderParamOne.dateeRe=true;
                        OrderParamOne.viewert_date.setText(HelperCalendar.getDayOfWeek(GlobalData.choosed_date3,"yyyy-MM-dd")+"  "+HelperCalendar.g2j(GlobalData.choosed_date3));
                        OrderParamOne.viewer_shift.setText(timeData.getTime());
                        GlobalData.selected_date=GlobalData.choosed_date3;
                        OrderParamOne.nazif.dismiss();
                    }



                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return timeList.size();
    }
    /**
     * Exact string match against the item times, for example "09:00" but not "9:00"; an empty list
     * gives false.
     */
    public boolean getContainList(String p){
        for (NazifTimeModel s : timeList)
        {
            if (s.getTime().equals(p))
                return true;
        }
        return false;
    }
    /**
     * Returns the first entry whose gender and type both match, or null when none does. Gender 2
     * is folded to 1, so both look up the same entries; an empty data list also gives null.
     */
    private timingContractDataModel getData(int gender, String key){
        for (timingContractDataModel s : tiCoModel.getData())
        {
            if(gender==2){
                gender=1;
            }
            if (gender==s.getGender() && key.equals(s.getType()))
                return s;
        }
        return null;
    }
    /**
     * Same matching as getData, but returns that entry's times split on commas, for example
     * "08,09" gives ["08","09"]; null when nothing matches.
     */
    private String[] getTimes(int gender, String key){
        for (timingContractDataModel s : tiCoModel.getData())
        {
            if(gender==2){
                gender=1;
            }
            if (gender==s.getGender() && key.equals(s.getType()))
                return s.getTimes().split(",");
        }
        return null;
    }
}

/*
 * Binds countable stair-contract items to rows that show an icon glyph, a title, a count field and
 * plus and minus buttons. Binding a row copies the item's count into a GlobalData field, picked by
 * the row's position. A button press changes the item's count by its `part` and moves
 * `StairJobActivity.second` by `price_plus` times that step. It then sets
 * `GlobalData.selectedCost` to `first + second`, raises it to at least `GlobalData.minPrice`, and
 * shows it in `StairJobActivity.viewer_preview`. Row 3 is an elevator on/off switch charged per
 * floor, and `GlobalData.elevator_keeper` records the floors charged. The list order must match
 * this position-to-field mapping.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class StairContratParametersAdapter extends RecyclerView.Adapter<StairContratParametersAdapter.MyViewHolder> {

    /**
     * Only the list reference is stored, so the click handlers change the caller's model objects
     * directly.
     */
    private List<StairContratJobsParameteresModel> paramList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView viewer_icon , viewer_title;
        Button btn_value_up, btn_value_down;
        EditText input_value ;
        public MyViewHolder(View view) {
            super(view);
            viewer_icon = view.findViewById(R.id.stair_contrat_viewer_icon);
            viewer_title = view.findViewById(R.id.stair_contrat_viewer_title);
            btn_value_up = view.findViewById(R.id.stair_contrat_btn_value_up);
            btn_value_down = view.findViewById(R.id.stair_contrat_btn_value_down);
            input_value = view.findViewById(R.id.stair_contrat_input_value);
        }
    }


    public StairContratParametersAdapter(List<StairContratJobsParameteresModel> paramsList) {
        this.paramList = paramsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stair_jobs_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Declared final so that both click listeners can capture it and update the same model
        // object.
        final StairContratJobsParameteresModel jobs = paramList.get(position);

        int cp = 0 ;
        // The icon code is read as a hexadecimal code point, for example "41" becomes 65. A code
        // that is not valid hex throws NumberFormatException here, and that exception is not
        // caught.
        cp = Integer.parseInt(jobs.getJob_icon().toLowerCase(), 16);
        // This gives one char for code points up to 0xFFFF and a surrogate pair above that; only
        // `c[0]` is displayed.
        char[] c = Character.toChars(cp);

        holder.viewer_icon.setTypeface(App.stair_contrat);
        holder.viewer_title.setTypeface(App.ISans_Light);
        holder.input_value.setTypeface(App.ISans_Light);



        holder.btn_value_up.setTypeface(App.icon);
        holder.btn_value_down.setTypeface(App.icon);

        holder.viewer_icon.setText(Character.toString(c[0]));
        holder.viewer_title.setText(jobs.getJob_name());
        holder.input_value.setText(jobs.getValue() + "");

        // Every bind writes the row's current count back into its GlobalData field. A field is
        // only set once its row has been bound at least once.
        switch (position){
            case 0 : GlobalData.selectedParkings = jobs.getValue();
                break;
            case 1 : GlobalData.selectedYard = jobs.getValue();
                break;
            case 2 : GlobalData.selectedRoof = jobs.getValue();
                break;
            // The elevator row shows whether an elevator is selected, using
            // `GlobalData.selectedElevators`, instead of showing a number.
            case 3:
                if(GlobalData.selectedElevators != 0) {
                    holder.input_value.setText("دارد");
                }else{
                    holder.input_value.setText("ندارد");
                }
                break;
            case 4 : GlobalData.selectedWindows = jobs.getValue();
                break;
            case 5 : GlobalData.selectedDoors = jobs.getValue();
                break;
            case  6 : GlobalData.selectedHouseDoors = jobs.getValue();
                break;
            case 7 : GlobalData.selectedHouseGuardDoors  = jobs.getValue();
                break;
            case 8 : GlobalData.selectedSecoritWindows = jobs.getValue();
                break;
            case 9 : GlobalData.selectedpat = jobs.getValue();
                break;
            case 10 : GlobalData.selectedOthers = jobs.getValue();
                break;
        }

        holder.btn_value_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 3 is a switch, not a counter, so pressing it charges per floor instead of
                // per `part`.
                if(position == 3){
                    // It charges only when no floors are on record, so pressing plus again while
                    // the elevator is on adds nothing more. For example, with 5 floors and
                    // `price_plus` of 20000, `second` rises by 100000.
                    if(GlobalData.elevator_keeper == 0 ) {
                        int floors = 1 ; // an empty or non-integer floor count counts as one floor, the least it takes
                        try { floors = Integer.parseInt(StairJobActivity.input_stair.getText().toString()) ; } catch (NumberFormatException e) { }
                        holder.input_value.setText("دارد");
                        jobs.setValue(jobs.getValue() + floors);
                        StairJobActivity.second = StairJobActivity.second + (jobs.getPrice_plus() * floors);
                        GlobalData.selectedElevators = 1 ;
                        GlobalData.elevator_keeper = floors ; // the floors charged, which the floor buttons move with the price
                    }
                }else {
                    // The count moves up by the item's step, for example 2 with a `part` of 1
                    // becomes 3, and `second` rises by `price_plus * part`.
                    jobs.setValue(jobs.getValue() + jobs.getPart());
                    holder.input_value.setText(jobs.getValue()+"");
                    StairJobActivity.second = StairJobActivity.second + (jobs.getPrice_plus() * jobs.getPart());
                    // This mirrors the bind switch but leaves out case 3, which the elevator
                    // branch has already handled.
                    switch (position){
                        case 0 : GlobalData.selectedParkings = jobs.getValue();
                            break;
                        case 1 : GlobalData.selectedYard = jobs.getValue();
                            break;
                        case 2 : GlobalData.selectedRoof = jobs.getValue();
                            break;
                        case 4 : GlobalData.selectedWindows = jobs.getValue();
                            break;
                        case 5 : GlobalData.selectedDoors = jobs.getValue();
                            break;
                        case  6 : GlobalData.selectedHouseDoors = jobs.getValue();
                            break;
                        case 7 : GlobalData.selectedHouseGuardDoors  = jobs.getValue();
                            break;
                        case 8 : GlobalData.selectedSecoritWindows = jobs.getValue();
                            break;
                        case 9 : GlobalData.selectedpat = jobs.getValue();
                            break;
                        case 10 : GlobalData.selectedOthers = jobs.getValue();
                            break;
                    }
                }
                // The total is the two halves added together, with a floor. For example, `first`
                // 50000 plus `second` 30000 is 80000, which becomes 100000 if `minPrice` is
                // 100000.
                GlobalData.selectedCost = StairJobActivity.first + StairJobActivity.second;
                if(GlobalData.selectedCost < GlobalData.minPrice){
                    GlobalData.selectedCost = GlobalData.minPrice;
                }
                // Shows the updated total, with its currency label, on the activity's preview
                // line.
                StairJobActivity.viewer_preview.setText("هزینه انجام کار "+GlobalData.selectedCost+" تومان");

            }
        });
        holder.btn_value_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(position == 3){
                    // This acts only when the elevator is on, so pressing minus while it is off
                    // leaves the price as it is.
                    if(GlobalData.selectedElevators != 0) {
                        holder.input_value.setText("ندارد");
                        GlobalData.selectedElevators = 0 ;
                        // Takes off what the elevator's floors were charged, even if the floor count was typed over since.
                        StairJobActivity.second = StairJobActivity.second  - (jobs.getPrice_plus()  * GlobalData.elevator_keeper);
                        // Clearing the record lets the next plus press charge the floors again.
                        GlobalData.elevator_keeper = 0 ;
                    }
                }else {
                    // The count goes down only while it is above `base`. For example, with `base`
                    // 0 and `part` 1, a count of 1 becomes 0, and at 0 it stays where it is.
                    if (jobs.getValue() > jobs.getBase()){
                        jobs.setValue(jobs.getValue() - jobs.getPart());
                        StairJobActivity.second = StairJobActivity.second  - (jobs.getPrice_plus()  * jobs.getPart());
                        holder.input_value.setText(jobs.getValue()+"");
                    }else{
                        // At the limit neither the count nor `second` changes; only the text is
                        // redrawn.
                        jobs.setValue(jobs.getValue() );
                        holder.input_value.setText(jobs.getValue()+"");
                    }
                    switch (position){
                        case 0 : GlobalData.selectedParkings = jobs.getValue();
                            break;
                        case 1 : GlobalData.selectedYard = jobs.getValue();
                            break;
                        case 2 : GlobalData.selectedRoof = jobs.getValue();
                            break;
                        case 4 : GlobalData.selectedWindows = jobs.getValue();
                            break;
                        case 5 : GlobalData.selectedDoors = jobs.getValue();
                            break;
                        case  6 : GlobalData.selectedHouseDoors = jobs.getValue();
                            break;
                        case 7 : GlobalData.selectedHouseGuardDoors  = jobs.getValue();
                            break;
                        case 8 : GlobalData.selectedSecoritWindows = jobs.getValue();
                            break;
                        case 9 : GlobalData.selectedpat = jobs.getValue();
                            break;
                        case 10 : GlobalData.selectedOthers = jobs.getValue();
                            break;
                    }
                }
                // Recomputes the total in the same way as the plus handler, including the
                // `minPrice` floor.
                GlobalData.selectedCost = StairJobActivity.first + StairJobActivity.second;
                if(GlobalData.selectedCost < GlobalData.minPrice){
                    GlobalData.selectedCost = GlobalData.minPrice;
                }
                StairJobActivity.viewer_preview.setText("هزینه انجام کار "+GlobalData.selectedCost+" تومان");
            }
        });
    }

    @Override
    public int getItemCount() {
        return paramList.size();
    }


}

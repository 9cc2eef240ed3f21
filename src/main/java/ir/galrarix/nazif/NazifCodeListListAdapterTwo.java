/*
 * Shows each of the customer's saved contractors as a row with a name-and-code label, a round
 * photo loaded by Glide and a star rating, and lets the user remove a row through a confirmation
 * dialog. The list object belongs to the hosting NazifList screen, which refills it and calls
 * notifyDataSetChanged; this adapter only reads items by position. Deletion is handed back to the
 * screen: the dialog's positive button calls del_nazif on the context, so the context passed in
 * has to be a NazifList.
 */
package ir.galrarix.nazif;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class NazifCodeListListAdapterTwo extends RecyclerView.Adapter<NazifCodeListListAdapterTwo.MyViewHolder> {

    /**
     * The same list instance that NazifList fills, so its size and items are read fresh on every
     * bind and count query.
     */
    private List<NazifCodeModelTwo> codeList;
    /**
     * Used both to build the dialog and, cast to NazifList, to run the delete; a Context of any
     * other type fails that cast with ClassCastException when the positive button is pressed.
     */
    Context context;
    public static class MyViewHolder extends RecyclerView.ViewHolder  {
        private TextView nazzifcod;
        private Button block;
        private CircleImageView details_img_pro;
        private MaterialRatingBar rate_bar;

        public MyViewHolder(View view) {
            super(view);
            nazzifcod = (TextView) view.findViewById(R.id.viewer_naziif);
            block = (Button) view.findViewById(R.id.btn_block);
            // Typefaces are set once per holder, because RecyclerView reuses holders for many
            // rows.
            nazzifcod.setTypeface(App.ISans_Light);
            block.setTypeface(App.icon);
            details_img_pro =(CircleImageView) view.findViewById(R.id.details_img_pro);
            rate_bar =(MaterialRatingBar) view.findViewById(R.id.rate_bar);


        }
    }

    public NazifCodeListListAdapterTwo(List<NazifCodeModelTwo> codeList,Context context) {
        this.codeList = codeList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.code_list_adapter_two, parent, false);
        return new MyViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final NazifCodeModelTwo codeData = codeList.get(position);
        holder.nazzifcod.setText(codeData.getName()+" - کد : "+codeData.getCode());
        Glide
                .with(App.context)
                .load(codeData.getBase_url()+codeData.getImage())
                .into(holder.details_img_pro);

        // The rate is treated as a number with '/' as the decimal mark, so "4/5" becomes "4.5".
        // Writing the result back into the model means later rebinds of the same row find nothing
        // to replace. A value that is still not numeric after this makes Float.valueOf throw
        // NumberFormatException.
        codeData.setRate(codeData.getRate().replace("/","."));
        float rate=Float.valueOf(codeData.getRate());
        // Ratings above five are capped for the bar, for example 6.5 becomes 5.0; values of five
        // or below pass through unchanged.
        if(rate>5){rate=5.0f;}
        holder.rate_bar.setRating(rate);
        holder.block.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    AlertDialog.Builder builder;
                    // Uses the material alert dialog theme from API 21 onward and the default
                    // dialog theme on older devices.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                    else
                        builder = new AlertDialog.Builder(context);
                    builder.setTitle("حذف نظیف کار")
                            .setMessage("آیا میخواهید نظیف کار حذف شود")
                            .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // continue with delete
                                    ((NazifList)context).del_nazif("",codeData.getCode());




                                }
                            })
                            .setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();







                }
            }
            );


    }


    @Override
    public int getItemCount() {
        return codeList.size();
    }
}

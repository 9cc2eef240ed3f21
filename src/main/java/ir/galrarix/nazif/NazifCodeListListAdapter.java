/*
 * Binds NazifCodeModel records to code_list_adapter rows. Each row shows the name and code as one
 * label, the image loaded by Glide from the base URL plus the image path, and the rating on a
 * MaterialRatingBar. The rating text is normalised from "/" to "." in the model itself and capped
 * at 5 before display. The list is kept by the caller's reference.
 */
package ir.galrarix.nazif;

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

public class NazifCodeListListAdapter extends RecyclerView.Adapter<NazifCodeListListAdapter.MyViewHolder> {

    /**
     * The list is stored as given, so the owner's later changes show after it notifies the
     * adapter.
     */
    private List<NazifCodeModel> codeList;


    public NazifCodeListListAdapter(List<NazifCodeModel> codeList) {
        this.codeList = codeList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params, with attachToRoot false
        // because RecyclerView attaches it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.code_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        NazifCodeModel codeData = codeList.get(position);
        holder.nazzifcod.setText(codeData.getName() + " - کد : " + codeData.getCode());
        // Loading through App.context ties the Glide request to the application rather than to the
        // screen showing the row.
        Glide.with(App.context).load(codeData.getBase_url() + codeData.getImage()).into(holder.details_img_pro);
        // The model's rate is rewritten in place, so "4/5" becomes "4.5"; binding the row again
        // leaves it unchanged, since no "/" remains.
        codeData.setRate(codeData.getRate().replace("/", "."));
        // Float.valueOf throws NumberFormatException for text that is still not a number after the
        // replacement.
        float rate = Float.valueOf(codeData.getRate());
        // Only the top is capped, so "7" shows as 5, while negative values pass through unchanged.
        if (rate > 5)
            rate = 5;
        holder.rate_bar.setRating(rate);
    }

    @Override
    public int getItemCount() {
        return codeList.size();
    }

    /**
     * The holder is static and looks up its four views once. The select_Pa button is only found
     * and given a typeface here.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nazzifcod;
        private Button select_Pa;
        private MaterialRatingBar rate_bar;
        private CircleImageView details_img_pro;

        public MyViewHolder(View view) {
            super(view);
            nazzifcod = (TextView) view.findViewById(R.id.viewer_naziif);
            select_Pa = (Button) view.findViewById(R.id.select_Pa);
            select_Pa.setTypeface(App.ISans_Light);
            nazzifcod.setTypeface(App.ISans_Light);
            details_img_pro = (CircleImageView) view.findViewById(R.id.details_img_pro);
            rate_bar = (MaterialRatingBar) view.findViewById(R.id.rate_bar);
        }
    }
}

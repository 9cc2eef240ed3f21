/*
 * Binds one card per suggested contractor, showing name, code, working hours, photo, star rating
 * and a price chosen by the contractor's level. Buttons on the card open the customers' comments,
 * show the contractor's message, or pick the contractor. Picking runs two requests in a row: the
 * contractor is assigned to the order, and only on success are the chosen price and level sent,
 * after which the hosting screen closes. The API service and snackbar helper are created by the
 * view holder and shared through adapter fields. The context must be a SuggestedContractorActivity
 * for the dialog, snackbar and close steps.
 */
package ir.galrarix.nazif.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.golovin.fluentstackbar.FluentSnackbar;
import com.google.gson.JsonObject;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.CommentModelodel;
import ir.galrarix.nazif.Comments;
import ir.galrarix.nazif.Dialog.showMessageDialog;
import ir.galrarix.nazif.FormatHelper;
import ir.galrarix.nazif.GlobalData;
import ir.galrarix.nazif.Model.baseModel;
import ir.galrarix.nazif.Model.contractorGroupPercentModel;
import ir.galrarix.nazif.Model.customersComment;
import ir.galrarix.nazif.Model.suggestedContractor;
import ir.galrarix.nazif.R;
import ir.galrarix.nazif.network.APIClient;
import ir.galrarix.nazif.network.APIService;
import ir.galrarix.nazif.ui.SuggestedContractorActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class suggestedContractorAdapter extends RecyclerView.Adapter<suggestedContractorAdapter.MyViewHolder> {

    List<suggestedContractor> suggestedContractors;
    Context context;
    private APIService serviceapi;
    private FluentSnackbar mFluentSnackbar;
    /**
     * The order that every card's select button assigns a contractor to.
     */
    int order_id;
    contractorGroupPercentModel.DataGroupPercentModel percentModel;
    /**
     * The percentage taken off the original price to give the level 2 price, which is also the
     * base for the level 1 price.
     */
    int reduce_percent_good_level;


    @NonNull
    @Override
    public suggestedContractorAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggested_contractor_row, parent, false);
        return new suggestedContractorAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        suggestedContractor s = suggestedContractors.get(position);

        // A contractor with no level list counts as level 2; otherwise the highest listed level is
        // used, as computed by getLevel.
        int level = getLevel(s.getContractor_levels());
        // Stays 0 if the level is none of 1, 2 or 3, and in that case the cost text is not set
        // either.
        int price = 0;


        holder.name.setText(s.getFName() + " " + s.getLName());
        holder.name.setTypeface(App.ISans_Light);
        holder.nazifCode.setText("کد نظیف کار: " + s.getNazifCode());
        holder.nazifCode.setTypeface(App.ISans_Light);
        holder.work_hour.setText(s.getNazifActivityHours() + " ساعت");
        holder.work_hour.setTypeface(App.ISans_Light);


        // Integer arithmetic truncates each percentage cut. Example: an original price of 100000
        // with a good-level percent of 10 gives 100000 - 1000000/100 = 90000.
        int priceNormal = s.getService_original_price() - ((reduce_percent_good_level * s.getService_original_price()) / 100);
        // The level 1 price takes the group percent off the level 2 price, not off the original:
        // at 20 percent, 90000 - 1800000/100 = 72000. The percent arrives as a string and is
        // parsed here, so a non-numeric value throws, and percentModel must not be null.
        int priceReduce = priceNormal - ((Integer.parseInt(percentModel.getReduce_percent()) * priceNormal) / 100);


        // Level 3 pays the full price, level 2 pays after the good-level cut, and level 1 pays
        // after both cuts.
        if (level == 3) {
            price = s.getService_original_price();
            holder.cost.setText(FormatHelper.slicePrice(s.getService_original_price() + "") + " تومان");
        } else if (level == 2) {
            price = priceNormal;
            holder.cost.setText(FormatHelper.slicePrice(priceNormal + "") + " تومان");

        } else if ( level == 1) {
            price = priceReduce;
            holder.cost.setText(FormatHelper.slicePrice(priceReduce + "") + " تومان");
        }

        holder.cost.setTypeface(App.ISans_Light);
        holder.contractor_message.setTypeface(App.ISans_Light);

        // The image is loaded through the application context, so the request is tied to the
        // application's lifecycle rather than to this card.
        Glide.with(App.context).load(GlobalData.BaseURL + "api/contractor/img/" + s.getImage()).into(holder.imageView);

        // A missing rate shows an empty bar, and ratings above 5 are clamped to 5.
        if (s.getRate() == null) {
            holder.rate_bar.setProgress(0);
        } else if (s.getRate() == 0) {
            holder.rate_bar.setRating(0);
        } else {
            float rate = s.getRate().floatValue();
            if (rate > 5) {
                rate = 5;
            }

            holder.rate_bar.setRating(rate);
        }
        holder.rate_bar.setClickable(false);

        // Copied into an effectively final local so the anonymous click listener can capture it.
        int finalPrice = price;
        holder.select_contractor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectContractor(s.getContractorId(), order_id,finalPrice,level);
            }
        });

        holder.customers_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only each comment's text is kept, in a serializable list sent to the comments
                // screen with sendComment set to false. With no comments, a snackbar is shown
                // instead.
                if (s.getCustomersComments() != null && s.getCustomersComments().size() != 0) {
                    List<CommentModelodel> commentList = new ArrayList<>();

                    for (customersComment c : s.getCustomersComments()) {
                        commentList.add(new CommentModelodel(c.getComment(), "", ""));
                    }

                    Intent CommentUser = new Intent(context, Comments.class);
                    CommentUser.putExtra("messageList", (Serializable) commentList);
                    CommentUser.putExtra("contractor_id", s.getContractorId());
                    CommentUser.putExtra("sendComment", false);
                    context.startActivity(CommentUser);
                } else {
                    showSnacks("نظری ثبت نشده است.");
                }


            }
        });

        holder.contractor_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = s.getContractorMessage();
                // An absent or empty message is replaced by a fixed notice, so the dialog always
                // has text to show.
                if (message == null || message == "" || message.isEmpty()) {
                    message = "پیغامی ثبت نشده است.";
                }
                // The dialog gets a transparent window background and cannot be cancelled by
                // touching outside it.
                showMessageDialog messageDialog = new showMessageDialog((SuggestedContractorActivity) context, message);
                messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                messageDialog.setCanceledOnTouchOutside(false);
                messageDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (suggestedContractors != null)
            return suggestedContractors.size();
        else return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView nazifCode;
        TextView work_hour;
        Button contractor_message;
        TextView cost;
        MaterialRatingBar rate_bar;
        ImageView imageView;
        Button customers_comments;
        Button select_contractor;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            nazifCode = itemView.findViewById(R.id.nazifCode);
            work_hour = itemView.findViewById(R.id.work_hour);
            contractor_message = itemView.findViewById(R.id.contractor_message);
            cost = itemView.findViewById(R.id.cost);
            rate_bar = itemView.findViewById(R.id.rate_bar);
            imageView = itemView.findViewById(R.id.imageView);
            customers_comments = itemView.findViewById(R.id.customers_comments);
            select_contractor = itemView.findViewById(R.id.select_contractor);
            // Each new holder recreates the shared service and snackbar helper. selectContractor
            // and showSnacks therefore depend on at least one holder having been created first.
            serviceapi = APIClient.getClient(context).create(APIService.class);

            mFluentSnackbar = FluentSnackbar.create((SuggestedContractorActivity) context);

        }
    }


    public suggestedContractorAdapter(List<suggestedContractor> suggestedContractors, Context context, int order_id, contractorGroupPercentModel.DataGroupPercentModel percentModel, int reduce_percent_good_level) {
        this.suggestedContractors = suggestedContractors;
        this.context = context;
        this.order_id = order_id;
        this.percentModel = percentModel;
        this.reduce_percent_good_level= reduce_percent_good_level;
    }


    /**
     * Assigns the contractor first; the price and level are sent only after the server reports
     * success. A response without a body does nothing, and a refusal or network failure is shown
     * as a long toast.
     */
    private void selectContractor(int contractor_id, int order_id, int price, int level) {
        Call<baseModel> call = serviceapi.assignContractor(contractor_id, order_id);
        call.enqueue(new Callback<baseModel>() {
            @Override
            public void onResponse(Call<baseModel> call, Response<baseModel> response) {
                if (response.body() != null && response.body().getStatus()) {
                    updateAmountLevel(order_id,price,level);
                } else if (response.body() != null) Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<baseModel> call, Throwable t) {
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

    private void updateAmountLevel(int order_id, int price, int level) {
        JsonObject jsonObject = new JsonObject();
        // The request body is a JSON object with order_id, price and level. The price is the one
        // computed for the card that was tapped.
        jsonObject.addProperty("order_id", order_id);
        jsonObject.addProperty("price", price);
        jsonObject.addProperty("level", level);


        Call<baseModel> call = serviceapi.updateAmountLevel(jsonObject);
        call.enqueue(new Callback<baseModel>() {
            @Override
            public void onResponse(Call<baseModel> call, Response<baseModel> response) {
                // On success the server's message is shown and the hosting activity is told to
                // close, which ends the selection flow.
                if (response.body() != null && response.body().getStatus()) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    ((SuggestedContractorActivity)context).close();
                }
                else if (response.body() != null) Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<baseModel> call, Throwable t) {
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    public void showSnacks(String text) {
        // Shows a green snackbar of at most two lines for 5000 ms, marked important.
        mFluentSnackbar.create(text)
                .maxLines(2)
                .backgroundColorRes(R.color.green_600)
                .textColorRes(R.color.colorAccent)
                .duration(5000)
                .actionText("Action text")
                .actionTextColorRes(R.color.colorAccent)
                .important()
                .show();

    }


    /**
     * Returns the largest numeric level, starting from 1, so values at or below 1 yield 1:
     * ["1","3"] gives 3 and ["0"] gives 1. A null or empty list gives 2, and any non-numeric entry
     * throws NumberFormatException.
     */
    private int getLevel(List<String> levels) {
        if (levels != null && levels.size() > 0) {
            int level = 1;
            for (String l : levels) {
                if (Integer.parseInt(l) > level) {
                    level = Integer.parseInt(l);
                }
            }
            return level;

        } else return 2;
    }
}

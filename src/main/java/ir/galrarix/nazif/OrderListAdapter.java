/*
 * Renders each OrdersListModel as a card with date and time, order id and a status line, and wires
 * two buttons that open order screens. The adapter holds the caller's list and context by
 * reference, and binding turns the raw status string into one of six fixed labels. The manage
 * button passes the chosen order to OrderDetail through App.editor preferences and an int extra.
 * The detail button copies it into static GlobalData fields before opening OrderDetailNewActivity.
 */
package ir.galrarix.nazif;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {

    private Context context;
    private List<OrdersListModel> orderList;

    /**
     * Looks up the row's three text views and two buttons once per inflated row and gives all five
     * the ISans_Light typeface.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView viewer_date_time, viewer_id, order_list_viewer_payStatus;
        Button detail_btn_detail_order, detail_btn_manage_order;

        public MyViewHolder(View view) {
            super(view);

            viewer_date_time = (TextView) view.findViewById(R.id.order_list_viewer_date_time);
            viewer_id = (TextView) view.findViewById(R.id.order_list_viewer_id);
            order_list_viewer_payStatus = (TextView) view.findViewById(R.id.order_list_viewer_payStatus);
            detail_btn_detail_order = (Button) view.findViewById(R.id.detail_btn_detail_order);
            detail_btn_manage_order = (Button) view.findViewById(R.id.detail_btn_manage_order);

            viewer_id.setTypeface(App.ISans_Light);
            viewer_date_time.setTypeface(App.ISans_Light);
            order_list_viewer_payStatus.setTypeface(App.ISans_Light);
            detail_btn_detail_order.setTypeface(App.ISans_Light);
            detail_btn_manage_order.setTypeface(App.ISans_Light);
        }
    }

    public OrderListAdapter(List<OrdersListModel> orderList, Context context) {
        this.orderList = orderList;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_list_row_new, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final OrdersListModel order = orderList.get(position);
        // A null or empty time shows the date alone. Otherwise only the first two colon-separated
        // parts are kept, so a time of 14:30:00 shows as the date followed by " - 14:30". A
        // non-empty time must contain at least one colon.
        if (order.getOrder_time() == null || order.getOrder_time().equals("")) {
            holder.viewer_date_time.setText(order.getOrder_date());
        } else {
            String[] time = order.getOrder_time().split(":");
            holder.viewer_date_time.setText(order.getOrder_date() + " - " + time[0] + ":" + time[1]);
        }

        holder.viewer_id.setText("کد سفارش : " + order.getOrder_id());
        // String.valueOf turns a null reference into the text "null", so this first test catches
        // both a missing status and the literal string "null". Both get the same label as code 0.
        if (String.valueOf(order.getOrder_status()).equals("null") || order.getOrder_status() == null || order.getOrder_status().length() == 0) {
            holder.order_list_viewer_payStatus.setText(" وضعیت سفارش : در انتظار پذیرش");
        } else {
            int status = Integer.parseInt(order.getOrder_status());
            // Codes 0 to 5 each set their own label. Any other number matches no case and leaves
            // the view's previous text.
            switch (status) {
                case 0://new
                    holder.order_list_viewer_payStatus.setText(" وضعیت سفارش : در انتظار پذیرش");
                    break;
                case 1://accept
                    holder.order_list_viewer_payStatus.setText(" وضعیت سفارش : پذیرفته شده");
                    break;
                case 2://goTo
                    holder.order_list_viewer_payStatus.setText(" وضعیت سفارش : حرکت به سمت محل کار");
                    break;
                case 3://doing
                    holder.order_list_viewer_payStatus.setText(" وضعیت سفارش : در حال انجام کار");
                    break;
                case 4://end
                    holder.order_list_viewer_payStatus.setText(" وضعیت سفارش : پایان یافته");
                    break;
                case 5://cancel
                    holder.order_list_viewer_payStatus.setText(" وضعیت سفارش : لغو شده");
                    break;
            }
        }


        holder.detail_btn_manage_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so OrderDetail can read these keys as soon as it
                // starts. The time key joins date and time with a space.
                App.editor.putInt("selected_order", orderList.get(position).getOrder_id());
                App.editor.putString("selected_order_job", orderList.get(position).getOrder_name());
                App.editor.putString("selected_order_time", orderList.get(position).getOrder_date() + " " + orderList.get(position).getOrder_time());
                App.editor.putString("selected_order_state", orderList.get(position).getOrder_status());
                App.editor.commit();
                Intent Detail = new Intent(App.context, OrderDetail.class);

                // Uses the same null and empty handling as the status label: such a status is sent
                // as 0, and any other is parsed to int.
                Detail.putExtra("EXTRA_ORDER_STATUS", String.valueOf(order.getOrder_status()).equals("null") || order.getOrder_status().length() == 0 ? 0 : Integer.parseInt(order.getOrder_status()));
                context.startActivity(Detail);
            }
        });


        holder.detail_btn_detail_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These values reach OrderDetailNewActivity through static GlobalData fields. They
                // are read from the list at click time, using the bound position.
                GlobalData.selectedOrderId = orderList.get(position).getOrder_id();
                GlobalData.orderName = orderList.get(position).getOrder_name();
                GlobalData.orderDate = orderList.get(position).getOrder_date();
                GlobalData.orderTime = orderList.get(position).getOrder_time();
                GlobalData.orderAddress = orderList.get(position).getOrder_address();
                GlobalData.pay_type = orderList.get(position).getPay_type();

                Intent Detail = new Intent(App.context, OrderDetailNewActivity.class);
                Detail.putExtra("stat", 0);
                context.startActivity(Detail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }
}

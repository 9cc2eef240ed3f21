package ir.galrarix.nazif;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The payment receipt ("resid") of a paid order, opened from OrderDetailNewActivity's receipt
 * link, which is shown only for paid orders. The caller passes the order id as the int extra
 * "order_id"; the rest is what the order detail screen already holds: the service name and date
 * in GlobalData and the price and address it cached in App.preferences.
 */
public class resid extends AppCompatActivity {

    private TextView viewer_order_id, viewer_service, viewer_date, viewer_address, viewer_price;
    private Button btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resid_activity);
        includeViews();
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());

        // Falls back to GlobalData.selectedOrderId when the extra is missing.
        int order_id = getIntent().getIntExtra("order_id", GlobalData.selectedOrderId);

        viewer_order_id.setText("کد سفارش : " + order_id);
        // Null when no order detail was opened in this process; the line is hidden rather than
        // showing "null".
        if (GlobalData.orderName != null) {
            viewer_service.setText("خدمت : " + GlobalData.orderName);
        } else {
            viewer_service.setVisibility(View.GONE);
        }
        if (GlobalData.orderDate != null) {
            String date = GlobalData.orderDate;
            // The time is appended only when non-empty, giving "<date> - 10:00".
            if (GlobalData.orderTime != null && !GlobalData.orderTime.equals("")) {
                date += " - " + GlobalData.orderTime;
            }
            viewer_date.setText("تاریخ : " + date);
        } else {
            viewer_date.setVisibility(View.GONE);
        }
        // The empty default hides the address line when nothing was cached.
        String address = App.preferences.getString("order_address", "");
        if (!address.equals("")) {
            viewer_address.setText("آدرس : " + address);
        } else {
            viewer_address.setVisibility(View.GONE);
        }
        // A missing key shows as 0.
        viewer_price.setText("مبلغ پرداخت شده : " + FormatHelper.slicePrice(App.preferences.getString("order_price", "0")) + " تومان");

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain finish returns to the order detail screen below.
                finish();
            }
        });
    }

    private void includeViews() {
        viewer_order_id = findViewById(R.id.resid_viewer_order_id);
        viewer_service = findViewById(R.id.resid_viewer_service);
        viewer_date = findViewById(R.id.resid_viewer_date);
        viewer_address = findViewById(R.id.resid_viewer_address);
        viewer_price = findViewById(R.id.resid_viewer_price);
        btn_back = findViewById(R.id.resid_btn_back);
    }
}

package ir.galrarix.nazif;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The payment receipt ("resid") of a paid order, opened from OrderDetailNewActivity's receipt
 * link, which is shown only for paid orders. The caller passes the order id as the int extra
 * "order_id"; the rest is what the order detail screen already holds: the service name, date and
 * payment type in GlobalData and the price and address it cached in App.preferences.
 */
public class resid extends AppCompatActivity {

    private LinearLayout lyt_rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildViews());

        int order_id = getIntent().getIntExtra("order_id", GlobalData.selectedOrderId);

        addRow("رسید پرداخت", "bold", 20);
        addRow("کد سفارش : " + order_id, "medium", 16);
        if (GlobalData.orderName != null) {
            addRow("خدمت : " + GlobalData.orderName, null, 16);
        }
        if (GlobalData.orderDate != null) {
            String date = GlobalData.orderDate;
            if (GlobalData.orderTime != null && !GlobalData.orderTime.equals("")) {
                date += " - " + GlobalData.orderTime;
            }
            addRow("تاریخ : " + date, null, 16);
        }
        String address = App.preferences.getString("order_address", "");
        if (!address.equals("")) {
            addRow("آدرس : " + address, null, 16);
        }
        addRow("مبلغ پرداخت شده : " + FormatHelper.slicePrice(App.preferences.getString("order_price", "0")) + " تومان", "medium", 16);
        if (GlobalData.pay_type != null) {
            addRow("روش پرداخت : " + GlobalData.pay_type, null, 16);
        }
        addRow("وضعیت پرداخت : پرداخت شده", null, 16);

        Button btn_back = new Button(this);
        btn_back.setText("بازگشت");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lyt_rows.addView(btn_back, rowParams());

        // after the rows exist, so every one of them gets the app's font
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }

    private void addRow(String text, String fontTag, int sp) {
        TextView row = new TextView(this);
        row.setTag(fontTag);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        row.setGravity(Gravity.CENTER);
        row.setText(text);
        lyt_rows.addView(row, rowParams());
    }

    private View buildViews() {
        int pad = dp(24);
        ScrollView scroll = new ScrollView(this);
        lyt_rows = new LinearLayout(this);
        lyt_rows.setOrientation(LinearLayout.VERTICAL);
        lyt_rows.setGravity(Gravity.CENTER_HORIZONTAL);
        lyt_rows.setPadding(pad, pad, pad, pad);
        scroll.addView(lyt_rows, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scroll;
    }

    private LinearLayout.LayoutParams rowParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(12);
        return params;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

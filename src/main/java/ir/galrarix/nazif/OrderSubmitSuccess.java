package ir.galrarix.nazif;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown after OrderParamTwo has registered an order. The callers pass no extras: the new order's
 * id is the one they stored in App.preferences ("created_order") and the cost the one they sent
 * (GlobalData.selectedCost). The button, like back, returns to MainActivity.
 */
public class OrderSubmitSuccess extends AppCompatActivity {

    private TextView viewer_title;
    private TextView viewer_order_id;
    private TextView viewer_cost;
    private Button btn_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildViews());
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());

        viewer_title.setText("سفارش شما با موفقیت ثبت شد");
        int order_id = App.preferences.getInt("created_order", 0);
        if (order_id > 0) {
            viewer_order_id.setText("کد سفارش : " + order_id);
        } else {
            viewer_order_id.setVisibility(View.GONE);
        }
        viewer_cost.setText("هزینه نهایی سفارش : " + FormatHelper.slicePrice(GlobalData.selectedCost + "") + " تومان");

        btn_home.setText("بازگشت به صفحه اصلی");
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMain();
            }
        });
    }

    @Override
    public void onBackPressed() {
        openMain();
    }

    private void openMain() {
        Intent Main = new Intent(this, MainActivity.class);
        // reuses a MainActivity left in the back stack instead of stacking a second one
        Main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(Main);
        finish();
    }

    private View buildViews() {
        int pad = dp(24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);

        viewer_title = new TextView(this);
        viewer_title.setTag("bold");
        viewer_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        viewer_title.setGravity(Gravity.CENTER);
        root.addView(viewer_title, row());

        viewer_order_id = new TextView(this);
        viewer_order_id.setTag("medium");
        viewer_order_id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        viewer_order_id.setGravity(Gravity.CENTER);
        root.addView(viewer_order_id, row());

        viewer_cost = new TextView(this);
        viewer_cost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        viewer_cost.setGravity(Gravity.CENTER);
        root.addView(viewer_cost, row());

        btn_home = new Button(this);
        root.addView(btn_home, row());
        return root;
    }

    private LinearLayout.LayoutParams row() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(16);
        return params;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

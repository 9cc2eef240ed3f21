package ir.galrarix.nazif;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown after OrderParamTwo has registered an order. The callers pass no extras: the new order's
 * id is the one they stored in App.preferences ("created_order") and the cost the one they sent
 * (GlobalData.selectedCost). The button, like back, returns to MainActivity.
 */
public class OrderSubmitSuccess extends AppCompatActivity {

    private TextView viewer_order_id;
    private TextView viewer_cost;
    private Button btn_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_submit_success);
        includeViews();
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());

        // The default 0 hides the code line when no order id was stored.
        int order_id = App.preferences.getInt("created_order", 0);
        if (order_id > 0) {
            viewer_order_id.setText("کد سفارش : " + order_id);
        } else {
            viewer_order_id.setVisibility(View.GONE);
        }
        // Reads the static GlobalData.selectedCost as the order screen left it; nothing is passed
        // to this activity.
        viewer_cost.setText("هزینه نهایی سفارش : " + FormatHelper.slicePrice(GlobalData.selectedCost + "") + " تومان");

        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMain();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity as well, not to the order form that opened this screen.
        openMain();
    }

    private void openMain() {
        Intent Main = new Intent(this, MainActivity.class);
        // reuses a MainActivity left in the back stack instead of stacking a second one
        Main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(Main);
        // finish closes this screen even when CLEAR_TOP found no MainActivity to clear down to.
        finish();
    }

    private void includeViews() {
        viewer_order_id = findViewById(R.id.success_viewer_order_id);
        viewer_cost = findViewById(R.id.success_viewer_cost);
        btn_home = findViewById(R.id.success_btn_home);
    }
}

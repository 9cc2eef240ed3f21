/*
 * Lets the user type an amount and opens the server's payment page for it in a browser, with
 * order_id=0 and pay_type=3 fixed. onCreate wires the views before attaching the click handler,
 * because click reads pay. Back goes to MainActivity.
 */
package ir.galrarix.nazif;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class CreditActivity extends AppCompatActivity {
    Button pay;
    EditText credit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_activity);
        styler();
        includeViews();
        click();
    }

    private void click() {
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent browserIntent =
                        new Intent(Intent.ACTION_VIEW).setData(Uri.parse
                                (GlobalData.BaseURL + "api/pay.php?amount=" + Integer.parseInt(credit.getText().toString()) + "&user_id=" +App.preferences.getInt("id",0)+ "&order_id=0&pay_type=3"));
                startActivity(browserIntent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen; MainActivity is then started explicitly.
        super.onBackPressed();

        Intent Home = new Intent(App.context, MainActivity.class);
        startActivity(Home);
        finish();
    }

    private void includeViews() {
        pay = findViewById(R.id.btn_pay);
        credit = findViewById(R.id.input_credit);

    }
    private void styler() {

        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }
}

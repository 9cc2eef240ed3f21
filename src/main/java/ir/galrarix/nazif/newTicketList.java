/*
 * Presents a support screen with two actions. One opens the ticket list screen; the other opens
 * the phone dialer prefilled with a support number read from shared preferences.
 */
package ir.galrarix.nazif;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

public class newTicketList extends AppCompatActivity {

    Toolbar toolBar;
    Button btn_ticket;
    TextView txtToolbr;
    Button btn_call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ticket_list);


        btn_ticket=(Button)findViewById(R.id.btn_ticket);
        btn_call=(Button)findViewById(R.id.btn_call);

        txtToolbr=findViewById(R.id.txtToolbr);
        txtToolbr.setTypeface(App.ISans_Light);

        btn_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built with the application context but launched through this
                // activity's startActivity, so no new-task flag is needed.
                Intent Message =new Intent(App.context, ir.galrarix.nazif.TicketList.class);
                startActivity(Message);
            }
        });

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the dialer and needs no call permission. When the
                // sphone preference is missing, the built-in fallback number is used.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+App.preferences.getString("sphone","02100000000")));
                startActivity(intent);
            }
        });

    }
}

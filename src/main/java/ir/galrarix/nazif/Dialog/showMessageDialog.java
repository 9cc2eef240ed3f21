/*
 * Shows a single message in a dialog with one close button. The text is passed to the constructor,
 * kept in messageT and written into the TextView during onCreate, after persianizer has walked the
 * layout.
 */
package ir.galrarix.nazif.Dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ir.galrarix.nazif.R;
import ir.galrarix.nazif.UIHelper;

public class showMessageDialog extends Dialog {
    public Activity activity;
    public Dialog d;
    TextView message;
    Button close;
    public String messageT;
    public showMessageDialog(Activity a,String message) {
        super(a);
        this.activity = a;
        // This is read only when onCreate runs, which happens the first time the dialog is shown;
        // changing messageT later does not change the text already on screen.
        this.messageT = message;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.showmessage_dialog);

        persianizer();
        includeViews();
        click();

    }


    private void click() {

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    private void includeViews() {
        //include------------------------------
        close = findViewById(R.id.close);
        message = findViewById(R.id.message);


        message.setText(messageT);

    }



    private void persianizer() {
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }
}

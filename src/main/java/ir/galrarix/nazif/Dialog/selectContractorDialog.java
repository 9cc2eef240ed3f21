/*
 * Offers two contractor choices and records the outcome in GlobalData.contractor_selection_type.
 * The contractor_my button writes "self" at once. The contractor_nazif button opens
 * allowChangeContractorLevel, which sets the type and allow_very_good only when one of its own
 * buttons is pressed. Either button dismisses this dialog.
 */
package ir.galrarix.nazif.Dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import ir.galrarix.nazif.GlobalData;
import ir.galrarix.nazif.R;
import ir.galrarix.nazif.UIHelper;

public class selectContractorDialog extends Dialog {
    public Activity activity;
    public Dialog d;
    private Button contractor_nazif;
    private Button contractor_my;

    public selectContractorDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.selectcontractor_dialog);

        persianizer();
        includeViews();
        click();


    }


    private void click() {

            contractor_nazif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    allowChangeContractorLevel levelChanger = new allowChangeContractorLevel(activity);
                    // The follow-up dialog gets a transparent window background and ignores
                    // touches outside it, so only its buttons or Back can close it.
                    levelChanger.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    levelChanger.setCanceledOnTouchOutside(false);
                    levelChanger.show();
                      // The follow-up is shown before this dialog is dismissed. It was built on
                      // the activity, not on this dialog, so it stays up after this one closes.
                      dismiss();
                }
            });

            contractor_my.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This path leaves allow_very_good untouched, so a value from an earlier
                    // choice can remain in GlobalData.
                    GlobalData.contractor_selection_type ="self";
                    dismiss();

                }
            });


    }

    private void includeViews() {
        //include----------------------------
        contractor_nazif = findViewById(R.id.contractor_nazif);
        contractor_my = findViewById(R.id.contractor_my);

    }

    private void persianizer() {
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }

}

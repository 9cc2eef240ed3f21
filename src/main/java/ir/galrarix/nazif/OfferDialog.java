/*
 * Shows a one-button dialog announcing a first-order discount whose percentage comes from the
 * public offer field. onCreate builds an untitled window, applies UIHelper.persianizer to the
 * whole view tree, fills the message text and wires the button to dismiss the dialog.
 */
package ir.galrarix.nazif;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class OfferDialog extends Dialog {

    public Activity activity;
    public Dialog dialog;
    private Button btn_done;
    private TextView viewer_quest;
    public String offer ;

    public OfferDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.offer_dialog);
        persianizer();
        includeViews();
        click();
    }

    private void click() {
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void includeViews() {
        btn_done = (Button)findViewById(R.id.offer_dialog_btn_done);
        viewer_quest = (TextView)findViewById(R.id.cancel_dialog_viewer_quest);
        // offer is read only here, when the dialog is first shown, so it must be set before
        // show(); if it is left unset, the text contains "null".
        viewer_quest.setText("شما در حال ثبت اولین سفارش خود در نظیف هستید.به همین خاطر تیم نظیف یک تخفیف " + offer + " درصدی برای شما در نظر گرفته. امیدواریم که از خدمات ما لذت ببرید");
    }

    private void persianizer() {
        UIHelper.persianizer((ViewGroup) this.getWindow().getDecorView());
    }
}

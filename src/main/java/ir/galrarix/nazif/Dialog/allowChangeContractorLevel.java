/*
 * Asks a fixed yes/no question and stores the answer in shared GlobalData fields. onCreate sets up
 * a title-less window on the reused cancel_dialog layout, runs persianizer over the view tree,
 * finds the views and replaces the question text, then attaches the button listeners. Both buttons
 * set contractor_selection_type to the same value and close the dialog. They differ only in
 * allow_very_good, "1" for yes and "0" for no.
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

import ir.galrarix.nazif.GlobalData;
import ir.galrarix.nazif.R;
import ir.galrarix.nazif.UIHelper;

public class allowChangeContractorLevel extends Dialog {
    public Activity activity;
    public Dialog d;
    private Button btn_yes;
    private Button btn_no;
    private TextView cancel_dialog_viewer_quest;

    public allowChangeContractorLevel(Activity a) {
        super(a);
        this.activity = a;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cancel_dialog);

        persianizer();
        includeViews();
        click();


    }


    private void click() {


        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the dialog is closed with Back instead, neither listener runs, so both
                // GlobalData fields keep their earlier values.
                GlobalData.allow_very_good="0";
                GlobalData.contractor_selection_type="nazif";
                dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalData.allow_very_good="1";
                GlobalData.contractor_selection_type="nazif";
                dismiss();
            }
        });
    }

    private void includeViews() {
        //include----------------------------
        btn_no = findViewById(R.id.cancel_dialog_btn_no);
        btn_yes = findViewById(R.id.cancel_dialog_btn_yes);
        cancel_dialog_viewer_quest = findViewById(R.id.cancel_dialog_viewer_quest);

        // This replaces whatever text the reused cancel_dialog layout carries, so the same layout
        // can serve this question.
        cancel_dialog_viewer_quest.setText("آیا در صورت تکمیل ظرفیت سطح عالی ، به نظیف اجازه تخصیص پیمانکار در سطح خیلی خوب به همراه کاهش هزینه را می دهید ؟");
    }

    private void persianizer() {
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }

}

/*
 * Yes/No dialog whose only result is the shared preference "cancel", committed through App.editor.
 * onCreate resets it to 0, No writes 0 and Yes writes 1, and both buttons then dismiss. Closing
 * the dialog any other way leaves 0, so callers must read the preference after dismissal instead
 * of waiting for a callback.
 */
package ir.galrarix.nazif;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class CancelDialog extends Dialog {

  public Activity activity;
  public Dialog d;
  private Button btn_no, btn_yes;

  public CancelDialog(Activity a) {
    super(a);
    this.activity = a;

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.cancel_dialog);
    persianizer();
    // Reset on creation, so a Yes from an earlier showing never carries over; commit writes
    // synchronously.
    App.editor.putInt("cancel",0);
    App.editor.commit();
    includeViews();
    click();
  }

  private void click() {
    btn_no.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        App.editor.putInt("cancel",0);
        App.editor.commit();
        CancelDialog.this.dismiss();
      }
    });
    btn_yes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 1 is the only value meaning the user confirmed.
        App.editor.putInt("cancel",1);
        App.editor.commit();
        CancelDialog.this.dismiss();
      }
    });
  }

  private void includeViews() {
    btn_no = (Button) findViewById(R.id.cancel_dialog_btn_no);
    btn_yes = (Button) findViewById(R.id.cancel_dialog_btn_yes);
  }

  /**
   * Persianizes the whole window decor view.
   */
  private void persianizer() {
    ViewGroup vg = (ViewGroup) this.getWindow().getDecorView();
    UIHelper.persianizer(vg);
  }
}

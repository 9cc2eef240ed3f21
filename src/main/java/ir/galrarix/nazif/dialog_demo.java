/*
 * A two-button dialog whose confirm button opens this app's page in an app store. The store and
 * link are chosen by BuildConfig.FLAVOR: the "prodCafe" and "uat" flavors use one store and every
 * other flavor uses another. If no installed app can handle the store link, startActivity throws
 * ActivityNotFoundException. The catch block then opens a web address for the same flavor group in
 * a browser instead. Every path that starts an activity also dismisses the dialog.
 */
package ir.galrarix.nazif;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class dialog_demo extends Dialog {

    public Activity activity;
    public Dialog d;
    private TextView dialog_info,dialog_title;
    private Button btn_yes,btn_no;
    public dialog_demo(Activity a) {
        super(a);
        this.activity = a;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_demo);
        // The views exist only after setContentView, so the lookup runs after it and click wiring
        // after the lookup.
        includeViews();
        click();
    }

    private void click() {

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store to open depends on the build flavor; falls back to a web page when no store app is installed
                try {
                    if ("prodCafe".equals(BuildConfig.FLAVOR) || "uat".equals(BuildConfig.FLAVOR)) {

                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("bazaar://details?id=ir.galrarix.nazif"));
                        // setPackage restricts the intent to that one store app; if it is not
                        // installed, startActivity throws and the catch below takes over.
                        intent.setPackage("com.farsitel.bazaar");
                        getContext().startActivity(intent);
                        dismiss();

                    } else {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        // No package is set here, so any app registered for this link scheme may
                        // handle it.
                        intent.setData(Uri.parse("myket://details?id=ir.galrarix.nazif"));
                        getContext().startActivity(intent);
                        dismiss();

                    }
                } catch (ActivityNotFoundException e) {

                    if ("prodCafe".equals(BuildConfig.FLAVOR) || "uat".equals(BuildConfig.FLAVOR)) {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://nazif.example/website"));
                        getContext().startActivity(browserIntent);
                        dismiss();

                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://myket.ir/app/ir.galrarix.nazif"));
                        getContext().startActivity(browserIntent);
                        dismiss();

                    }


                }
            }
        });

    }

    /**
     * Both buttons use the medium typeface and both texts use the light one.
     */
    private void includeViews() {
        btn_no = (Button) findViewById(R.id.dialog_cancel);
        btn_no.setTypeface(App.ISans_Medium);

        btn_yes = (Button) findViewById(R.id.dialog_ok);
        btn_yes.setTypeface(App.ISans_Medium);
        dialog_info = (TextView) findViewById(R.id.dialog_info);
        dialog_info.setTypeface(App.ISans_Light);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        dialog_title.setTypeface(App.ISans_Light);
    }

    private void persianizer() {
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }
}

/*
 * Shows a summary of the order being built, read entirely from GlobalData: job type and hours,
 * contractor gender, visit date and time, payment method with final cost, and address. Edit only
 * closes the dialog, while done asks the owning OrderParamTwo screen to create the order and then
 * closes. The activity passed in must therefore be an OrderParamTwo, and GlobalData must already
 * hold every selection before the dialog is shown.
 */
package ir.galrarix.nazif;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.golovin.fluentstackbar.FluentSnackbar;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

public class orderDetailDialog extends Dialog {

    public FluentSnackbar mFluentSnackbar;
    public Activity activity;
    public TextView time, gender, date_time_work, pay_method, address, paziraee, contrat;
    public Button order_detail_dialog_btn_done, order_detail_dialog_btn_edit;

    public orderDetailDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the dialog then has no title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.order_detail_dialog);


        // Views are looked up before setup runs, because setup writes into the fields assigned
        // here.
        includeViews();
        setup();

    }

    private void includeViews() {
        mFluentSnackbar = FluentSnackbar.create(activity);

        time = findViewById(R.id.time);
        gender = findViewById(R.id.gender);
        date_time_work = findViewById(R.id.date_time_work);
        pay_method = findViewById(R.id.pay_method);
        address = findViewById(R.id.address);
        paziraee = findViewById(R.id.paziraee);
        contrat = findViewById(R.id.contrat);
        order_detail_dialog_btn_edit = findViewById(R.id.order_detail_dialog_btn_edit);
        order_detail_dialog_btn_done = findViewById(R.id.order_detail_dialog_btn_done);


        time.setTypeface(App.ISans_Light);
        gender.setTypeface(App.ISans_Light);
        date_time_work.setTypeface(App.ISans_Light);
        pay_method.setTypeface(App.ISans_Light);
        address.setTypeface(App.ISans_Light);
        paziraee.setTypeface(App.ISans_Light);
        contrat.setTypeface(App.ISans_Light);


        order_detail_dialog_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // createOrd runs before dismiss. The cast throws ClassCastException if the dialog was
        // opened from any other activity.
        order_detail_dialog_btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderParamTwo) activity).createOrd();
                dismiss();
            }
        });
    }

    private void setup() {
        // These two rows are always hidden in this dialog.
        paziraee.setVisibility(View.GONE);
        contrat.setVisibility(View.GONE);
        String pay_type = "";
        // Pay type codes 1 to 3 map to three labels; any other value leaves the label empty.
        if (GlobalData.selected_pay_type == 1) {
            pay_type = "نقدی";
        } else if (GlobalData.selected_pay_type == 2) {
            pay_type = "اعتباری";
        } else if (GlobalData.selected_pay_type == 3) {
            pay_type = "آنلاین";
        }
        // The gender label starts as the same text as code 1, so unknown codes display as that
        // choice; codes 0 and 2 map to the other two labels.
        String genderText = "مرد";
        if (GlobalData.OrderSelectedSex == 0) {
            genderText = "زن";
        } else if (GlobalData.OrderSelectedSex == 1) {
            genderText = "مرد";
        } else if (GlobalData.OrderSelectedSex == 2) {
            genderText = "مهم نیست";
        }


        String work = "";
        // Job ids 1 to 5 each get a title. Id 5 shows no required hours, id 4 appends the catering
        // name, and any other id leaves the time row unset.
        if (GlobalData.selected_job_id == 1) {
            work = "نظافت منزل";
            time.setText("نوع کار:  "
                    + work + "\n\n"+ "زمان مورد نیاز:  " + FormatHelper.toPersianNumber(String.valueOf(GlobalData.selectedTime)) + "  ساعت");
        } else if (GlobalData.selected_job_id == 2) {
            work = "نظافت راه پله ساعتی";
            time.setText("نوع کار:  "
                    + work  + "\n\n"+"زمان مورد نیاز:  " + FormatHelper.toPersianNumber(String.valueOf(GlobalData.selectedTime)) + "  ساعت");
        } else if (GlobalData.selected_job_id == 5) {
            work = "نظافت راه پله کنتراتی";
            time.setText("نوع کار:  "
                    + work);
        } else if (GlobalData.selected_job_id == 3) {
            work = "نظافت شرکت";
            time.setText("نوع کار:  "
                    + work  + "\n\n"+ "زمان مورد نیاز:  "+ FormatHelper.toPersianNumber(String.valueOf(GlobalData.selectedTime)) + "  ساعت" );
        } else if (GlobalData.selected_job_id == 4) {
            work = "پذیرایی";
            time.setText("نوع کار:  "
                    + work + " - "+GlobalData.catering_Name + "\n\n"+ "زمان مورد نیاز:  "+ FormatHelper.toPersianNumber(String.valueOf(GlobalData.selectedTime)) + "  ساعت"  );
        }


        gender.setText("جنسیت پیمانکار: " + genderText);

        PersianCalendar pd = new PersianCalendar();
        // The date must be three dash-separated numbers and the time at least two colon-separated
        // parts. Fewer parts throw ArrayIndexOutOfBoundsException, and non-numeric date parts
        // throw NumberFormatException.
        String[] date_selected = GlobalData.choosed_date3.split("-");
        String[] time_selected = GlobalData.selectedtiming.split(":");
        pd.set(Integer.valueOf(date_selected[0]), Integer.valueOf(date_selected[1]), Integer.valueOf(date_selected[2]));


        // The shown date is converted from the stored string by HelperCalendar.g2j, and the hour
        // and minute are shown in Persian digits.
        date_time_work.setText("تاریخ حضور: " + HelperCalendar.g2j(GlobalData.choosed_date3)
                + "\n\n"+"ساعت حضور: " + FormatHelper.toPersianNumber(time_selected[0]) + ":" + FormatHelper.toPersianNumber(time_selected[1]));

        // The cost digits are converted to Persian first, then grouped by slicePrice.
        pay_method.setText("روش پرداخت: " + pay_type +"\n\n"+"    هزینه نهایی:  " + FormatHelper.slicePrice(""+  FormatHelper.toPersianNumber(String.valueOf(GlobalData.selectedCost)))  +"  تومان" );
        address.setText("آدرس: " + GlobalData.selectedAddress);


    }
}

/*
 * Shows a title-less dialog with one help text, picked by the caller-set status number, and a
 * close view that dismisses it. The constructor only stores the activity. The layout, view
 * lookups, font and text choice all happen in onCreate, which runs includeViews before setup
 * because setup writes into the text view that includeViews finds. The text is picked only once,
 * when the dialog is created, so status must be set before the dialog is first shown.
 */
package ir.galrarix.nazif;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.golovin.fluentstackbar.FluentSnackbar;

public class guideDialog extends Dialog {
    /**
     * Kept from the constructor so includeViews can build the snackbar helper against the hosting
     * activity rather than the dialog.
     */
    public Activity activity;
    public TextView guide_text;
    public LinearLayout close;
    /**
     * Static, so it is shared by every instance and replaced each time any of these dialogs runs
     * includeViews.
     */
    public static FluentSnackbar mFluentSnackbar;
    /**
     * Picks the help text in setup. Values 1 to 7 each set a text, while the default 0 or any
     * other number leaves whatever text the layout provides. It is a boxed Integer, so setting it
     * to null makes the first comparison in setup throw a NullPointerException.
     */
    public Integer status = 0;

    public guideDialog(Activity a) {
        super(a);
        this.activity = a;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guide_dialog);
        // The views are looked up before setup runs because setup writes into guide_text; running
        // them in the other order would call setText on a null field.
        includeViews();
        setup();
    }

    private void includeViews() {
        mFluentSnackbar = FluentSnackbar.create(activity);
        guide_text = (TextView) findViewById(R.id.guide_text);
        close = (LinearLayout) findViewById(R.id.close);


        // Replaces the layout's font with the light font held statically on App, so App must have
        // set it before any dialog is created.
        guide_text.setTypeface(App.ISans_Light);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; nothing is passed back to the activity, and
                // status keeps its value.
                dismiss();
            }
        });
    }

    // Shows the help text of the screen selected by status
    private void setup() {
        // Comparing the Integer with an int literal unboxes it, so the match is by number; for
        // example, status 4 fails the first three tests and sets the fourth text.
        if (status == 1) {
            guide_text.setText("کار مورد نظر خود را انتخاب و گزینه مرحله بعدی را بزنید تا به مراحل بعد بروید ؛ در مراحل بعد با انتخاب جنسیت پیمانکار و تعیین تاریخ و ساعت حضور و زمان موردنیاز هزینه سفارش محاسبه می گردد");
        } else if (status == 2) {
            guide_text.setText("تعداد طبقات ساختمان و تعداد واحد در هر طبقه را مشخص نمایید و یکی از گزینه های کنتراتی یا ساعتی را انتخاب نمایید \n" +
                    "با انتخاب راه پله کنتراتی ، جزییات موارد درخواستی را وارد نمایید تا هزینه سفارش محاسبه گردد ؛ توجه فرمایید که  اطلاعات واردشده ، شرح وظایف پیمانکار می باشد و زمان انجام کار ملاک قرار نمی گیرد\n" +
                    "با انتخاب راه پله ساعتی ، با مشخص کردن سایر موارد خدمات ، زمان موردنیاز جهت انجام کار به شما پیشنهاد داده می شود و شما میتوانید در مرحله بعد ساعت پیشنهادی ما را کاهش یا افزایش دهید و هزینه سفارش به ازای ساعت موردنیاز محاسبه می گردد.\n" +
                    "توجه فرمایید که جهت تمیز کردن دیوارها ، گزینه راه پله ساعتی را انتخاب نمائید و همچنین زمان مورد نیاز برای دیوارشویی هر طبقه را حداقل یک ساعت در نظر بگیرید");
        } else if (status == 3) {
            guide_text.setText("نوع مراسم خود را انتخاب و گزینه مرحله بعدی را بزنید\n" +
                    "مهمانی خانوادگی ؛ فامیلی ، دوستانه و ...\n" +
                    "جشن ؛ جشن تولد ، نامزدی ، عروسی و ...\n" +
                    "همایش ؛ جلسات ، شرکتی ، نمایشگاهی و ...\n" +
                    "سوگواری ؛ ختم ، ترحیم ، نذری و ...");
        } else if (status == 4) {
            guide_text.setText("زمان مورد نیاز :\n" +
                    "دراین قسمت شما می توانید بر اساس نیاز خود ، زمان موردنیاز را انتخاب نمایید ؛ توجه فرمایید که حداقل زمان ورودی برای پیمانکار خانم ۴ساعت و برای پیمانکار آقا ۳ ساعت می باشد\n" +
                    "تعیین جنسیت پیمانکار :\n" +
                    "دراین قسمت جنسیت پیمانکار مورد نیاز خود را انتخاب نمایید ؛ توجه فرمایید که با انتخاب پیمانکار خانم ، حضور حداقل یک خانم در هنگام انجام کار الزامی بوده و هزینه سفارش ۱۰ درصد افزایش می یابد\n" +
                    "لیست نظیف کاران :\n" +
                    "در این قسمت اگر پیمانکار خاصی مدنظر می باشد از لیست نظیف کار انتخاب نمایید تا زمانهای قابل رزرو ایشان جهت انتخاب نمایش داده شود ؛ توجه فرمایید که پیمانکاران فعالی که قبلا به شما خدمات داده و یا شما در لیست نظیف کاران از بخش منو به صورت دستی اضافه کرده اید قابل نمایش می باشند\n" +
                    "تعیین تاریخ و زمان :\n" +
                    "در این قسمت می توانید تاریخ و زمان مدنظرتان جهت حضور نظیف کار را تا ۳۰ روز آینده تعیین نمایید");
        } else if (status == 5) {
            guide_text.setText("سطح بندی :\n" +
                    "پیمانکاران بعد از دوره آموزش براساس سابقه ، امتیاز و ارزیابی سطح بندی شده اند و شما می توانید سطح پیمانکار مدنظرتان را انتخاب نمایید ؛ توجه فرمایید که با تغییر سطح ، هزینه سفارش کاهش و افزایش می یابد و در صورتی که پیمانکار خاصی از لیست نظیف کاران انتخاب شود سطح پیمانکار خودکار انتخاب شده و قابل تغییر نیست\n" +
                    "کد تخفیف : \n" +
                    "در این قسمت کد تخفیف ارائه شده توسط نظیف را وارد نمایید و گزینه بررسی را بزنید تا مبلغ تخفیف اعمال شود و از تخفیفات ارائه شده بهره مند شوید\n" +
                    "توضیحات :\n" +
                    "در این قسمت توضیحات خاصی که باید در زمان تخصیص پیمانکار یا در حین انجام کار لحاظ شود را وارد نمایید مانند : داشتن حیوان خانگی ، شستشوی فرش و مبل ، دیوارشویی و ...\n" +
                    "روش پرداخت :\n" +
                    "در این قسمت می توانید با انتخاب یکی از روشهای پرداخت ؛ نقدی ، اعتباری و آنلاین هزینه سفارش را پرداخت و تسویه نمایید");
        } else if (status == 6) {
            guide_text.setText("گزینه ثبت آدرس جدید را بزنید ؛ اطلاعات آدرس ، شماره تماس و راهنمای آدرس را وارد کرده و موقعیت جغرافیایی خود را انتخاب و بر روی گزینه ثبت آدرس کلیک نمائید تا ثبت شوند ؛ آدرس ثبت شده را انتخاب نمائید\n" +
                    " \n" +
                    "قابل ذکر است که به صورت خودکار و قبل از ثبت سفارش ، به آدرس هایی که دسترسی به وسیله نقلیه عمومی جهت حضور پیمانکار مشکل است مبلغی بابت ایاب و ذهاب به هزینه خدمات اضافه می\u200cشود");
        } else if (status == 7) {
            guide_text.setText("اطلاعات آدرس و شماره تماس را وارد کرده و موقعیت جغرافیایی خود را انتخاب و بر روی گزینه ثبت آدرس کلیک نمایید تا ثبت شوند ؛ آدرس ثبت شده را انتخاب نمایید");
        }
    }

}

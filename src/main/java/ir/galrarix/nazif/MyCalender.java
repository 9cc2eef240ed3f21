/*
 * Converts Gregorian dates given as text into Jalali dates. It first counts the days since
 * 2000-01-01, then steps that many days forward from the Jalali start 1378/10/11, one day at a
 * time. A style number then picks the output format. The class also gives weekday names for a date
 * in English, in Persian, or as a number, and maps month numbers to English abbreviations.
 * Everything is static, and the base fields are public and mutable, so changing them shifts every
 * later conversion.
 */
package ir.galrarix.nazif;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyCalender
{
    /**
     * This Gregorian day is day 0 for calculateingTimeInDays, paired with the Jalali base date
     * below.
     */
    public static int BaseGYear=2000;
    public static int BaseGMonth=1;
    public static int BaseGDay=1;

    public static int BaseJYear=1378;
    public static int BaseJMonth=10;
    /**
     * This is the zero-based form of BaseJMonth (10 becomes 9).
     */
    public static int BaseJMonthIndex=9;
    public static int BaseJDay=11;
    public static int[] Jmonths = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};
    /**
     * February is listed as 28; calculateingTimeInDays ignores this entry and picks 28 or 29
     * itself.
     */
    public static int[] gmonths = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    public static String[] JmonthName = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
public static  String[] GmonthName={"Jan","feb","Mar","Apr","May","Jun","Jul","Aug", "Sep", "Oct", "Nov","Dec"};


    /**
     * Style 1 gives "yyyy/MM/dd" with zero padding, 2 gives the day, Persian month name and year,
     * 3 to 5 give the year, month or day alone, and any other style gives "". The work grows
     * linearly with the number of days since the base.
     */
    public static String GtoJ(String gergurianDat,int style)
    {
        int pastTime=calculateingTimeInDays(gergurianDat);
        int j_month=BaseJMonth;
        int j_year=BaseJYear;
        int j_day=BaseJDay;
        int j_month_index=BaseJMonthIndex;
        // Each pass adds one day. Months 1 to 6 roll over after 31, months 7 to 11 after 30, and
        // month 12 after 30 when j_year % 4 == 3 (otherwise after 29), starting a new year. For
        // example, "2000-01-21" gives 20 days, and day 11 of month 10 reaches 31 on the 20th step,
        // giving 1378/11/01.
        for (int i=0;i<pastTime;i++){

            if (j_month>0&&j_month<7){
                j_day++;
                if (j_day>31)
                {
                    j_month++;
                    j_day=1;

                }
            }else  if (j_month>6&&j_month<12){
                j_day++;
                if (j_day>30){
                    j_month++;
                    j_day=1;
                }

            }else if (j_month==12){
                j_day++;
                if (j_year%4==3){
                    if (j_day>30){
                        j_year++;
                        j_month=1;
                        j_day=1;
                    }
                }else{
                    if (j_day>29){
                        j_year++;
                        j_month=1;
                        j_day=1;
                    }
                }
            }
        }

        switch (style){

            case 1:
                // Months and days under 10 get a leading zero, so year 1378, month 11, day 1
                // becomes "1378/11/01".
                if (j_month<10)
                {
                    if (j_day<10)
                        return j_year+"/0"+j_month+"/0"+j_day;
                    else
                        return j_year+"/0"+j_month+"/"+j_day;
                }else
                {
                    if (j_day<10)
                        return j_year+"/"+j_month+"/0"+j_day;
                    else
                        return j_year+"/"+j_month+"/"+j_day;
                }
            case 2:
                // Months are 1-based here, so 1 maps to JmonthName[0].
                return j_day+" "+JmonthName[j_month-1]+" "+"ماه "+j_year;
            case 3:
                return ""+j_year;
            case 4:
                return""+j_month;
            case 5:
                return""+j_day;

        }


        return"";
    }

    /**
     * The year is read from characters 0 to 3, the month from 5 to 6 and the day from 8 to 9, as
     * in "2004-03-01"; separators are not checked. A shorter string throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    private static int calculateingTimeInDays(String gergurianDat)
    {
        String SendYear=gergurianDat.substring(0, 4);
        String SendMonth=gergurianDat.substring(5, 7);
        String SendDay=gergurianDat.substring(8, 10);
        int yearsPast=Integer.parseInt(SendYear);
        int MonthPast=Integer.parseInt(SendMonth);
        int DaysPast=Integer.parseInt(SendDay);
        int dayspast=0;
        int YearDest=yearsPast-BaseGYear;
        int startYear=BaseGYear;
        // Every year divisible by 4 counts as 366 days, and startYear ends equal to the target
        // year for the February check below.
        for (int i=0;i<YearDest;i++) {
            if (startYear%4==0) {
                dayspast+=366;
            }else  {
                dayspast+=365;
            }
            Log.i("Calender", dayspast+" Days Past");
            startYear++;
        }
        // Whole months before the given one are added, with index 1 (February) taking 29 or 28.
        // For "2004-03-01", the years 2000 to 2003 give 1461 days, January and February give 31 +
        // 29 = 60, and day 1 adds 0, for 1521.
        for (int i=0;i<MonthPast-1;i++){
          if (i!=1){
            dayspast+=gmonths[i];
          }else
          {
              if (startYear%4==0){
                  dayspast+=29;
              }else
              {
                  dayspast+=28;
              }
          }
        }

        Log.i("Calender", dayspast+" Days Past");
        // The base day itself is day 0, so the first of a month adds nothing.
        dayspast+=DaysPast-1;

        Log.i("Calender", dayspast+" Days Past");
        return dayspast;

    }

    /**
     * The date is parsed with the given pattern in the default locale. If parsing fails, mDate
     * stays null and styles 1 to 3 then throw NullPointerException.
     */
    public static String getDayOfWeek(String date, String dateFormat,int style)
    {
        Date mDate = null;
        String s = date;
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat(dateFormat);
            mDate = sdf.parse(s);


        } catch (ParseException e) {

            e.printStackTrace();
        }
        switch (style)
        {
            case 1:
                return new SimpleDateFormat("EEEE",Locale.ENGLISH).format(mDate);
            case 2:
                return toPersinaDay(new SimpleDateFormat("EEEE",Locale.ENGLISH).format(mDate));
            case 3:
                // Date.getDay gives 0 for Sunday through 6 for Saturday, in the default time zone.
                return ""+mDate.getDay();

        }

        return "";
    }

    public static String returnGMonth(int i)
    {
        // i is 1-based, so 1 gives "Jan", and a value outside 1 to 12 throws
        // ArrayIndexOutOfBoundsException.
        return GmonthName[i-1];
    }
    public static String toPersinaDay(String date){
        String date_temp=date;

        String per_day[]={"شنبه","یکشنبه","دوشنبه","سه شنبه","چهارشنبه","پنجشنبه","جمعه"};
        String eng_day[]={"Saturday","Sunday","Monday","Tuesday","Wednesday","Thursday","Friday"};

        for (int i=0;i<per_day.length;i++)
        {
            // Each English day name is replaced by the Persian name at the same index; replaceAll
            // treats the name as a regex, which these plain letters match literally.
            date_temp=date_temp.replaceAll(eng_day[i],per_day[i]);
        }

        return date_temp;
    }

}

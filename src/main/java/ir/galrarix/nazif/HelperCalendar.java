/*
 * Converts Gregorian "yyyy-MM-dd" strings to Jalali dates and moves a shared Gregorian calendar by
 * days. g2j and g2jNew parse the string into epoch milliseconds. A private converter then walks
 * month by month through the months table, starting from month index 10 of year 1348, stores the
 * result in GlobalData.day, month and year, and returns it either as Persian text or as a numeric
 * string. dayChanger moves GlobalData.cal2 using the Germonths table, and getDayOfWeek with
 * toPersinaDay gives a Persian weekday name.
 */
package ir.galrarix.nazif;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HelperCalendar {
    /**
     * Jalali month lengths. The last month has 29 days here; in leap years the conversion loop lets
     * it reach a 30th day and takes that day away when the year rolls over.
     */
    public static int[] months = {31,31,31,31,31,31,30,30,30,30,30,29};
    public static String[] month={"فروردین","اردیبهشت","خرداد","تیر","مرداد","شهریور","مهر","آبان","آذر","دی","بهمن","اسفند"};
    /**
     * Indexed by Calendar.MONTH, where 0 is January. February is listed as 28 days, and dayChanger
     * handles its 29th day separately with a Year % 4 test.
     */
    public static int[] Germonths = {31,28,31,30,31,30,31,31,30,31,30,31};

    /**
     * The converters divide by this and drop the remainder, so every time of day on the same day
     * gives the same day count.
     */
    public static final int   DAY_MS = 86400000;

    public static String g2j(String date) {
        long ms = getMilisecondsFrom(date,"yyyy-MM-dd");
        return getJalaliFromMs(ms);
    }

    /**
     * On a ParseException the stack trace is printed and 0 is returned, so a failed parse looks
     * like the epoch instant itself.
     */
    private static long getMilisecondsFrom(String date, String format) {
        if(format == null) {
            format = "yyyy-MM-dd";
        }
        long timeInMilliseconds = 0;
        String givenDateString = date;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date mDate = sdf.parse(givenDateString);
            timeInMilliseconds = mDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }


    /**
     * Worked example with ms / DAY_MS = 100: day starts at 82 in month 10 of 1348. 82 exceeds 30,
     * so day becomes 52 and month 11. 52 exceeds 29 ((1348 - 1347) % 4 is 1, so no extra day), so
     * day becomes 23, month wraps to 0 and year becomes 1349. 23 does not exceed 31, so the result
     * is day 23 of month 0, 1349.
     */
    private static String getJalaliFromMs(long ms) {
        // When the parse fails, ms is 0, so day is -18, the loop never runs, and the result is day
        // -18 of month index 10 of 1348.
        long day = (ms / DAY_MS)-18 ;
        int month = 10;
        int year = 1348;
        // Any day count that starts above zero ends between 1 and the current month's length. The
        // extra day in month 11 applies when year - 1347 is a multiple of 4.
        while (day > months[month] + (month == 11 && (year - 1347) % 4 == 0 ? 1 : 0)) {

            day -= months[month];

            month++;

            if (month == 12) {
                if ((year - 1347) % 4 == 0)
                    day -= 1;
                year++;
                month = 0;
            }

        }

        GlobalData.day = day;
        GlobalData.month = month;
        GlobalData.year = year;
        return FormatHelper.toPersianNumber(day+" "+HelperCalendar.month[month]+" ماه "+year);
    }

    private static String getJalaliFromMsNew(long ms) {
        long day = (ms / DAY_MS)-18 ;
        int month = 10;
        int year = 1348;
        while (day > months[month] + (month == 11 && (year - 1347) % 4 == 0 ? 1 : 0)) {
            day -= months[month];
            month++;
            if (month == 12) {
                if ((year - 1347) % 4 == 0)
                    day -= 1;
                year++;
                month = 0;
            }
        }
        GlobalData.day = day;
        GlobalData.month = month;
        GlobalData.year = year;
        // Adds 1 to turn the zero-based index into a month number. Parts are not zero-padded, so
        // the worked example above gives "1349-1-23".
        Integer Imonth=month+1;
        return year+"-"+Imonth+"-"+day;

    }

    public static String g2jNew(String date) {
        long ms = getMilisecondsFrom(date,"yyyy-MM-dd");
        return getJalaliFromMsNew(ms);
    }

    public static String getDayOfWeek(String date,String format){
        Date mDate = null;
        String givenDateString = date;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat(format);
            //setting mDate to given date string
            mDate = sdf.parse(givenDateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The English locale makes "EEEE" produce English day names whatever the device language,
        // and those are the names toPersinaDay matches.
        SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String dayOfTheWeek = sdf2.format(mDate);


        return toPersinaDay(dayOfTheWeek);
    }


    /**
     * Order 1 moves GlobalData.cal2 forward by step days and order 2 moves it back. Any other
     * order leaves it unchanged and returns its current date as yyyy-MM-dd.
     */
    public static String dayChanger(int order,int step){
        int Day=GlobalData.cal2.get(Calendar.DAY_OF_MONTH);
        int Month=GlobalData.cal2.get(Calendar.MONTH);
        int Year=GlobalData.cal2.get(Calendar.YEAR);
        // With step 1, January 15 becomes January 16 and January 31 becomes February 1. With a
        // larger step, Day + step can pass the month's length, and the lenient default Calendar
        // rolls the extra days into the next month.
        if(order==1){
            if(Month!=1){
                while(true){
                    // Before the last day of the month, only the day changes. On the last day, the
                    // date goes to day step of the next month.
                    if(Day<Germonths[Month]){
                        Day=Day+step;
                        break;
                    }else if(Day==Germonths[Month]){
                        if(Month==12){
                            Day=1;
                            Month=0;
                            break;
                        }else{
                            // On December 31 Month is 11, so Month becomes 12 here; the lenient
                            // Calendar turns month 12 into January of the next year.
                            Day=step;
                            Month=Month+1;
                            break;
                        }
                    }
                }
                GlobalData.cal2.set(Calendar.DAY_OF_MONTH,Day);
                GlobalData.cal2.set(Calendar.MONTH,Month);
                GlobalData.cal2.set(Calendar.YEAR,Year);
            }else if (Month==1){
                // When Year % 4 is 0, the 28th moves on to the 29th, and only a Day above 28 goes
                // into March.
                if(Year%4==0){
                    while (true){
                        if(Day<Germonths[Month]){
                            Day=Day+step;
                            break;
                        }else if(Day>=Germonths[Month]){
                            if(Day==Germonths[Month]){
                                Day=Day+step;
                                break;
                            }else if(Day>Germonths[Month]){
                                Day=step;
                                Month=Month+1;
                                break;
                            }
                        }
                    }
                }else{
                    while (true){
                        if(Day<Germonths[Month]){
                            Day=Day+step;
                            break;
                        }else if(Day==Germonths[Month]){
                            Day=step;
                            Month=Month+1;
                            break;
                        }
                    }
                }
                GlobalData.cal2.set(Calendar.DAY_OF_MONTH,Day);
                GlobalData.cal2.set(Calendar.MONTH,Month);
                GlobalData.cal2.set(Calendar.YEAR,Year);
            }
        }else if(order==2){
            // With step 1, May 1 becomes April 30 (Germonths[3] - 1 + 1) and January 1 becomes
            // December 31 of the previous year. March is handled below because its previous month
            // needs the leap test.
            if(Month!=2){
                while(true){
                    if(Day>1){
                        Day=Day-step;
                        break;
                    }else{
                        if(Day==1){
                            if(Month==0){
                                Month=11;
                                Year=Year-1;
                                Day=Germonths[Month]-step+1;
                            }else{
                                Month=Month-1;
                                Day=Germonths[Month]-step+1;
                            }
                            break;
                        }else{
                            break;
                        }
                    }
                }
                GlobalData.cal2.set(Calendar.DAY_OF_MONTH,Day);
                GlobalData.cal2.set(Calendar.MONTH,Month);
                GlobalData.cal2.set(Calendar.YEAR,Year);
            }else if(Month==2){
                // Going back one day from March 1 lands on February 29 or February 28, depending on
                // the same divisible-by-4 rule.
                if(Year%4==0){
                    while (true){
                        if(Day==1){
                            Day=30-step;
                            Month=1;
                            break;
                        }else{
                            if(Day>1){
                                Day=Day-step;
                                break;
                            }
                        }
                    }
                }else{
                    while (true){
                        if(Day==1){
                            Day=29-step;
                            Month=1;
                            break;
                        }else{
                            if(Day>1){
                                Day=Day-step;
                                break;
                            }
                        }
                    }
                }
                GlobalData.cal2.set(Calendar.DAY_OF_MONTH,Day);
                GlobalData.cal2.set(Calendar.MONTH,Month);
                GlobalData.cal2.set(Calendar.YEAR,Year);
            }
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(GlobalData.cal2.getTime());
    }


    /**
     * Replaces each English weekday name found in text with the Persian name at the same index, so
     * the two arrays must stay in matching order. Text with none of the names comes back
     * unchanged.
     */
    public static  String toPersinaDay(String text){
        String[] persianWeekDays={"شنبه","یکشنبه","دوشنبه","سه شنبه","چهارشنبه","پنجشنبه","جمعه"};
        String[] englishWeekDay={"Saturday","Sunday","Monday","Tuesday","Wednesday","Thursday","Friday"};
        String result=text;
        for (int i =0;i<persianWeekDays.length;i++){
            result=result.replaceAll(englishWeekDay[i],persianWeekDays[i]);
        }
        return result;
    }

}

// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar from the
// PersianMaterialDateTimePicker library, which is not served here. Written for this project; it
// has only the members the app calls, with a real Jalali (Persian) <-> Gregorian conversion.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

/**
 * A GregorianCalendar that also reads and writes its date in the Jalali (Solar Hijri) calendar.
 * The Persian fields are always worked out from the Gregorian date the calendar holds, so set(),
 * add() and setTimeInMillis() are reflected too. Months are zero-based (0 = Farvardin).
 *
 * The Jalali year follows the arithmetic 33-year cycle (8 leap years a cycle). It gives the same
 * dates as ICU4J's Persian calendar for every day from 1800 to 2123 (Jalali 1178 to 1502).
 */
public class PersianCalendar extends GregorianCalendar {

    private static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    /** Indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first). */
    private static final String[] WEEKDAY_NAMES = {
            "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"
    };

    /** Days in one 33-year cycle: 33 * 365 + 8 leap days. */
    private static final int CYCLE_DAYS = 12053;

    /** Shifts the Jalali year so that the leap years of a cycle fall at the right places. */
    private static final int YEAR_SHIFT = 1595;

    /** Epoch day (days since 1970-01-01) of the Jalali day count's zero, fixed by 1 Farvardin 1404 = 21 March 2025. */
    private static final long EPOCH = epochDayOfGregorian(2025, 3, 21) - daysBeforeShiftedYear(1404 + YEAR_SHIFT);

    /** Now, in the default time zone. */
    public PersianCalendar() {
        super();
    }

    /**
     * Sets the date to the given Persian day, at 00:00:00.000 of that day.
     *
     * @param persianYear  the Jalali year, e.g. 1405
     * @param persianMonth the month, zero-based (0 = Farvardin ... 11 = Esfand)
     * @param persianDay   the day of the month, from 1
     */
    public void setPersianDate(int persianYear, int persianMonth, int persianDay) {
        long day = EPOCH + daysBeforeShiftedYear(persianYear + YEAR_SHIFT)
                + daysBeforeMonth(persianMonth) + persianDay - 1;
        int[] g = gregorianOfEpochDay(day);
        clear();
        set(g[0], g[1] - 1, g[2]);
    }

    public int getPersianYear() {
        return toPersian()[0];
    }

    /** Zero-based: 0 = Farvardin ... 11 = Esfand. */
    public int getPersianMonth() {
        return toPersian()[1];
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    /** For example "شنبه  ۲۱ آذر ۱۴۰۵": weekday, day, month name and year, in Persian digits. */
    public String getPersianLongDate() {
        int[] p = toPersian();
        String weekday = WEEKDAY_NAMES[get(DAY_OF_WEEK) - 1];
        return weekday + "  " + persianDigits(p[2]) + " " + MONTH_NAMES[p[1]] + " " + persianDigits(p[0]);
    }

    /** {year, zero-based month, day} of the date this calendar holds. */
    private int[] toPersian() {
        long day = epochDayOfGregorian(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH)) - EPOCH;
        long cycles = day / CYCLE_DAYS;
        long rest = day - cycles * CYCLE_DAYS;
        int yearInCycle = 0;
        while (yearInCycle < 32 && daysBeforeYearInCycle(yearInCycle + 1) <= rest) {
            yearInCycle++;
        }
        int dayOfYear = (int) (rest - daysBeforeYearInCycle(yearInCycle));
        int year = (int) (cycles * 33 + yearInCycle) - YEAR_SHIFT;
        int month;
        int dayOfMonth;
        if (dayOfYear < 186) {
            month = dayOfYear / 31;
            dayOfMonth = dayOfYear % 31 + 1;
        } else {
            month = 6 + (dayOfYear - 186) / 30;
            dayOfMonth = (dayOfYear - 186) % 30 + 1;
        }
        return new int[]{year, month, dayOfMonth};
    }

    /** Days from the start of the count to the start of the shifted year. */
    private static long daysBeforeShiftedYear(int shiftedYear) {
        return (long) (shiftedYear / 33) * CYCLE_DAYS + daysBeforeYearInCycle(shiftedYear % 33);
    }

    /** Years 0, 4, 8, ..., 28 of each cycle are leap years (366 days). */
    private static int daysBeforeYearInCycle(int yearInCycle) {
        return 365 * yearInCycle + (yearInCycle + 3) / 4;
    }

    /** The first six months have 31 days, the next five 30, Esfand 29 or 30. */
    private static int daysBeforeMonth(int month) {
        return month < 6 ? 31 * month : 30 * month + 6;
    }

    /** Days since 1970-01-01 of a proleptic Gregorian date (month 1-12). */
    private static long epochDayOfGregorian(int year, int month, int day) {
        // Count from 1 March of year 0, so the leap day falls at the end of a counted year.
        long y = month <= 2 ? year - 1 : year;
        long era = y / 400;
        long yearOfEra = y - era * 400;
        long dayOfYear = (153 * (month > 2 ? month - 3 : month + 9) + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra - 719468;
    }

    /** {year, month 1-12, day} of a day counted from 1970-01-01. */
    private static int[] gregorianOfEpochDay(long epochDay) {
        long z = epochDay + 719468;
        long era = z / 146097;
        long dayOfEra = z - era * 146097;
        long yearOfEra = (dayOfEra - dayOfEra / 1460 + dayOfEra / 36524 - dayOfEra / 146096) / 365;
        long dayOfYear = dayOfEra - (365 * yearOfEra + yearOfEra / 4 - yearOfEra / 100);
        long mp = (5 * dayOfYear + 2) / 153;
        int day = (int) (dayOfYear - (153 * mp + 2) / 5 + 1);
        int month = (int) (mp < 10 ? mp + 3 : mp - 9);
        int year = (int) (yearOfEra + era * 400 + (month <= 2 ? 1 : 0));
        return new int[]{year, month, day};
    }

    private static String persianDigits(int number) {
        char[] chars = String.valueOf(number).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                chars[i] = (char) ('۰' + (chars[i] - '0'));
            }
        }
        return new String(chars);
    }
}

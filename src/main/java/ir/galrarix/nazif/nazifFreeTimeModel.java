/*
 * Holds one day of a contractor's free time as eighteen strings, one per start hour 7 through 24.
 * They are named like the "h7" to "h24" keys of the contractor/freeTime rows that
 * ReservationContent reads directly as JSON.
 */
package ir.galrarix.nazif;

/**
 * One day of a contractor's free time: for each start hour 7..24 the server's value for that hour
 * ("false" when it is taken).
 */
public class nazifFreeTimeModel {
    public String date;
    /**
     * Hour 24 is the last slot. In ReservationContent's check, a 3-hour order starting at 22 needs
     * hours 22, 23 and 24 free, which is the last start that still fits inside the day.
     */
    public String h7, h8, h9, h10, h11, h12, h13, h14, h15, h16, h17, h18, h19, h20, h21, h22, h23, h24;

    /**
     * After date, the arguments go in hour order. Every one is a String, so swapping two positions
     * would shift a taken hour to another slot without any compiler error.
     */
    public nazifFreeTimeModel(String date, String h7, String h8, String h9, String h10, String h11, String h12, String h13, String h14, String h15, String h16, String h17, String h18, String h19, String h20, String h21, String h22, String h23, String h24) {
        this.date = date;
        this.h7 = h7;
        this.h8 = h8;
        this.h9 = h9;
        this.h10 = h10;
        this.h11 = h11;
        this.h12 = h12;
        this.h13 = h13;
        this.h14 = h14;
        this.h15 = h15;
        this.h16 = h16;
        this.h17 = h17;
        this.h18 = h18;
        this.h19 = h19;
        this.h20 = h20;
        this.h21 = h21;
        this.h22 = h22;
        this.h23 = h23;
        this.h24 = h24;
    }

    public String getDate() {
        return date;
    }

    public String getH7() {
        return h7;
    }

    public String getH8() {
        return h8;
    }

    public String getH9() {
        return h9;
    }

    public String getH10() {
        return h10;
    }

    public String getH11() {
        return h11;
    }

    public String getH12() {
        return h12;
    }

    public String getH13() {
        return h13;
    }

    public String getH14() {
        return h14;
    }

    public String getH15() {
        return h15;
    }

    public String getH16() {
        return h16;
    }

    public String getH17() {
        return h17;
    }

    public String getH18() {
        return h18;
    }

    public String getH19() {
        return h19;
    }

    public String getH20() {
        return h20;
    }

    public String getH21() {
        return h21;
    }

    public String getH22() {
        return h22;
    }

    public String getH23() {
        return h23;
    }

    public String getH24() {
        return h24;
    }
}

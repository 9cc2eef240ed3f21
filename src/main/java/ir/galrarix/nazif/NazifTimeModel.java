package ir.galrarix.nazif;

/**
 * One start hour ("HH:mm") in the time picker. status is "true" when the hour is free and
 * "false" when it is taken; the one-argument constructor makes a free hour.
 */
public class NazifTimeModel {
    /**
     * Zero-padded ("07:00"), so text order matches time order.
     */
    public String time;
    /**
     * Text, so compare it with equals("true"), not with ==.
     */
    public String status;

    public NazifTimeModel(String time) {
        this(time, "true");
    }

    public NazifTimeModel(String time, String status) {
        this.time = time;
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}

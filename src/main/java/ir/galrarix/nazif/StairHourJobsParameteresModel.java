/*
 * Holds one hourly stair-job option: an id, a name, a hex icon code, a price and a `time` value.
 * The hour adapter reads the id, name and icon to draw and toggle a tile.
 */
package ir.galrarix.nazif;

public class StairHourJobsParameteresModel {
    public int job_id , price ;
    /**
     * A double, so the time value can be a fraction.
     */
    public double time ;
    public String job_name , job_icon;

    /**
     * `base_price` is stored in `price`, and `time` comes last among the arguments.
     */
    public StairHourJobsParameteresModel(int job_id, int base_price, String jobname, String job_icon , double time) {
        this.job_id = job_id;
        this.job_name = jobname;
        this.job_icon = job_icon;
        this.price = base_price;
        this.time = time ;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public int getJob_id() {
        return job_id;
    }

    public int getPrice() {
        return price;
    }

    public String getJob_icon() {
        return job_icon;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setPrice(int base_price) {
        this.price = base_price;
    }

    public void setJob_icon(String job_icon) {
        this.job_icon = job_icon;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }
}

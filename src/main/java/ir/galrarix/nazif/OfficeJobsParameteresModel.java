/*
 * Holds one service row for the grid: its id, name, icon code, base price and base time.
 * prepareParamsData builds these rows by index from the parallel GlobalData lists. The fields are
 * public and also have accessors.
 */
package ir.galrarix.nazif;

public class OfficeJobsParameteresModel {
    public int job_id;
    public String job_name;
    public String job_icon;
    public int price;
    public double time;

    /**
     * The argument order is id, price, name, icon, time, which differs from the field order, so
     * callers must pass the price second.
     */
    public OfficeJobsParameteresModel(int job_id, int price, String job_name, String job_icon, double time) {
        this.job_id = job_id;
        this.job_name = job_name;
        this.job_icon = job_icon;
        this.price = price;
        this.time = time;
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

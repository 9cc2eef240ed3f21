/*
 * Plain holder for one extra service in the parameter grid. prepareParamsData builds it from the
 * GlobalData lists by index, using the id, the server's base_price, the name, an icon code and the
 * server's base_time.
 */
package ir.galrarix.nazif;

public class HomeJobsParameteresModel {

    /**
     * The fields are public, so callers can change them directly as well as through the setters.
     */
    public int job_id , price ;
    public String job_name , job_icon ;
    public double time ;

    /**
     * The parameter order puts price before name.
     */
    public HomeJobsParameteresModel(int job_id, int price , String job_name, String job_icon,
                                    double time) {
        this.job_id = job_id;
        this.job_name = job_name;
        this.job_icon = job_icon;
        this.price = price ;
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
         price = base_price ;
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

/*
 * Holds one countable item of a stair contract job. It keeps an id, a name, a hex icon code, a
 * price, a current count `value`, the step `part` by which that count moves, a lower limit `base`,
 * and `price_plus`, the amount charged per unit of count. The adapter changes these objects in
 * place as the user taps the buttons.
 */
package ir.galrarix.nazif;

public class StairContratJobsParameteresModel {
    /**
     * `price` is filled from the constructor's `base_price`. `base` is a different value: the
     * count that the decrease button will not go below.
     */
    public int job_id , price , part,base;
    public String job_name , job_icon;
    public int value ;
    public int price_plus ;

    /**
     * The arguments are not in field order. `base_price` goes into `price`, `jobname` goes into
     * `job_name`, and `base` is the last argument.
     */
    public StairContratJobsParameteresModel(int job_id, int base_price, String jobname, String job_icon, int value , int price_plus , int part,int base) {
        this.job_id = job_id;
        this.job_name = jobname;
        this.value = value ;
        this.job_icon = job_icon;
        this.price = base_price;
        this.price_plus = price_plus ;
        this.part = part;
        this.base = base;
    }

    public int getValue() {
        return value;
    }
    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getJob_id() {
        return job_id;
    }

    public int getPrice() {
        return price;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getPrice_plus() {
        return price_plus;
    }

    public void setPrice_plus(int price_plus) {
        this.price_plus = price_plus;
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

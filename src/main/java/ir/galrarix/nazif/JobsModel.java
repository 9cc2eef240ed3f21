/*
 * Holds one job type's id, base price, name, icon code and description in public fields, which
 * also have getters and setters.
 */
package ir.galrarix.nazif;

public class JobsModel {
    /**
     * JobsAdapter parses job_icon as a hexadecimal code point and draws it as a single glyph.
     */
    public String job_name, job_icon, job_desc;
    public int job_id;
    public int base_price;

    public JobsModel(int job_id,int base_price, String job_name, String job_icon, String job_desc) {
        this.job_id = job_id;
        this.job_desc = job_desc;
        this.job_name = job_name;
        this.job_icon = job_icon;
        this.base_price = base_price;
    }

    /**
     * Leaves job_id and base_price at 0 and job_desc null, so in JobsAdapter such a row shows as
     * selected whenever GlobalData.selected_job_id is 0.
     */
    public JobsModel(String job_name, String job_icon) {
        this.job_name = job_name;
        this.job_icon = job_icon;
    }

    public int getJob_id() {
        return job_id;
    }

    public int getBase_price() {
        return base_price;
    }

    public String getJob_desc() {
        return job_desc;
    }

    public String getJob_icon() {
        return job_icon;
    }

    public String getJob_name() {
        return job_name;
    }


    public void setBase_price(int base_price) {
        this.base_price = base_price;
    }

    public void setJob_desc(String job_desc) {
        this.job_desc = job_desc;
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

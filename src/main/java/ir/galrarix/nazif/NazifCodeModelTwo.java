/*
 * Holds one contractor of the user's own list as public strings. Unlike NazifCodeModel it carries
 * contractor_id instead of gender and groups, and has no getter for it, so callers read that
 * public field.
 */
package ir.galrarix.nazif;

/**
 * One contractor in the user's own nazif list. The image is shown from base_url + image.
 */
public class NazifCodeModelTwo {
    public String code;
    public String name;
    public String contractor_id;
    public String base_url;
    public String image;
    public String rate;

    public NazifCodeModelTwo(String code, String name, String contractor_id, String base_url, String image, String rate) {
        this.code = code;
        this.name = name;
        this.contractor_id = contractor_id;
        this.base_url = base_url;
        this.image = image;
        this.rate = rate;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getBase_url() {
        return base_url;
    }

    public String getImage() {
        return image;
    }

    public String getRate() {
        return rate;
    }

    /**
     * This is the only setter. The other fields change only through direct assignment to the
     * public fields.
     */
    public void setRate(String rate) {
        this.rate = rate;
    }
}

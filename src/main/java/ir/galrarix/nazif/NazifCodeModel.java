/*
 * Holds one offered contractor as public strings, filled through the constructor. Gender, rate and
 * the "@"-joined group ids all stay text, so callers compare and split strings rather than
 * numbers.
 */
package ir.galrarix.nazif;

/**
 * One contractor offered by nazif code. gender "0" is female; groups holds group ids joined with
 * "@". The image is shown from base_url + image.
 */
public class NazifCodeModel {
    public String code;
    public String name;
    public String gender;
    public String groups;
    /**
     * The image address is the plain concatenation base_url + image, so any separator between the
     * two must already be part of one of them.
     */
    public String base_url;
    public String image;
    public String rate;

    public NazifCodeModel(String code, String name, String gender, String groups, String base_url, String image, String rate) {
        this.code = code;
        this.name = name;
        this.gender = gender;
        this.groups = groups;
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

    public String getGender() {
        return gender;
    }

    public String getGroups() {
        return groups;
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
     * This is the only setter. The other fields change after construction only by assigning the
     * public fields directly.
     */
    public void setRate(String rate) {
        this.rate = rate;
    }
}

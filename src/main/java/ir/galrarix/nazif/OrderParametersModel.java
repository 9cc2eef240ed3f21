/*
 * Holds one parameter name, the text that OrdesParametersAdapter shows for a row.
 */
package ir.galrarix.nazif;

public class OrderParametersModel {

    public String param_name;

    public OrderParametersModel(String param_name) {
        this.param_name = param_name;
    }

    public String getParam_name() {
        return param_name;
    }

    public void setParam_name(String param_name) {
        this.param_name = param_name;
    }
}

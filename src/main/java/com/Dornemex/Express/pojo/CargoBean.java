package com.Dornemex.Express.pojo;

import java.io.Serializable;

/**
 * One cargo choice: a label shown as a tag and the cargo name.
 */
public class CargoBean implements Serializable {
    private String label;
    private String cargo;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }
}

/*
 * Serializable wrapper holding one ArrayList of CargoBean items; getData() returns the stored list
 * itself, or null if it was never set.
 */
package com.Dornemex.Express.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class TempCargosBean implements Serializable {
    private ArrayList<CargoBean> data;

    public ArrayList<CargoBean> getData() {
        return data;
    }

    public void setData(ArrayList<CargoBean> data) {
        this.data = data;
    }
}

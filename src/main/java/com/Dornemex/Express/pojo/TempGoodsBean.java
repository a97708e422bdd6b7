/*
 * Serializable wrapper holding one ArrayList of GoodsBean items; getData() returns the stored list
 * itself, or null if it was never set.
 */
package com.Dornemex.Express.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class TempGoodsBean implements Serializable {
    private ArrayList<GoodsBean> data;

    public ArrayList<GoodsBean> getData() {
        return data;
    }

    public void setData(ArrayList<GoodsBean> data) {
        this.data = data;
    }

}

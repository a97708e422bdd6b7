/*
 * Adds a list of PendOrderBean items and an int total to whatever BaseData holds; total is stored
 * on its own and is not derived from the list size.
 */
package com.eltara.kd100app.pojo.resp.pendorder;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.Dornemex.Express.pojo.resp.pendorder.PendOrderBean;

import java.util.List;

public class PendOrderList extends BaseData {
    private List<PendOrderBean> data;
    private int total;

    public List<PendOrderBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<PendOrderBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

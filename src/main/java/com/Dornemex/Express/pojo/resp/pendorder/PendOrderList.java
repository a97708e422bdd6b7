/*
 * Groups a list of PendOrderBean records with a separate total and extends BaseData; total is
 * stored independently and never checked against the list size.
 */
package com.Dornemex.Express.pojo.resp.pendorder;

import com.Dornemex.Express.pojo.resp.BaseData;

import java.util.List;

public class PendOrderList extends BaseData{

    private int total;
    private List<PendOrderBean> data;

    public int getTotal() {
        return total;
    }

    public List<PendOrderBean> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<PendOrderBean> data) {
        this.data = data;
    }
}

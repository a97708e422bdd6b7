/*
 * Pairs a list of AvailableBatchCompBean entries with an int batchOrderCount. The getter and
 * setter pass the list reference straight through, so changes made through getCapacityList alter
 * this object's list.
 */
package com.Dornemex.Express.pojo.resp;

import java.util.List;

public class AvailableBatchCompListBean {

    private List<AvailableBatchCompBean> capacityList;
    private int batchOrderCount;

    public int getBatchOrderCount() {
        return batchOrderCount;
    }

    public List<AvailableBatchCompBean> getCapacityList() {
        return capacityList;
    }

    public void setBatchOrderCount(int batchOrderCount) {
        this.batchOrderCount = batchOrderCount;
    }

    public void setCapacityList(List<AvailableBatchCompBean> capacityList) {
        this.capacityList = capacityList;
    }

}

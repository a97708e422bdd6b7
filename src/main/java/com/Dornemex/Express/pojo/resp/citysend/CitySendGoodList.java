/*
 * Response holder that adds a list of strings and an integer maxWeight to BaseData. It has only
 * plain getters and setters and does no checks.
 */
package com.Dornemex.Express.pojo.resp.citysend;

import com.Dornemex.Express.pojo.resp.BaseData;

import java.util.List;

public class CitySendGoodList extends BaseData {
    private List<String> data;
    private int maxWeight;

    public List<String> getData() {
        return data;
    }

    public int getMaxWeight() {
        return maxWeight;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setMaxWeight(int maxWeight) {
        this.maxWeight = maxWeight;
    }
}

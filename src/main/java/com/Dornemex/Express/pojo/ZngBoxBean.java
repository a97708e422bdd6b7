/*
 * Models a response with a long status, a message and a list of SpecialCourierBean items, the same
 * shapes QueryMktBean uses for its status, message and data fields.
 */
package com.Dornemex.Express.pojo;

import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;

import java.util.List;

public class ZngBoxBean {
    private List<SpecialCourierBean> data;
    private String message;
    /**
     * A primitive long, so a response without status reads as 0.
     */
    private long status;

    public List<SpecialCourierBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getStatus() {
        return status;
    }

    public void setData(List<SpecialCourierBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}

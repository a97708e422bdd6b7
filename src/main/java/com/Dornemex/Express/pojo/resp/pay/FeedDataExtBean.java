/*
 * Holds a price total, a list of fee line items of the same type FeedDetailBean uses, and a
 * payment status string, all through plain getters and setters. FeedDetailBean keeps a list of
 * these in data_ext.
 */
package com.Dornemex.Express.pojo.resp.pay;

import java.util.List;

public class FeedDataExtBean {
    private double totalprice;
    private List<FeedDetailBean.FeedDetailDataBean> data;
    private String paystatus;

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public List<FeedDetailBean.FeedDetailDataBean> getData() {
        return data;
    }

    public void setData(List<FeedDetailBean.FeedDetailDataBean> data) {
        this.data = data;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }
}

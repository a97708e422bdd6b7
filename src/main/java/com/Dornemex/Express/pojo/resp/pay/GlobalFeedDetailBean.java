/*
 * Carries a fee-detail response. It holds a status code and message, the original price, the
 * actual, charged and volume weights, the text of the volume-weight rule, and the fee line items.
 * The weights are floats while the price is a double, so callers that mix them in arithmetic get
 * double results.
 */
package com.Dornemex.Express.pojo.resp.pay;

import java.util.List;

/**
 * 账单详情
 */
public class GlobalFeedDetailBean {

    private int status;
    private String message;
    private double originalprice;
    private float actualWeight;
    private float feeWeight;
    private float volumeWeight;
    private String volumeWeightRule;
    /**
     * The element type is borrowed from FeedDetailBean; the setter keeps the given list reference
     * as is.
     */
    private List<FeedDetailBean.FeedDetailDataBean> data;

    public float getActualWeight() {
        return actualWeight;
    }

    public List<FeedDetailBean.FeedDetailDataBean> getData() {
        return data;
    }

    public float getFeeWeight() {
        return feeWeight;
    }

    public String getMessage() {
        return message;
    }

    public double getOriginalprice() {
        return originalprice;
    }

    public int getStatus() {
        return status;
    }

    public float getVolumeWeight() {
        return volumeWeight;
    }

    public String getVolumeWeightRule() {
        return volumeWeightRule;
    }

    public void setActualWeight(float actualWeight) {
        this.actualWeight = actualWeight;
    }

    public void setData(List<FeedDetailBean.FeedDetailDataBean> data) {
        this.data = data;
    }

    public void setFeeWeight(float feeWeight) {
        this.feeWeight = feeWeight;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOriginalprice(double originalprice) {
        this.originalprice = originalprice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVolumeWeight(float volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    public void setVolumeWeightRule(String volumeWeightRule) {
        this.volumeWeightRule = volumeWeightRule;
    }
}

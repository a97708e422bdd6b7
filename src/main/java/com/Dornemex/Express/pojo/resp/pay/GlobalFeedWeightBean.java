/*
 * Holds the weight figures given for a fee: actual, chargeable and volume weight, plus the
 * volume-weight rule as text. Each float is stored exactly as set, and nothing here computes
 * feeWeight from the other weights, so every value must be set by the caller.
 */
package com.Dornemex.Express.pojo.resp.pay;

public class GlobalFeedWeightBean {
    private float actualWeight; //实际重量
    private float feeWeight;    //计费重量
    private float volumeWeight;
    /**
     * Free text kept beside volumeWeight; no code here reads or applies it.
     */
    private String volumeWeightRule;

    public float getActualWeight() {
        return actualWeight;
    }

    public float getFeeWeight() {
        return feeWeight;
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

    public void setFeeWeight(float feeWeight) {
        this.feeWeight = feeWeight;
    }

    public void setVolumeWeight(float volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    public void setVolumeWeightRule(String volumeWeightRule) {
        this.volumeWeightRule = volumeWeightRule;
    }
}

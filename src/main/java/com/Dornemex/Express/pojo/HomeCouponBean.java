/*
 * Holds one coupon's display values as a Serializable, so it can go through Java serialization,
 * including inside HomePopupCouponBean's lists.
 */
package com.Dornemex.Express.pojo;

import java.io.Serializable;

public class HomeCouponBean implements Serializable {
    private String cardType;
    private String cardTypeName;
    /**
     * A long keeps the full range of the value; nothing here converts or checks it.
     */
    private long endTimestamp;
    private String notice;
    private String sub_title;
    /**
     * A float holds fee amounts as approximate binary values, so compare them with a tolerance
     * rather than ==.
     */
    private float topLimitFee;

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public String getNotice() {
        return notice;
    }

    public String getSub_title() {
        return sub_title;
    }

    public float getTopLimitFee() {
        return topLimitFee;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTopLimitFee(float topLimitFee) {
        this.topLimitFee = topLimitFee;
    }
}

/*
 * Carries one coupon's fields as strings, each with a plain getter and setter that does no parsing
 * or checking. No serialVersionUID is declared, so the serialized version is computed from the
 * class shape, and adding, removing or renaming fields stops older streams from being read.
 */
package com.Dornemex.Express.pojo.resp;

import java.io.Serializable;

//优惠券信息
public class UnLogicHomeCouponBean implements Serializable {
    private String card_type_mame;
    private String orderType;
    private String sub_title;
    private String title;
    /**
     * Stored as text, so any arithmetic or comparison needs the caller to parse it and handle null
     * or malformed input first.
     */
    private String top_limit;
    private String top_limit_fee;
    private String useabletime;

    public String getCard_type_mame() {
        return card_type_mame;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getTop_limit() {
        return top_limit;
    }

    public String getTop_limit_fee() {
        return top_limit_fee;
    }

    public String getUseabletime() {
        return useabletime;
    }

    public void setCard_type_mame(String card_type_mame) {
        this.card_type_mame = card_type_mame;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop_limit(String top_limit) {
        this.top_limit = top_limit;
    }

    public void setTop_limit_fee(String top_limit_fee) {
        this.top_limit_fee = top_limit_fee;
    }

    public void setUseabletime(String useabletime) {
        this.useabletime = useabletime;
    }
}

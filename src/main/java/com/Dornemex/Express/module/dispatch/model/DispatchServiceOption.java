/*
 * Serializable Gson model for one service type a carrier offers. It holds a type code and display
 * name, price and timing text, a nested price detail, and a checked flag.
 * ExpressBrandServiceLoader returns lists of these.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务类型信息
 * ExpressBrandServiceLoader 用到
 */
public class DispatchServiceOption implements Serializable {
    @SerializedName("serviceType")
    private String serviceType;
    @SerializedName("serviceTypeName")
    private String serviceTypeName;

    //价格文案
    @SerializedName("priceText")
    private String priceText;

    //时效文案
    @SerializedName("timeText")
    private String timeText;

    /**
     * This field is non-transient, so a non-null priceInfo must itself be serializable for Java
     * serialization of this object to succeed.
     */
    @SerializedName("priceInfo")
    private PriceDetailBean2 priceInfo;
    /**
     * The field has no annotation, so Gson maps it by its own name. It starts false and is toggled
     * through setChecked.
     */
    private boolean checked;
    public PriceDetailBean2 getPriceInfo() {
        return priceInfo;
    }
    public void setPriceInfo(PriceDetailBean2 priceInfo) {
        this.priceInfo = priceInfo;
    }
    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }
}

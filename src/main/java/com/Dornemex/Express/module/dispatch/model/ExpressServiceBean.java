/*
 * Serializable Gson model for one service option. It holds a type code, a display name, ready-made
 * price and time texts, a nested PriceInfoBean with the price breakdown, and a client-side checked
 * flag.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * description: 展示各个寄送快递的网络与对应价格
 */
public class ExpressServiceBean implements Serializable {

    @SerializedName("serviceType")
    private String serviceType;
    @SerializedName("serviceTypeName")
    private String serviceTypeName;
    @SerializedName("priceText")
    private String priceText;
    @SerializedName("timeText")
    private String timeText;

    /**
     * Java serialization of this class also requires PriceInfoBean to be Serializable, which it
     * is.
     */
    @SerializedName("priceInfo")
    private PriceInfoBean priceInfo;
    /**
     * Selection state set by client code. As a non-transient field it is written by Java
     * serialization along with the mapped fields.
     */
    private boolean checked;

    public PriceInfoBean getPriceInfo() {
        return priceInfo;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getTimeText() {
        return timeText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPriceInfo(PriceInfoBean priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

}

/*
 * Holds one city-send order response as parsed by Gson: the "detail" JSON object fills the order
 * details and "citySents" fills the courier details, on top of the fields inherited from BaseData.
 */
package com.Dornemex.Express.module.citysendorder.model;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.Dornemex.Express.pojo.resp.order.citysend.CitySendOrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.CitySents;
import com.google.gson.annotations.SerializedName;

/**
 * 订单信息
 */
public class CitySentOrderInfo extends BaseData {

    /**
     * 订单信息
     */
    @SerializedName("detail")
    private CitySendOrderInfoBean orderInfo;

    /**
     * 快递员信息
     */
    @SerializedName("citySents")
    private CitySents citySents;


    /**
     * Null when the response carries no "detail" object.
     */
    public CitySendOrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(CitySendOrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public CitySents getCitySents() {
        return citySents;
    }

    public void setCitySents(CitySents citySents) {
        this.citySents = citySents;
    }
}

/*
 * Response payload for one order that groups three nested objects: the order detail, the courier
 * carrying it and marketing info. Each is read from its own JSON key and is null when that key is
 * absent.
 */
package com.Dornemex.Express.module.globalsentsorder.model;

import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.google.gson.annotations.SerializedName;
import com.jalravex.httplib.bean.BaseData;

public class GlobalOrderInfo extends BaseData {

    /**
     * Read from the key "detail" rather than "orderInfo", while the getter and setter follow the
     * field name.
     */
    @SerializedName("detail")
    private GlobalOrderInfoBean orderInfo;//order详情
    /**
     * The JSON key is the all-lowercase "courierinfo".
     */
    @SerializedName("courierinfo")
    private CourierInfo courierInfo;//承运快递员信息
    @SerializedName("mktInfo")
    private MarketInfo marketInfo;//营销信息

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public GlobalOrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(GlobalOrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }

    public void setCourierInfo(CourierInfo courierInfo) {
        this.courierInfo = courierInfo;
    }
}

/*
 * Holds one dispatch-order response. Gson fills the five annotated fields from the keys detail,
 * courierinfo, mktInfo, dispatchinfo and cashinfo, and getters and setters expose them.
 */
package com.Dornemex.Express.module.dispatchorder.model;

import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.google.gson.annotations.SerializedName;
import com.jalravex.httplib.bean.BaseData;

import java.io.Serializable;

public class DispatchOrderInfo extends BaseData implements Serializable{
    @SerializedName("detail")
    private OrderInfoBean orderInfo;
    @SerializedName("courierinfo")
    private CourierInfo courierInfo;
    @SerializedName("mktInfo")
    private MarketInfo marketInfo;
    @SerializedName("dispatchinfo")
    private SpecialCourierBean dispatchInfo;
    @SerializedName("cashinfo")
    private CashInfo cashinfo;

    private boolean isOffline = false;

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }


    /**
     * dispatchInfo is the only field without a setter, so it is filled only by Gson or another
     * reflective write.
     */
    public SpecialCourierBean getDispatchInfo() {
        return dispatchInfo;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }

    public void setCourierInfo(CourierInfo courierInfo) {
        this.courierInfo = courierInfo;
    }

    public CashInfo getCashinfo() {
        return cashinfo;
    }

    public void setCashinfo(CashInfo cashinfo) {
        this.cashinfo = cashinfo;
    }
}

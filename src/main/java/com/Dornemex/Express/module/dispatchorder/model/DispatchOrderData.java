/*
 * Holds a dispatch order response that Gson fills from JSON, grouping the dispatch details,
 * market, order, courier and cash sections under the keys given by each field's annotation, plus a
 * modified flag that callers read and set.
 */
package com.Dornemex.Express.module.dispatchorder.model;

import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.google.gson.annotations.SerializedName;
import com.jalravex.httplib.bean.BaseData;

public class DispatchOrderData extends BaseData {

    //调度详情
    @SerializedName("dispatchinfo")
    private SpecialCourierBean specialCourier;
    //商城信息
    @SerializedName("mktInfo")
    private MarketInfo marketInfo;
    //订单信息
    @SerializedName("detail")
    private OrderInfoBean orderInfo;
    //收派人员信息
    @SerializedName("courierinfo")
    private CourierInfo courierInfo;
    /**
     * Cash section of the order, read from the "cashinfo" key.
     */
    @SerializedName("cashinfo")
    private CashInfo cashInfo;
    //是否有修改订单信息
    private boolean modified = false;


    public CashInfo getCashInfo() {
        return cashInfo;
    }

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }

    /**
     * This class has no setter for this field, so it is filled only during deserialization.
     */
    public SpecialCourierBean getSpecialCourier() {
        return specialCourier;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    /**
     * Starts false and changes only through setModified or a "modified" key in the JSON, since the
     * field has no annotation and keeps its own name.
     */
    public boolean isModified() {
        return modified;
    }

    public void setCashInfo(CashInfo cashInfo) {
        this.cashInfo = cashInfo;
    }

    public void setCourierInfo(CourierInfo courierInfo) {
        this.courierInfo = courierInfo;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }
}

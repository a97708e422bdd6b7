/*
 * Response body for one dispatch order, extending BaseData and parsed by Gson, that groups the
 * market, order detail, courier, dispatch and cash sections under their JSON keys.
 * DispatchOrderViewModel.bindDetail copies the first four sections into its own fields, while the
 * cash section is read only through getCashInfo.
 */
package com.Dornemex.Express.module.dispatchorder.model;

import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.google.gson.annotations.SerializedName;
import com.jalravex.httplib.bean.BaseData;

public class DispatchOrderDetail extends BaseData {

    @SerializedName("mktInfo")
    private MarketInfo marketInfo;
    @SerializedName("detail")
    private OrderInfoBean orderDetail;
    @SerializedName("courierinfo")
    private CourierInfo courierInfo;
    /**
     * Mapped from "dispatchinfo" and given a getter but no setter, so only parsing fills it.
     */
    @SerializedName("dispatchinfo")
    private SpecialCourierBean dispatchInfo;
    /**
     * Raw price, status, remaining time and description, with the price converted for display by
     * CashInfo.getFormattedPrice.
     */
    @SerializedName("cashinfo")
    private CashInfo cashInfo;

    public SpecialCourierBean getDispatchInfo() {
        return dispatchInfo;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public OrderInfoBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderInfoBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }

    public void setCourierInfo(CourierInfo courierInfo) {
        this.courierInfo = courierInfo;
    }

    public CashInfo getCashInfo() {
        return cashInfo;
    }

    public void setCashInfo(CashInfo cashInfo) {
        this.cashInfo = cashInfo;
    }

}

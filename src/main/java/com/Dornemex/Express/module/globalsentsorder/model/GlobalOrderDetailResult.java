/*
 * Holds the parsed response of the global order detail request. The order body, the courier data
 * and the market data are kept side by side so one call delivers all three.
 * GlobalOrderHelper.updateFrom reads this object.
 */
package com.Dornemex.Express.module.globalsentsorder.model;

import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.google.gson.annotations.SerializedName;
import com.jalravex.httplib.bean.BaseData;

/**
 * Gson fills each field from its serialized key: detail, courierinfo or mktInfo. A key absent from
 * the response leaves its field null, and updateFrom copies that null as is.
 */
public class GlobalOrderDetailResult extends BaseData {

    /**
     * 订单详情主体
     */
    @SerializedName("detail")
    private GlobalOrderInfoBean detail;

    /**
     * 揽件人信息
     */
    @SerializedName("courierinfo")
    private CourierInfo courierInfo;

    /**
     * 市场订单相关信息
     */
    @SerializedName("mktInfo")
    private MarketInfo marketInfo;

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public GlobalOrderInfoBean getDetail() {
        return detail;
    }

    public void setCourierInfo(CourierInfo courierInfo) {
        this.courierInfo = courierInfo;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public void setDetail(GlobalOrderInfoBean detail) {
        this.detail = detail;
    }
}

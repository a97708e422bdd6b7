/*
 * Gson-mapped response body that bundles three parts of one global order: market info under
 * "mktInfo", the order detail under "detail" and courier info under "courierinfo".
 * GlobalOrderViewHelper.applyDetail copies all three into its own fields, so a key missing from
 * the response leaves the matching field, and then that helper field, null.
 */
package com.Dornemex.Express.module.globalsentsorder.model;

import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.google.gson.annotations.SerializedName;
import com.jalravex.httplib.bean.BaseData;

public class GlobalOrderDetail extends BaseData {
    /**
     * The Java name differs from the JSON key, so renaming the field is safe but changing the
     * annotation value breaks mapping.
     */
    @SerializedName(value = "mktInfo")
    private MarketInfo marketInfo;

    @SerializedName(value = "detail")
    private GlobalOrderInfoBean detail;

    /**
     * The key is all lower case, unlike the camel-case keys above, and must match the response
     * exactly.
     */
    @SerializedName("courierinfo")
    private CourierInfo courierInfo;

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public GlobalOrderInfoBean getDetail() {
        return detail;
    }

    public void setDetail(GlobalOrderInfoBean detail) {
        this.detail = detail;
    }

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }

    public void setCourierInfo(CourierInfo courierInfo) {
        this.courierInfo = courierInfo;
    }
}

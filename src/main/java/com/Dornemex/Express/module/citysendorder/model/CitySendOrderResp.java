/*
 * Gson-mapped body of the order-info request. The "detail" field carries the order and "citySents"
 * carries the market data, and CitySendOrderModel.setOrderData copies both into the model. Other
 * fields come from BaseData.
 */
package com.Dornemex.Express.module.citysendorder.model;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.Dornemex.Express.pojo.resp.order.citysend.CitySendOrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.CitySents;
import com.google.gson.annotations.SerializedName;

public class CitySendOrderResp extends BaseData {

    @SerializedName("detail")
    private CitySendOrderInfoBean detail;

    @SerializedName("citySents")
    private CitySents citySents;

    public CitySendOrderInfoBean getDetail() {
        return detail;
    }

    public void setDetail(CitySendOrderInfoBean detail) {
        this.detail = detail;
    }

    public CitySents getCitySents() {
        return citySents;
    }

    public void setCitySents(CitySents citySents) {
        this.citySents = citySents;
    }
}

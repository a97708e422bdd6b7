/*
 * Gson-mapped response carrying a city-send order's detail and its citySents data, on top of the
 * fields inherited from BaseData.
 */
package com.Dornemex.Express.module.citysendorder.model;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.Dornemex.Express.pojo.resp.order.citysend.CitySendOrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.CitySents;
import com.google.gson.annotations.SerializedName;

public class CitySendOrderResult extends BaseData {

    /**
     * The SerializedName keys must match the JSON names exactly; a key missing from the response
     * leaves its field null, and the getters return it as is.
     */
    @SerializedName("detail")
    private CitySendOrderInfoBean detail;
    @SerializedName("citySents")
    private CitySents citySents;

    public CitySents getCitySents() {
        return citySents;
    }

    public CitySendOrderInfoBean getDetail() {
        return detail;
    }

    public void setCitySents(CitySents citySents) {
        this.citySents = citySents;
    }

    public void setDetail(CitySendOrderInfoBean detail) {
        this.detail = detail;
    }


}

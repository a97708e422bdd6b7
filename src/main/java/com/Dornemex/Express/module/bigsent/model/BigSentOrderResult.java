/*
 * Gson response for the large-express offer query: the "data" array maps to the dispatch offers
 * and the "data1" object maps to a discount description.
 */
package com.Dornemex.Express.module.bigsent.model;

import com.Dornemex.Express.module.dispatch.model.DispatchService;
import com.Dornemex.Express.pojo.resp.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BigSentOrderResult extends BaseData {
    @SerializedName("data")
    private List<DispatchService> dispatchOrders;
    @SerializedName("data1")
    private DiscountInfo discountInfo;

    public List<DispatchService> getDispatchOrders() {
        return dispatchOrders;
    }

    public void setDispatchOrders(List<DispatchService> dispatchOrders) {
        this.dispatchOrders = dispatchOrders;
    }

    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    /**
     * Holds only the text read from the "discountDesc" key; Gson leaves desc null when the key is
     * absent from the response.
     */
    public static class DiscountInfo {
        @SerializedName("discountDesc")
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

}

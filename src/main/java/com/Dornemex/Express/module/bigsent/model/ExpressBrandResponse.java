/*
 * Gson-mapped response model that carries a list of express brand entries under the JSON key
 * "data" and a discount description object under "data1", adding both to whatever BaseData maps.
 */
package com.Dornemex.Express.module.bigsent.model;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpressBrandResponse extends BaseData {

    @SerializedName("data")
    private List<ExpressBrandBean> data;
    /**
     * The JSON key "data1", not the field name, is what fills discountInfo, so renaming the field
     * leaves parsing unchanged.
     */
    @SerializedName("data1")
    private DiscountInfo discountInfo;

    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    public List<ExpressBrandBean> getData() {
        return data;
    }

    public void setData(List<ExpressBrandBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can build it without an outer ExpressBrandResponse instance.
     */
    public static class DiscountInfo{

        @SerializedName("discountDesc")
        private String discountDesc;

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }
    }
}

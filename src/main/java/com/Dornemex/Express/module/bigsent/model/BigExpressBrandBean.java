/*
 * Gson response model extending BaseData: the "data" key maps to a list of ExpressBrandBean, and
 * "data1" maps to a BigExtraData holding one discount description string.
 */
package com.Dornemex.Express.module.bigsent.model;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BigExpressBrandBean extends BaseData {

    @SerializedName("data")
    private List<ExpressBrandBean> data;

    @SerializedName("data1")
    private BigExtraData data1;


    public List<ExpressBrandBean> getData() {
        return data;
    }

    public void setData(List<ExpressBrandBean> data) {
        this.data = data;
    }

    public BigExtraData getData1() {
        return data1;
    }

    public void setData1(BigExtraData data1) {
        this.data1 = data1;
    }

    /**
     * Nested model for the "data1" object; if the key is absent, Gson leaves data1 null, so
     * callers of getData1 must check for null.
     */
    public static class BigExtraData {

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

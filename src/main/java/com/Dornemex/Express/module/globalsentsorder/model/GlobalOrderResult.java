/*
 * Gson-mapped result holding an address text, a total price kept as a string and a list of
 * GoodsItem read from the "data" key. Each GoodsItem supplies its own name, count and price, and
 * this class does no arithmetic on them.
 */
package com.Dornemex.Express.module.globalsentsorder.model;

import com.google.gson.annotations.SerializedName;
import com.jalravex.httplib.bean.BaseData;

import java.util.List;

public class GlobalOrderResult extends BaseData {

    @SerializedName(value = "addressInfo")
    private String addressInfo;

    /**
     * Kept as the raw string from the response and never parsed here, so callers must handle empty
     * or non-numeric values themselves.
     */
    @SerializedName(value = "totalprice")
    private String totalPrice;

    /**
     * Null when the response has no "data" key; Gson does not supply an empty list.
     */
    @SerializedName(value = "data")
    private List<GoodsItem> orders;

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<GoodsItem> getOrders() {
        return orders;
    }

    public void setOrders(List<GoodsItem> orders) {
        this.orders = orders;
    }
}

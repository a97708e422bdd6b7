/*
 * Response payload for declaration data, holding an address string, a total price string and the
 * list of DeclarationBean items read from the "data" key, alongside whatever BaseData carries.
 */
package com.Dornemex.Express.module.globalsentsorder.model;

import com.google.gson.annotations.SerializedName;
import com.jalravex.httplib.bean.BaseData;

import java.util.List;

public class DeclarationInfoBean extends BaseData {

    @SerializedName("addressInfo")
    private String addressInfo;
    @SerializedName("totalprice")
    private String totalprice;
    /**
     * Gson leaves this null when the response has no "data" key, so check it before iterating.
     */
    @SerializedName("data")
    private List<DeclarationBean>data;

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public List<DeclarationBean> getData() {
        return data;
    }

    public void setData(List<DeclarationBean> data) {
        this.data = data;
    }
}

/*
 * Gson response body for the country list, extending BaseData. It carries two CountryBean lists
 * read from the "hot" and "data" keys, and either list stays null when its key is absent.
 */
package com.Dornemex.Express.module.address.globaladdress.model;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryData extends BaseData {

    @SerializedName("hot")
    private List<CountryBean> hot;
    @SerializedName("data")
    private List<CountryBean> data;

    public List<CountryBean> getHot() {
        return hot;
    }

    public void setHot(List<CountryBean> hot) {
        this.hot = hot;
    }

    public List<CountryBean> getData() {
        return data;
    }

    public void setData(List<CountryBean> data) {
        this.data = data;
    }
}

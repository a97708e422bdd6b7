/*
 * A country-list response that extends BaseData. Gson fills hotList from the JSON key "hot" and
 * dataList from "data". Either list stays null when its key is missing from the response, so
 * readers must check for null.
 */
package com.Dornemex.Express.module.address.globaladdress.model;

import com.Dornemex.Express.pojo.resp.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryListBean extends BaseData {
    /**
     * 常用
     */
    @SerializedName("hot")
    private List<CountryInfo> hotList;
    /**
     * 全部
     */
    @SerializedName("data")
    private List<CountryInfo> dataList;

    public List<CountryInfo> getHotList() {
        return hotList;
    }

    public void setHotList(List<CountryInfo> hotList) {
        this.hotList = hotList;
    }

    public List<CountryInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<CountryInfo> dataList) {
        this.dataList = dataList;
    }

}

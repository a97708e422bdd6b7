/*
 * City entry for a lettered index list, filled by Gson from cityName, enName and proName.
 * getTarget gives the index-bar base class enName as the value to index by, so letter grouping
 * follows enName rather than the displayed cityName.
 */
package com.Dornemex.Express.module.citysend.model;

import com.google.gson.annotations.SerializedName;
import com.eltara.widgets.indexBar.bean.BaseIndexBean;

/**
 * 同城急送(城市)
 */
public class CitySendCity extends BaseIndexBean {
    /**
     * 城市名称
     */
    @SerializedName("cityName")
    private String cityName;

    /**
     * 城市名称(用于首字母检索)
     */
    @SerializedName("enName")
    private String enName;
    /**
     * 省份名称
     */
    @SerializedName("proName")
    private String proName;


    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    /**
     * A null enName is passed straight through to the base class.
     */
    @Override
    public String getTarget() {
        return enName;
    }
}

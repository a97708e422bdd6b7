/*
 * Holds one city's province name, city name and English name, which Gson fills from JSON keys of
 * the same names. It is a plain bean, and its only extra behaviour is handing the city name to the
 * inherited PinyinIndexBean type.
 */
package com.Dornemex.Express.module.citysend.model;

import com.google.gson.annotations.SerializedName;

import app.index.PinyinIndexBean;

/**
 * 同城快递各个城市的信息
 */

public class CityInfo extends PinyinIndexBean {
    @SerializedName("proName")
    private String proName;

    @SerializedName("cityName")
    private String cityName;

    @SerializedName("enName")
    private String enName;

    public String getCityName() {
        return cityName;
    }

    public String getEnName() {
        return enName;
    }

    public String getProName() {
        return proName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    /**
     * Returns the city name, not the province or English name, and gives null if cityName was
     * never set.
     */
    @Override
    public String getTarget() {
        return cityName;
    }
}

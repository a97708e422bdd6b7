package com.Dornemex.Express.pojo.resp;

import java.io.Serializable;

/**
 * Province and city of the user, kept in the data cache.
 */
public class ProvinceAndCityBean implements Serializable {
    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}

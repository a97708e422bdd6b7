package com.Dornemex.Express.pojo;

import java.io.Serializable;

/**
 * City, province, remark and picture url kept for a parcel.
 */
public class SelectCityAndRemarkBean implements Serializable {
    private String province;
    private String city;
    private String remark;
    private String url;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Holds the same five address parts as private fields with getters and setters; each field starts
 * null, and nothing checks or joins the values.
 */
package com.Dornemex.Express.model;

public class AddressFieldsBean {

    /**
     * The fields are independent, so setting a city neither clears nor checks the district or
     * street.
     */
    private String province;
    private String city;
    private String district;
    private String street;
    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}

/*
 * Carries five string fields, each with a plain getter and setter and no validation or defaults,
 * so any field can be null or empty.
 */
package com.Dornemex.Express.pojo.sms;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes that value, and instances serialized before the
 * change can then no longer be read.
 */
public class AISmsBean implements Serializable {
    private String express_name;//快递公司
    private String logo_img;//快递公司logo
    private String phone;//电话
    private String station_name;//网点名
    private String verification_code;//取件码

    public String getExpress_name() {
        return express_name;
    }

    public String getLogo_img() {
        return logo_img;
    }

    public String getPhone() {
        return phone;
    }

    public String getStation_name() {
        return station_name;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public void setLogo_img(String logo_img) {
        this.logo_img = logo_img;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }
}

package com.Dornemex.Express.pojo.backgoods;

/**
 * One address recognised from a return screenshot.
 */
public class RecognitionResultData {
    private String name;
    private String phone;
    private String fixedPhone;
    private String xzqName;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFixedPhone() {
        return fixedPhone;
    }

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    public String getXzqName() {
        return xzqName;
    }

    public void setXzqName(String xzqName) {
        this.xzqName = xzqName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

/*
 * Holds two phone strings, a fixed-line number and a phone number, in a plain mutable bean whose
 * accessors store and return values exactly as given.
 */
package com.Dornemex.Express.pojo.resp.address;

public class PlaintextAddress {

    private String fixedPhone;
    private String phone;

    public String getFixedPhone() {
        return fixedPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

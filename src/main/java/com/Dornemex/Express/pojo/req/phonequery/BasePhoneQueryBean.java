/*
 * Holds one phone string; the field has package access, so code in this package can reach it
 * without the accessors.
 */
package com.Dornemex.Express.pojo.req.phonequery;

public class BasePhoneQueryBean {
    String phone;


    public String getPhone() {
        return phone;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }
}

package com.Dornemex.Express.pojo.login;

import java.io.Serializable;

/**
 * One address offered when verifying the account by a past address; checked marks the picked ones.
 */
public class AddressList implements Serializable {
    private String name;
    private String phone;
    private String address;
    private String token;
    private boolean checked;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

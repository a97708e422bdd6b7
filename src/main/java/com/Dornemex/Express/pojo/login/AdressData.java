package com.Dornemex.Express.pojo.login;

import java.io.Serializable;
import java.util.List;

/**
 * Addresses to verify the account with, and the check code of that verification.
 */
public class AdressData implements Serializable {
    private List<AddressList> addresslist;
    private String valicode;

    public List<AddressList> getAddresslist() {
        return addresslist;
    }

    public void setAddresslist(List<AddressList> addresslist) {
        this.addresslist = addresslist;
    }

    public String getValicode() {
        return valicode;
    }

    public void setValicode(String valicode) {
        this.valicode = valicode;
    }
}

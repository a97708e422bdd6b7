/*
 * Carries an address together with its region name, address-book guid and associated LandMark as
 * one Serializable value, so it can travel in an Intent extra or Bundle as long as the LandMark
 * serializes too.
 */
package com.Dornemex.Express.module.address.addresslist.addressassociate;

import com.Dornemex.Express.pojo.LandMark;

import java.io.Serializable;

/**
 * @Describe 地址信息关联
 */

public class AddressAssociateParameters implements Serializable{

    private String guid;
    private String address;//详细地址
    /**
     * Region name; elsewhere in the address code such names are comma-separated, as in
     * province,city,district.
     */
    private String xzqName;//行政区名称
    private LandMark landMark;//定位信息


    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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

    public LandMark getLandMark() {
        return landMark;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }
}

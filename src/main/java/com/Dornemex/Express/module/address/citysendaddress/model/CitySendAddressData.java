/*
 * Holds the state of a city-delivery sender address: an optional saved address from the server,
 * two land marks and the detail, district and street text the user entered. The AddressInput
 * methods read the saved address and return null when none is set. buildLandMark merges the saved
 * address into a land mark for map use. City, street and coordinates are read from the separate
 * address land mark, with null or 0 when it is not set.
 */
package com.Dornemex.Express.module.address.citysendaddress.model;

import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.citysendaddress.contract.CitySendContract;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;

public class CitySendAddressData implements CitySendContract.AddressInput {

    /**
     * Saved address; null means the address is being created, which drives isNew and every
     * AddressInput getter.
     */
    private CitySendAddress sendAddress;
    /**
     * Source for getAddressCity, getAddressStreet, getAddressLat and getAddressLng; set
     * independently of landMark.
     */
    private LandMark addressLandMark;
    /**
     * Land mark returned by buildLandMark; falls back to the current land mark when none was set.
     */
    private LandMark landMark;
    // detail info;
    private String detailText;
    private String districtName;
    private String streetName;

    public String getDistrictName() {
        return districtName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }


    /**
     * The returned object is the stored landMark itself, so the field setters below change the
     * instance that was passed to setLandMark or taken from LandMarkHelper. The address is copied
     * only when both coordinates are greater than 0. For example, latitude 31.2 with longitude 0
     * returns the land mark unchanged.
     */
    public LandMark buildLandMark() {
        if (null == landMark) {
            landMark = LandMarkHelper.getCurrentLandMark();

        }
        if (null == sendAddress || !(sendAddress.getLatitude() > 0) || !(sendAddress.getLongitude() > 0)) {
            return landMark;
        }

        landMark.setName(sendAddress.getBuilding());
        landMark.setGpsLat(sendAddress.getLatitude());
        landMark.setGpsLng(sendAddress.getLongitude());
        landMark.setXzqName(sendAddress.getXzqName());
        landMark.setStreetInfo(sendAddress.getDetailaddress());
        // The city name is derived from the administrative-area name rather than taken from a
        // separate field.
        landMark.setCityName(AddressHelper.getCityPart(sendAddress.getXzqName()));
        return landMark;
    }

    public void setSendAddress(CitySendAddress sendAddress){
        this.sendAddress=sendAddress;
    }

    public CitySendAddress getSendAddress() {
        return sendAddress;
    }

    @Override
    public boolean isNew() {
        return null == sendAddress;
    }

    @Override
    public String getName() {
        if (isNew()) {
            return null;
        }
        return sendAddress.getName();
    }

    @Override
    public String getPhone() {
        if (isNew()) {
            return null;
        }
        return sendAddress.getPhone();
    }

    @Override
    public String getDetailAddress() {
        if (isNew()) {
            return null;
        }
        // Returns the building field, not detailaddress; buildLandMark stores detailaddress as
        // street info instead.
        return sendAddress.getBuilding();
    }

    @Override
    public String getHouse() {
        if (isNew()) {
            return null;
        }
        return sendAddress.getHouse();
    }

    public void setAddressLandMark(LandMark landMark) {
        this.addressLandMark = landMark;
    }

    public String getAddressCity() {
        if (null == addressLandMark) {
            return null;
        }
        return addressLandMark.getXzqName();
    }

    public String getAddressStreet() {
        if (null == addressLandMark) {
            return null;
        }
        return addressLandMark.getStreetInfo();
    }

    public void setDetailText(String detail) {
        this.detailText = detail;
    }

    public String getDetailText() {
        return detailText;
    }

    /**
     * 0 stands for "no land mark", the same value buildLandMark treats as having no coordinates.
     */
    public double getAddressLng() {
        if (null == addressLandMark) {
            return 0;
        }
        return addressLandMark.getGpsLng();
    }

    public double getAddressLat() {
        if (null == addressLandMark) {
            return 0;
        }
        return addressLandMark.getGpsLat();
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}

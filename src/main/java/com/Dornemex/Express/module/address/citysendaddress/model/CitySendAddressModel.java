/*
 * Holds the state of the city-send address edit screen: the address being edited, its tags, the
 * selected location, the user's own location, and the province and city the user switched to.
 * Getters backed by the address return null when no address is stored. Getters backed by the
 * selected location return null or 0 when none is set, and the presenter's checks treat these as
 * missing. getUserLandMark ties the two locations together by copying a stored address's
 * coordinates onto the user location.
 */
package com.Dornemex.Express.module.address.citysendaddress.model;

import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.citysendaddress.contract.CitySendAddressContract;
import com.Dornemex.Express.module.senddelivery.around.LandMarkManager;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;

/**
 * Description: 同城配地址
 * <p>
 * <p>
 */
public class CitySendAddressModel implements CitySendAddressContract.Model {

    private CitySendAddress address;
    private String tags;
    private LandMark landMark;
    /**
     * The user's own location; it is filled lazily from LandMarkManager when not supplied.
     */
    private LandMark userLandMark;
    private String changedProvince;//现在的省
    private String changedCity;//现在的市

    public String getChangedCity() {
        return changedCity;
    }

    public String getChangedProvince() {
        return changedProvince;
    }

    /**
     * 保存自己的经纬度信息
     */
    public void saveUserLandMark(LandMark userLandMark) {
        this.userLandMark = userLandMark;
    }

    /**
     * 获取自己的经纬度信息
     *
     * @return 自己的经纬度信息
     */
    public LandMark getUserLandMark() {
        // Taken from the current location the first time it is needed, so later calls return and
        // change the same object.
        if (userLandMark == null) {
            userLandMark = LandMarkManager.getLandMarkFromCurrentLocation();
        }

        // Coordinates are copied only when both are above zero. An address at latitude 22.5 and
        // longitude 114.0 overwrites the landmark's name, coordinates, XzqName, street info and
        // city, while one with latitude 0 leaves it as it was. The landmark is changed in place,
        // so the object given to saveUserLandMark changes too.
        if (address != null && address.getLatitude() > 0.0 && address.getLongitude() > 0.0) {
            userLandMark.setName(address.getBuilding());
            userLandMark.setGpsLat(address.getLatitude());
            userLandMark.setGpsLng(address.getLongitude());
            userLandMark.setXzqName(address.getXzqName());
            userLandMark.setStreetInfo(address.getDetailaddress());
            userLandMark.setCityName(AddressBookUtil.getCity(address.getXzqName()));
        }
        return userLandMark;
    }

    /**
     * 保存同城配地址信息
     */
    public void saveBook(CitySendAddress book) {
        this.address = book;
    }

    /**
     * 获取同城配地址
     *
     * @return 地址
     */
    public CitySendAddress getCitySendAddressBook() {
        return address;
    }

    @Override
    public boolean checkNull() {
        return address == null;
    }

    @Override
    public String getName() {
        if (checkNull()) {
            return null;
        }
        return address.getName();
    }

    @Override
    public String getContact() {
        if (checkNull()) {
            return null;
        }
        return address.getPhone();
    }

    @Override
    public String getAddress() {
        if (checkNull()) {
            return null;
        }
        return address.getBuilding();
    }

    @Override
    public String getHouse() {
        if (checkNull()) {
            return null;
        }
        return address.getHouse();
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    public String getXzqName() {
        if (landMark == null) {
            return null;
        }
        return landMark.getXzqName();
    }

    public String getStreetInfo() {
        if (landMark == null) {
            return null;
        }
        return landMark.getStreetInfo();
    }

    public void saveTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Returns 0 when no location has been selected, and checkAddressInfo reads this as an
     * unconfirmed position.
     */
    public double getLongitude() {
        if (landMark == null) {
            return 0;
        }
        return landMark.getGpsLng();
    }

    public double getLatitude() {
        if (landMark == null) {
            return 0;
        }
        return landMark.getGpsLat();
    }

    public void setChangedProvince(String changedProvince) {
        this.changedProvince = changedProvince;
    }

    public void setChangedCity(String changedCity) {
        this.changedCity = changedCity;
    }
}

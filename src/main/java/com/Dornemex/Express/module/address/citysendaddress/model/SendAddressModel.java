/*
 * Holds the state of the city-send address form: the saved address being edited, the source type,
 * the city name, a remark, and two map points. Getters for name, phone, building and house read
 * the saved address and return null when there is none. Latitude, longitude, street and xzqName
 * getters read the located point instead and fall back to 0 or null. buildSelectedMark creates the
 * selected point lazily and overwrites it from the saved address when that address has
 * coordinates.
 */
package com.Dornemex.Express.module.address.citysendaddress.model;

import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHolder;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;

import contract.CitySendAddressContract.AddressFormData;

/**
 * Form state for the city-send address page. The field citySendAddress holds the saved
 * CitySendAddress, and cityName holds the plain city name string.
 */
public class SendAddressModel implements AddressFormData {
    private String sourceType;
    private CitySendAddress citySendAddress;//同城寄件地址
    private String cityName;
    private LandMark selectedMark;//已选的地址
    /**
     * The point that save and validation read coordinates from; the presenter sets it either to
     * the result of buildSelectedMark or to a point the user picked.
     */
    private LandMark locatedMark;
    private String remark;

    @Override
    public String getBuilding() {
        return isAddressNull()?null:citySendAddress.getBuilding();
    }

    @Override
    public String getHouse() {
        return isAddressNull()?null:citySendAddress.getHouse();
    }

    @Override
    public boolean isAddressNull() {
        return citySendAddress == null;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRemark() {
        return remark;
    }

    public CitySendAddress getCitySendAddress(){
        return citySendAddress;
    }

    @Override
    public String getPhone() {
        return isAddressNull()?null:citySendAddress.getPhone();
    }

    public double getLatitude(){
        // 0 doubles as "not located": validation in the presenter rejects any latitude or
        // longitude that is not positive.
        return locatedMark==null?0:locatedMark.getGpsLat();
    }

    public double getLongitude(){
        return locatedMark==null?0:locatedMark.getGpsLng();
    }

    public String getStreetInfo(){
        return locatedMark==null?null:locatedMark.getStreetInfo();
    }

    public String getSourceType(){
        return sourceType;
    }

    @Override
    public String getName() {
        return isAddressNull()?null:citySendAddress.getName();
    }

    /**
     * 构建已选的地址信息
     * @return  地址信息
     */
    public LandMark buildSelectedMark() {
        // The same instance is kept and mutated on every call, so callers that stored an earlier
        // result see these updates too.
        if (selectedMark == null) selectedMark = LandMarkHolder.buildFromCurrentLocation();

        // Both coordinates must be positive; an address saved without a position, e.g. latitude 0,
        // leaves the current-location mark untouched.
        if (citySendAddress != null && citySendAddress.getLatitude()>0 && citySendAddress.getLongitude()>0){
            selectedMark.setName(citySendAddress.getBuilding());
            selectedMark.setGpsLat(citySendAddress.getLatitude());
            selectedMark.setGpsLng(citySendAddress.getLongitude());
            selectedMark.setXzqName(citySendAddress.getXzqName());
            selectedMark.setStreetInfo(citySendAddress.getDetailaddress());
            selectedMark.setCityName(AddressUtils.parseCity(citySendAddress.getXzqName()));
        }
        return selectedMark;
    }

    public String getXzqName() {
        return locatedMark==null?null:locatedMark.getXzqName();
    }

    public void setCitySendAddress(CitySendAddress citySentAddr) {
        this.citySendAddress = citySentAddr;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSelectedMark(LandMark selectedMark) {
        this.selectedMark = selectedMark;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLocatedMark(LandMark locatedMark) {
        this.locatedMark = locatedMark;
    }
}

package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.LandMark;

/**
 * EventBus event and holder of an associated address: the address text and the landmark picked for it.
 */
public class AddressResultEvent {
    private String address;
    private String addressText;
    private LandMark landMark;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressText() {
        return addressText;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public LandMark getLandMark() {
        return landMark;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }
}

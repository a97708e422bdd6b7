/*
 * Holds two independent AddressBook references, pickup and delivery, each null until its setter
 * runs; the getters return the stored reference itself, so callers share the object.
 */
package com.Dornemex.Express.event;

import com.eltara.common.database.table.AddressBook;

public class AddressPairEvent {
    private AddressBook pickupAddress;
    private AddressBook deliveryAddress;

    public AddressBook getDeliveryAddress() {
        return deliveryAddress;
    }

    public AddressBook getPickupAddress() {
        return pickupAddress;
    }

    public void setDeliveryAddress(AddressBook deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setPickupAddress(AddressBook pickupAddress) {
        this.pickupAddress = pickupAddress;
    }
}

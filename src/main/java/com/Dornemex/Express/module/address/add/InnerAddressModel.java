package com.Dornemex.Express.module.address.add;

/**
 * Model of the domestic address add screen. DispatchInnerAddressAddPresenter only creates it; the
 * presenter does its requests itself.
 */
public class InnerAddressModel {

    public InnerAddressModel() {
    }
}

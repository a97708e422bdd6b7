package com.Dornemex.Express.module.address.outer;

/**
 * Both DialogActions callbacks are empty, so confirm and cancel do nothing.
 */
public class AddOuterAddressPresenter implements AddressOuterContract.Presenter {

    @Override
    public void confirm2() {

    }

    @Override
    public void cancel2() {

    }
}

/*
 * Presenter whose resume and pause hooks are empty. It holds no state.
 */
package com.Dornemex.Express.module.address.outer;

public class AddOuterAddressPresenter implements AddressOuterContract.Presenter {

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }
}

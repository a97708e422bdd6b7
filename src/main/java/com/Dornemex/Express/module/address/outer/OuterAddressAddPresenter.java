/*
 * Presenter for the outer-address contract whose subscribe and unsubscribe both do nothing.
 */
package com.Dornemex.Express.module.address.outer;

public class OuterAddressAddPresenter implements OuterAddressAddContract.Presenter {



    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}

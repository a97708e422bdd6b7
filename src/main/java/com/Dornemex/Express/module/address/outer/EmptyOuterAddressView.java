package com.Dornemex.Express.module.address.outer;

/**
 * View implementation whose start3 and destroy both do nothing.
 */
public class EmptyOuterAddressView implements OuterAddressContract.OuterAddressView {

    @Override
    public void start3() {

    }

    @Override
    public void destroy() {

    }
}

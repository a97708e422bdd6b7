package com.Dornemex.Express.module.address.outer;

/**
 * View implementation whose start and destroy both do nothing.
 */
public class EmptyOuterAddressView implements OuterAddressContract.OuterAddressView {

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }
}

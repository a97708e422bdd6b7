/*
 * Loads the courier list when it is initialised and shows it without a title bar.
 */
package com.Dornemex.Express.module.senddelivery.around;

public class PlainAroundFragment extends CourierAroundFragment {

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}

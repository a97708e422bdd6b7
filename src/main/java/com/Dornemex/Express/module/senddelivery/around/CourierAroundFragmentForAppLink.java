/*
 * Courier-around screen that refreshes automatically when opened and shows no title bar.
 */
package com.Dornemex.Express.module.senddelivery.around;

public class CourierAroundFragmentForAppLink extends CourierAroundNewFragment {



    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

}

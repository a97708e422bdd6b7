/*
 * List fragment that gives the base list tab type 1 and order-status type 2, and declines any
 * title bar.
 */
package com.Dornemex.Express.module.marketorder;

public class OrderWaitPayFragment extends BaseMarketOrderListFragment {
    @Override
    protected int getTabType() {
        return 1;
    }

    @Override
    protected int getOrderStatusType() {
        return 2;
    }

    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}

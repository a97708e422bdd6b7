/*
 * Configures MarketOrderListFragment as tab type 1 with order status type 3, no title bar, and
 * onAddressBookOpen returning false.
 */
package com.Dornemex.Express.module.marketorder;

public class MarketOrderTypeOneFragment extends MarketOrderListFragment {
    @Override
    protected int getTabType() {
        return 1;
    }

    @Override
    protected int getOrderStatusType() {
        return 3;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }
}

/*
 * Configures MarketOrderListFragment as tab type 0 with order status type 1, no title bar, and
 * onAddressBookOpen returning false.
 */
package com.Dornemex.Express.module.marketorder;

public class MarketOrderTypeZeroFragment extends MarketOrderListFragment {

    @Override
    protected int getTabType() {
        return 0;
    }

    @Override
    protected int getOrderStatusType() {
        return 1;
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

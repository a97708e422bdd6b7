/*
 * Configures MarketOrderListFragment as tab type 3, keeping the inherited order status type, with
 * no title bar and onAddressBookOpen returning false.
 */
package com.Dornemex.Express.module.marketorder;

public class MarketOrderTypeThreeFragment extends MarketOrderListFragment {
    @Override
    protected int getTabType() {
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

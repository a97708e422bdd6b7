/*
 * Wait-pay page of the order pager (index 2), setting tab type 1 and status type 2, with no title
 * bar.
 */
package com.Dornemex.Express.module.marketorder;

public class OrderTypeFragment extends MarketOrderListFragment {


    @Override
    protected int getTabType() {
        return 1;
    }

    @Override
    protected int getOrderStatusType() {
        return 2;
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

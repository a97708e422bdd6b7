/*
 * Configures the base market order list with tab type 1 and order status type 3 and turns off its
 * title bar.
 */
package com.Dornemex.Express.module.marketorder;

public class OrderGotFragment extends BaseMarketOrderListFragment {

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
        return false;//是否显示Toolbar
    }

    @Override
    public boolean needsTitleBar() {
        return false;//是否需要Tool bar
    }
}

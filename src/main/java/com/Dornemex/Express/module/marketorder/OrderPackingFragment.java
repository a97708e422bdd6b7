/*
 * Configures the base market order list with tab type 0 and order status type 1 and turns off its
 * title bar.
 */
package com.Dornemex.Express.module.marketorder;

/**
 * 打包中
 */
public class OrderPackingFragment extends BaseMarketOrderListFragment {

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
        return false;//是否显示Toolbar
    }

    @Override
    public boolean needsTitleBar() {
        return false;//是否需要Tool bar
    }
}

/*
 * Reuses the market order list fragment, returning 3 from isGot and turning off swipe-back and the
 * title.
 */
package com.Dornemex.Express.module.marketorder;

/**
 * 类描述：我的集市订单已取消Fragment
 */
public class OrderCancelledFragment extends BaseMarketOrderListFragment {

    @Override
    protected int isGot() {
        return 3;
    }

    @Override
    public boolean boolAttachSwipeBack() {
        return false;
    }

    @Override
    public boolean showTitle() {
        return false;
    }
}

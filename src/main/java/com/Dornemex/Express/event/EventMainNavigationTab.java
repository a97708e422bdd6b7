/*
 * Takes the home tab index in its constructor. The order-list tab id is optional and stays 0
 * unless setOrderListTabId is called.
 */
package com.Dornemex.Express.event;

public class EventMainNavigationTab {
    public int homeTab;
    private int orderListTabId =0;

    public EventMainNavigationTab(int homeTab) {
        this.homeTab = homeTab;
    }

    public int getOrderListTabId() {
        return orderListTabId;
    }

    public void setOrderListTabId(int orderListTabId) {
        this.orderListTabId = orderListTabId;
    }
}

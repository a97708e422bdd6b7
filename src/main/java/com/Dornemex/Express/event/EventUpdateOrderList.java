/*
 * Pairs a MyOrder record with an int position, and the constructor assigns both once into public
 * fields.
 */
package com.Dornemex.Express.event;

import com.eltara.common.database.table.MyOrder;

/**
 * [支付结束后，刷新列表]
 *
 */
public class EventUpdateOrderList {

    public MyOrder mOrder;
    public int mPosition;

    public EventUpdateOrderList(MyOrder myOrder, int position) {
        this.mOrder = myOrder;
        this.mPosition = position;
    }
}

/*
 * Couples a MyOrder with an int quantity, both set by the constructor into public fields.
 */
package com.Dornemex.Express.event;

import com.eltara.common.database.table.MyOrder;

public class OrderEvent {

    public OrderEvent(MyOrder order, int quantity) {
        this.order=order;
        this.quantity=quantity;
    }

    public MyOrder order;
    public int quantity;

}

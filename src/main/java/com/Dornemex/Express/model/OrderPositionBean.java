/*
 * Pairs a MyOrder record with an int position; both are public and set by the constructor.
 */
package com.Dornemex.Express.model;

import com.eltara.common.database.table.MyOrder;

public class OrderPositionBean {

    public MyOrder order;
    public int position;

    public OrderPositionBean(MyOrder order, int position) {
        this.order = order;
        this.position = position;
    }
}

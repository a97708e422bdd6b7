/*
 * Pairs a MyExpress record with an int position; both are public and set by the constructor.
 */
package com.Dornemex.Express.model;

import com.eltara.common.database.table.MyExpress;

public class ExpressPositionBean {
    public MyExpress express;
    public int position;

    public ExpressPositionBean(MyExpress express, int position) {
        this.express = express;
        this.position = position;
    }
}

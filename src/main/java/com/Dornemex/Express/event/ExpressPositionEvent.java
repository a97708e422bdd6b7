/*
 * Pairs a MyExpress with an int position, both supplied to the constructor and left publicly
 * writable.
 */
package com.Dornemex.Express.event;

import com.eltara.common.database.table.MyExpress;

public class ExpressPositionEvent {

    public MyExpress express;
    public int position;
    public ExpressPositionEvent(MyExpress express,int position){
        this.express = express;
        this.position = position;
    }
}

/*
 * Pairs a MyExpress record with an int position, and the constructor sets both once into public
 * fields.
 */
package com.Dornemex.Express.event;

import com.eltara.common.database.table.MyExpress;

public class EventNotifyPostionChange {

    public MyExpress mMyExpress;

    public int mPosition;

    public EventNotifyPostionChange(MyExpress myExpress, int position) {
        this.mMyExpress = myExpress;
        this.mPosition = position;
    }
}

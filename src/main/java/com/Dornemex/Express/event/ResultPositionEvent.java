package com.Dornemex.Express.event;

import com.eltara.common.database.table.MyExpress;

/**
 * EventBus event carrying the parcel of a query result and its status.
 */
public class ResultPositionEvent {
    private MyExpress myExpress;
    private int expressStatus;

    public ResultPositionEvent(MyExpress myExpress, int expressStatus) {
        this.myExpress = myExpress;
        this.expressStatus = expressStatus;
    }

    public MyExpress getMyExpress() {
        return myExpress;
    }

    public int getExpressStatus() {
        return expressStatus;
    }
}

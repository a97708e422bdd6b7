package com.Dornemex.Express.event;

import com.eltara.common.database.table.MyExpress;

/**
 * EventBus event carrying the parcel of a query result.
 */
public class ResultEvent {
    private MyExpress myExpress;

    public ResultEvent(MyExpress myExpress) {
        this.myExpress = myExpress;
    }

    public MyExpress getMyExpress() {
        return myExpress;
    }
}

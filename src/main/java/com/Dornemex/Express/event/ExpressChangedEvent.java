package com.Dornemex.Express.event;

import com.eltara.common.database.table.MyExpress;

/**
 * EventBus event: a parcel changed.
 */
public class ExpressChangedEvent {
    private MyExpress myExpress;

    public ExpressChangedEvent(MyExpress myExpress) {
        this.myExpress = myExpress;
    }

    public MyExpress getMyExpress() {
        return myExpress;
    }
}

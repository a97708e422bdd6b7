package com.Dornemex.Express.event;

import com.eltara.common.database.table.MyExpress;

/**
 * EventBus event: a parcel was updated.
 */
public class ExpressUpdateEvent {
    private MyExpress myExpress;

    public ExpressUpdateEvent(MyExpress myExpress) {
        this.myExpress = myExpress;
    }

    public MyExpress getMyExpress() {
        return myExpress;
    }
}

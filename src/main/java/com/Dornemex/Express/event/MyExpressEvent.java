package com.Dornemex.Express.event;

import com.eltara.common.database.table.MyExpress;

/**
 * EventBus event carrying a parcel.
 */
public class MyExpressEvent {
    private MyExpress myExpress;

    public MyExpressEvent(MyExpress myExpress) {
        this.myExpress = myExpress;
    }

    public MyExpress getMyExpress() {
        return myExpress;
    }
}

package com.Dornemex.Express.event;

import com.eltara.common.database.table.MyExpress;

/**
 * EventBus event: the position of a parcel in the list changed.
 */
public class EventNotifyPositionChange {
    public MyExpress express;
}

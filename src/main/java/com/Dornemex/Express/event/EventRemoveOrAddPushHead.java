/*
 * One public flag that the constructor fixes and receivers read directly.
 */
package com.Dornemex.Express.event;

public class EventRemoveOrAddPushHead {
    public boolean remove;//true,移除小广告，false,显示小广告

    public EventRemoveOrAddPushHead(boolean remove) {
        this.remove=remove;
    }
}

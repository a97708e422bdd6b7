package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.SerializableMap;

/**
 * EventBus event: tracking numbers were found on the clipboard.
 */
public class ClipboardExpressListEvent {
    private SerializableMap data;

    public ClipboardExpressListEvent(SerializableMap data) {
        this.data = data;
    }

    public SerializableMap getData() {
        return data;
    }
}

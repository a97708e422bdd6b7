/*
 * Holds one SerializableMap that is supplied at construction and can be replaced through the
 * setter. The getter returns the stored reference without copying it.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.SerializableMap;

public class EventClipboardExpressList {
    private SerializableMap serializableMap;

    public EventClipboardExpressList(SerializableMap serializableMap) {
        this.serializableMap = serializableMap;
    }

    public SerializableMap getSerializableMap() {
        return serializableMap;
    }

    public void setSerializableMap(SerializableMap serializableMap) {
        this.serializableMap = serializableMap;
    }
}

/*
 * Wraps a SerializableMap given to the constructor; setMap replaces the reference and getMap
 * returns it as stored.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.SerializableMap;

public class MapHolderEvent {

    private SerializableMap map;

    public MapHolderEvent(SerializableMap map){
        this.map=map;
    }

    public SerializableMap getMap() {
        return map;
    }

    public void setMap(SerializableMap map) {
        this.map = map;
    }
}

/*
 * Wraps a SerializableMap given at construction; the setter can swap it, and the getter returns
 * the stored reference.
 */
package com.Dornemex.Express.model;

import com.Dornemex.Express.pojo.SerializableMap;

/**
 * @desription 可序列化的map
 */
public class SerializableMapHolder {
    private SerializableMap map;

    public SerializableMapHolder(SerializableMap map) {
        this.map = map;
    }

    public SerializableMap getMap() {
        return map;
    }

    public void setMap(SerializableMap map) {
        this.map = map;
    }
}

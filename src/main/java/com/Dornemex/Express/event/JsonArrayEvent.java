/*
 * Holds one org.json JSONArray, null until setArray; the field is package-private.
 */
package com.Dornemex.Express.event;

import org.json.JSONArray;

public class JsonArrayEvent {
    JSONArray array;

    public JSONArray getArray() {
        return array;
    }

    public void setArray(JSONArray array) {
        this.array = array;
    }
}

/*
 * Wraps one JSONObject, passed to the constructor, in a public field.
 */
package com.Dornemex.Express.model;

import org.json.JSONObject;

public class JsonObjectHolder {
    public JSONObject json;

    public JsonObjectHolder(JSONObject json) {
        this.json = json;
    }

}

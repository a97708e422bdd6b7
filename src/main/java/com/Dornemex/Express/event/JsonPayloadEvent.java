/*
 * Wraps one JSONObject passed to the constructor, stored in a public field.
 */
package com.Dornemex.Express.event;

import org.json.JSONObject;

public class JsonPayloadEvent {
    public JsonPayloadEvent(JSONObject payload) {
        this.payload = payload;
    }

    public JSONObject payload;
}

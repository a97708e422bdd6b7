/*
 * Wraps the JSONObject passed to the constructor in the public model field.
 */
package com.Dornemex.Express.event;

import org.json.JSONObject;

public class EventTemplateChoose {
    public JSONObject model;

    public EventTemplateChoose(JSONObject template) {
        this.model= template;
    }
}

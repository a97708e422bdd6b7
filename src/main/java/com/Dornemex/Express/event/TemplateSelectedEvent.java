package com.Dornemex.Express.event;

import org.json.JSONObject;

/**
 * EventBus event: an SMS template was picked (null when none).
 */
public class TemplateSelectedEvent {
    public JSONObject template;

    public TemplateSelectedEvent(JSONObject template) {
        this.template = template;
    }
}

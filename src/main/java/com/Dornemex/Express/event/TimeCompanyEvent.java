package com.Dornemex.Express.event;

import org.json.JSONArray;

/**
 * EventBus event with the companies of the time query.
 */
public class TimeCompanyEvent {
    private JSONArray timeCompany;

    public JSONArray getTimeCompany() {
        return timeCompany;
    }

    public void setTimeCompany(JSONArray timeCompany) {
        this.timeCompany = timeCompany;
    }
}

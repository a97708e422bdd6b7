/*
 * Holds a JSONArray in a package-private field that is null until setComList runs. The getter
 * returns the same array.
 */
package com.Dornemex.Express.event;

import org.json.JSONArray;

public class EventTimeCompany {
    JSONArray comList;

    public JSONArray getComList() {
        return comList;
    }

    public void setComList(JSONArray comList) {
        this.comList = comList;
    }
}

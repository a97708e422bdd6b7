package com.Dornemex.Express.pojo;

import org.json.JSONObject;

/**
 * One label offered when reporting an error in an order comment.
 */
public class ErrorCorrecttionItem {
    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public static ErrorCorrecttionItem getfromJSON(JSONObject json) {
        ErrorCorrecttionItem item = new ErrorCorrecttionItem();
        item.id = json.optString("id");
        item.label = json.optString("label");
        return item;
    }
}

package com.Dornemex.Express.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One label offered when commenting an order.
 */
public class CommentLabel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static CommentLabel fromJson(JSONObject json) throws JSONException {
        CommentLabel label = new CommentLabel();
        label.id = json.getString("id");
        label.name = json.getString("name");
        return label;
    }
}

/*
 * Maps one comment between JSON and fields: fromJson fills the instance from a response and fills
 * in defaults, while toJson builds a smaller outgoing object.
 */
package com.Dornemex.Express.module.market;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

public class MarketComment {

    public String openId;
    public String avatarUrl;
    public String name;
    public String content;
    public String created;
    public int level;

    /**
     * Overwrites the fields in place and returns the same instance for chaining; note that the
     * avatar is read from the lowercase key "avatarurl", and a blank name becomes the
     * anonymous-user label.
     */
    public MarketComment fromJson(JSONObject data){
        openId = data.optString("openId");
        content = data.optString("content");
        created = data.optString("created");
        level = data.optInt("level");
        name = data.optString("name");
        avatarUrl = data.optString("avatarurl");
        if (StringUtils.isBlank(name))
            name = "匿名用户";
        if (StringUtils.isBlank(content))
            content = "";
        return this;
    }

    /**
     * Writes only level, content and the expressId argument under "expid"; openId, name, avatarUrl
     * and created are left out.
     */
    public JSONObject toJson(long expressId) throws JSONException{
        JSONObject complainJson = new JSONObject();
        complainJson.put("level",level);
        complainJson.put("content", content);
        complainJson.put("expid", expressId);
        return complainJson;
    }
}

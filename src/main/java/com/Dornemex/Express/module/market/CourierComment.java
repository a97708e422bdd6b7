/*
 * Holds one courier review. fromJson fills this same instance from a server JSON object and
 * returns it, replacing a blank name with an anonymous label. toJson builds a request object that
 * ties the review to a given express id.
 */
package com.Dornemex.Express.module.market;

import com.eltara.text.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递员评论
 */

public class CourierComment {

    public String openId;
    public String content;
    public String created;
    public int level;
    public String userName;
    public String avatarUrl;

    public CourierComment fromJson(JSONObject jsonObject) {

        openId = jsonObject.optString("openId");
        content = jsonObject.optString("content");
        created = jsonObject.optString("created");
        level = jsonObject.optInt("level");
        // The display name comes from the "name" key and the avatar from "avatarurl", not from
        // keys matching the field names.
        userName = jsonObject.optString("name");
        avatarUrl = jsonObject.optString("avatarurl");

        if (StringUtils.isNullOrEmpty(userName)) {
            userName = "匿名用户";
        }

        if (StringUtils.isNullOrEmpty(content)) {
            content = "";
        }

        return this;
    }

    /**
     * Only level, content and the passed expId are written. openId, created, userName and
     * avatarUrl are never serialized.
     */
    public JSONObject toJson(long expId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("level", level);
        jsonObject.put("content", content);
        jsonObject.put("expid", expId);
        return jsonObject;
    }

}

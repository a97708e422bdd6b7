/*
 * Holds one market comment: convert2Item fills the public fields from a server JSON object and
 * returns the same instance, while toJSON builds the smaller payload of level, content and an
 * express id used to send a comment.
 */
package com.Dornemex.Express.module.market;

import com.eltara.utils.string.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketCommentBean {
    public String id;
    public String content;
    public String created;
    public int level;
    public String name;
    public String avatarurl;

    public MarketCommentBean convert2Item(JSONObject jsonObject) {

        // The id field comes from the openId key; optString gives an empty string for a missing
        // key and optInt gives 0 for a missing level.
        id = jsonObject.optString("openId");
        content = jsonObject.optString("content");
        created = jsonObject.optString("created");
        level = jsonObject.optInt("level");
        name = jsonObject.optString("name");
        avatarurl = jsonObject.optString("avatarurl");

        // An empty name is replaced with an anonymous-user label so a name is always shown.
        if (StringUtils.isEmpty(name)) {
            name = "匿名用户";
        }
        if (StringUtils.isEmpty(content)) {
            content = "";
        }
        return this;
    }

    public JSONObject toJSON(long expressId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("level", level);
        jsonObject.put("content", content);
        jsonObject.put("expid", expressId);
        return jsonObject;
    }
}

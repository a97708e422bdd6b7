/*
 * Pairs a platform_id with an org.json JSONObject; setJson stores the reference it is given, so
 * later changes to that object show through getJson.
 */
package com.Dornemex.Express.pojo.req.orderimport;

import org.json.JSONObject;

public class UploadOrderReq extends BaseOrderImport {

    private String platform_id;

    private JSONObject json;

    public JSONObject getJson() {
        return json;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }
}

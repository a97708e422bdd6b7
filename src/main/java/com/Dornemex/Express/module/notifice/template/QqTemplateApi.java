/*
 * Posts the given JSON under the action getqqtemplate and adds it to the application's request
 * queue with that same tag; the response arrives through the callback.
 */
package com.Dornemex.Express.module.notifice.template;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;

import org.json.JSONObject;

/**
 * 获取QQ模板
 *
 */
public class QqTemplateApi {

    public static void request(final JSONObject data, ApiRequests.Callback callback) {
        SignedStringRequest request = ApiRequests.postJson("https://api.courier.example/user.do", "getqqtemplate", data, callback);
        ExpressApplication.getInstance().addToRequestQueue(request, "getqqtemplate");
    }
}

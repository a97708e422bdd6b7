/*
 * Builds a string request carrying the "getqqtemplate" action and the caller's parameters, then
 * adds it to the application-wide queue under that same tag, so the listener receives the result.
 */
package com.Dornemex.Express.module.notifice.template;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.volley.MyNetRequest;
import com.Dornemex.Express.api.volley.MyStringRequest;

import org.json.JSONObject;

public class TemplateApi {

	/**
	 * 模板获取
	 */
	public static void getQQTemplate(JSONObject requestParmas,MyNetRequest.ResultListener listener){
		MyStringRequest myRequest =
				MyNetRequest.getMyStringRequest("https://api.example/user.do", "getqqtemplate", requestParmas, listener);
		ExpressApplication.getInstance().addToRequestQueue(myRequest,"getqqtemplate");
	}
}

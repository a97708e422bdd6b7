/*
 * Creates POST requests for the API and reports their outcome to a ResultListener. The JSON
 * overloads build and sign the form through CommonHttpParams when Volley asks for parameters,
 * while the map overload posts its map unchanged. Both parse the reply as JSON and pass it to the
 * listener. Server-reported failures, unparseable bodies and network errors are each sent through
 * uploadLogParamsData with a one-letter type.
 */
package com.Dornemex.Express.api.volley;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.service.UploadLogManager;
import com.Dornemex.Express.pojo.req.UploadLogParamsData;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.eltara.utils.log.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNetRequest {
	private static String mobileOnline = "https://p.courier.example/mobile/mobileapi.do";


	public static MyStringRequest getMyStringRequest(Map<String,String> params, ResultListener callback) {
		return getMyStringRequest(mobileOnline,params,callback);
	}

	public static MyStringRequest getMyStringRequest(String method, JSONObject json, ResultListener callback) {
		return getMyStringRequest(mobileOnline, method, json, callback);
	}

	public static MyStringRequest getMyStringRequest(String url, String method, JSONObject json, ResultListener callback) {
		MyStringRequest stringRequest = new MyStringRequest(Request.Method.POST, url, response -> {
			LogUtils.d(method,response);
			try {
				// Returning here before parsing means a missing listener skips parsing and
				// logging, and the catch below only runs with a non-null callback.
				if (callback == null)
					return;
				JSONObject jsonObject = new JSONObject(response);
				// doSuccess runs for every parseable body, including ones KuaidiApi.isSuccess
				// rejects. Callers must check success themselves.
				callback.doSuccess(jsonObject);
				//上传服务器错误日志
				if(!KuaidiApi.isSuccess(jsonObject)) {
					// Type "I": the reply parsed but failed the success check; the message field,
					// or an empty string, goes into the log.
					uploadLogParamsData("I",String.format("%s?method=%s",url,method),new Gson().toJson(json),jsonObject.optString("message",""));
				}

			} catch (JSONException e) {
				// Type "B": the body is not valid JSON, and the listener gets it as a VolleyError
				// wrapping the parse exception.
				callback.doFailure(new VolleyError("exception", e));
				//上传未知错误日志
				uploadLogParamsData("B",String.format("%s?method=%s",url,method),new Gson().toJson(json),e.getMessage());
			}
		}, error -> {
			// Type "N": a transport error, logged even when no listener is set.
			LogUtils.d(method,error.getMessage()+"");
			if (callback != null)
				callback.doFailure(error);
			//上传请求失败日志
			uploadLogParamsData("N",String.format("%s?method=%s",url,method),new Gson().toJson(json),error.getMessage());
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley calls this when it writes the body, and each call rebuilds the map, so
				// "t" and the hash reflect that moment. A non-null json also gains the common
				// fields, which the log uploads then include.
				Map<String, String> params = CommonHttpParams.getRequestParams(method, json);
				// 不输出token
				LogUtils.d(params.get("json"));
				return params;
			};
		};
		stringRequest.setRetryPolicy(stringRequest.getRetryPolicy());
		return stringRequest;
	}

	private static void uploadLogParamsData(String type,String target,String data,String message){
		UploadLogParamsData logParamsData = new UploadLogParamsData();
		logParamsData.setMessage(message);
		logParamsData.setType(type);
		// The target gets a "POST " prefix, as in "POST <url>?method=query".
		logParamsData.setTarget(String.format("POST %s",target));
		logParamsData.setData(data);
		UploadLogManager.Companion.getINSTANCE().uploadLog(logParamsData);
	}

	public static  MyStringRequest getMyStringRequest(String url,Map<String,String> params, ResultListener callback) {
		MyStringRequest stringRequest = new MyStringRequest(Request.Method.POST, url, response -> {
			LogUtils.d("MyNetRequest",response);
			try {
				if (callback == null)
					return;
				JSONObject jsonObject = new JSONObject(response);
				callback.doSuccess(jsonObject);
				//上传服务器错误日志
				if(!KuaidiApi.isSuccess(jsonObject)) {
					// With no method name, the bare URL is the target.
					uploadLogParamsData("I",url,new Gson().toJson(params),jsonObject.optString("message",""));
				}

			} catch (JSONException e) {
				callback.doFailure(new VolleyError("exception", e));
				//上传未知错误日志
				uploadLogParamsData("B",url,new Gson().toJson(params),e.getMessage());
			}
		}, error -> {
			LogUtils.d("MyNetRequest",error.getMessage()+"");
			if (callback != null)
				callback.doFailure(error);
			//上传请求失败日志
			uploadLogParamsData("N",url,new Gson().toJson(params),error.getMessage());
		}){

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				return params;
			}

			private RetryPolicy retryPolicy;

			@Override
			public RetryPolicy getRetryPolicy() {
				if (retryPolicy == null)
					retryPolicy = new DefaultRetryPolicy(10000, 1, 1.0f);
				return retryPolicy;
			}
		};
		stringRequest.setRetryPolicy(stringRequest.getRetryPolicy());
		return stringRequest;
	}



	/**
	 * doSuccess gets any reply that parses as JSON; doFailure gets transport errors and parse
	 * failures.
	 */
	public interface ResultListener {
		void doSuccess(JSONObject jsonObject);

		void doFailure(VolleyError error);
	}
}

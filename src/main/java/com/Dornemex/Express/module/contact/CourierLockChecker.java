/*
 * Posts a list of courier ids as a JSON body {"list": [...]} to a remote lock-check service on its
 * own Volley queue and reports the outcome to the supplied handler. A success response hands over
 * its "map" object, while an unsuccessful response or a network error sends a message with a null
 * obj. The queue is stopped once a response arrives.
 */
package com.Dornemex.Express.module.contact;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查快递的锁定状态，结果以 what 为 30 的消息发给 handler。
 */
public class CourierLockChecker {
	private JSONArray courierIds;
	private RequestQueue requestQueue;
	private Handler handler;

	public CourierLockChecker(Context context, Handler handler, JSONArray courierIds) {
		this.handler = handler;
		this.courierIds = courierIds;
		// Each checker creates its own queue, separate from any queue used elsewhere in the app.
		requestQueue = Volley.newRequestQueue(context);
	}

	public void checkCourierLocks() {
		// A null or empty id array sends no request, so the handler receives no message at all.
		if (courierIds != null && courierIds.length() > 0) {
			JSONObject json = new JSONObject();
			try {
				json.put("list", courierIds);

				SignedStringRequest request = ApiRequests.postJson("https://api.example/searchapi.do", "courierlock", json, new ApiRequests.Callback() {
					@Override
					public void onSuccess(JSONObject object) {
						// The queue was made for this one request, so it is stopped as soon as a
						// response arrives.
						requestQueue.stop();
						if (KuaidiApi.isSuccess(object)) {
							JSONObject jsonObject = object.optJSONObject("map");
							// A successful response without a "map" object produces no message.
							if (handler != null && jsonObject != null) {
								Message msg = new Message();
								msg.what = 30;
								msg.obj = jsonObject;
								handler.sendMessage(msg);
							}
						} else {
							Message msg = Message.obtain();
							msg.what = 30;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onError(VolleyError error) {
						requestQueue.stop();
						Message msg = Message.obtain();
						msg.what = 30;
						msg.obj = null;
						handler.sendMessage(msg);
					}
				});

				// The tag lets the exception path cancel this request by name.
				request.setTag("checkCourier");
				requestQueue.add(request);
				requestQueue.start();
			} catch (JSONException e) {
				e.printStackTrace();
				if (requestQueue != null) {
					requestQueue.cancelAll("checkCourier");
					requestQueue.stop();
				}
			}
		}
	}
}

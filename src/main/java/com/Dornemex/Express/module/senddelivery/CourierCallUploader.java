/*
 * Builds a courier-contact event and sends it as a signed JSON request, named "couriercallevent",
 * through the application's shared request queue. The five-argument constructor feeds upload(),
 * which assembles type, courier id and start and end times into a fresh JSON object. The
 * JSONObject constructor feeds uploadPayload(), which sends the caller's object unchanged. Both
 * callbacks are empty, so the server response and any network error are dropped and the caller
 * gets no result.
 */
package com.Dornemex.Express.module.senddelivery;

import android.content.Context;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.volley.NetRequests;
import com.Dornemex.Express.api.volley.SignedStringRequest;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传已经联系的快递员
 * @类 名 CourierCallUploader
 *
 */
public class CourierCallUploader {

	private static final String TAG = "b";
	private String eventType;
	private long startTime,endTime;
	private Context context;//上下文
	private String source;

	private double latitude;
	private double longitude;
	private String type;
	private long courierId;
	private Map<String, Object> params;
	private JSONObject payload;

	public CourierCallUploader(Context context, String eventType,
							   long startTime, long endTime, long courierId) {
		super();
		this.context = context;
		this.eventType = eventType;
		this.startTime = startTime;
		this.endTime = endTime;
		this.courierId = courierId;
	}

	public void upload() {
		JSONObject jsonObject = new JSONObject();
		// A JSONException is only printed, so the request still goes out with whichever keys were
		// added before the failure.
		try {
			jsonObject.put("type", this.eventType);
			jsonObject.put("courierid", this.courierId);
			jsonObject.put("starttime", this.startTime);
			jsonObject.put("endtime", this.endTime);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		SignedStringRequest jsonSignRequest = NetRequests.createJsonRequest("https://j.courier-service.example/searchapi.do",
				"couriercallevent", jsonObject, new NetRequests.Callback() {
					@Override
					public void onSuccess(JSONObject data) {

					}
					@Override
					public void onError(VolleyError error) {

					}
				});

		ExpressApplication.getInstance().addToRequestQueue(jsonSignRequest, "couriercallevent");
	}

	public void uploadPayload(){
		// Only the JSONObject constructor sets payload, so instances built any other way return
		// here without sending.
		if(payload == null){
			return;
		}
		SignedStringRequest jsonSignRequest = NetRequests.createJsonRequest("https://j.courier-service.example/searchapi.do",
				"couriercallevent", payload, new NetRequests.Callback() {
					@Override
					public void onSuccess(JSONObject data) {

					}
					@Override
					public void onError(VolleyError error) {

					}
				});

		ExpressApplication.getInstance().addToRequestQueue(jsonSignRequest, "couriercallevent");
	}


	public CourierCallUploader(Context context, Map<String, Object> params) {
		this.context = context;
		this.params = params;
	}

	/**
	 * The object is stored by reference, so changes the caller makes before uploadPayload() runs
	 * end up in the request.
	 */
	public CourierCallUploader(Context context, JSONObject jsonObject) {
		this.context = context;
		this.payload = jsonObject;
	}

}

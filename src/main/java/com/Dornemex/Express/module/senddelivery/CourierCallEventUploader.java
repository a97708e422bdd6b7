/*
 * Sends a courier-call event to the search API as a signed JSON POST. The JSON is either built
 * from the type, courier id and start/end times given to the first constructor, or taken
 * ready-made from the JSONObject constructor. Both methods queue the request in the
 * application-wide request queue under the tag "couriercallevent". Both callbacks are empty, so
 * the server's reply and any error are ignored.
 */
package com.Dornemex.Express.module.senddelivery;

import android.content.Context;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CourierCallEventUploader {

	private Context context;

	private String courierName;

	private String extraText;

	private String eventType;

	private long startTime;

	private long endTime;

	private double latitude;

	private double longitude;

	private long courierId;

	private Map<String, Object> paramMap;

	private JSONObject params;

	private static final String TAG = "d";

	public CourierCallEventUploader(Context context, String evenType, long startTime,
			long endTime,long courierId) {
		this.context = context;
		this.eventType = evenType;
		this.startTime = startTime;
		this.endTime = endTime;
		this.courierId=courierId;
	}

	public CourierCallEventUploader(Context context,
			Map<String, Object> paramMap) {
		this.context = context;
		this.paramMap = paramMap;
	}

	public CourierCallEventUploader(Context context, JSONObject params) {
		this.context = context;
		this.params = params;
	}

	/**
	 * 上传用户拨打快递员事件
	 */
	public void uploadCallEvent() {
		// This local object shadows the params field, so this method sends only the values from
		// the first constructor, never a JSONObject passed to the third.
		JSONObject params = new JSONObject();

		try {
			// Keys are lower-case ("courierid", "starttime", "endtime"), unlike the camel-case
			// keys the pager reads from shared preferences before calling this.
			params.put("type", this.eventType);
			params.put("courierid", this.courierId);
			params.put("starttime", this.startTime);
			params.put("endtime", this.endTime);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SignedStringRequest request = ApiRequests.postJson("https://api.parcel.example/searchapi.do", "couriercallevent", params, new ApiRequests.Callback() {
			@Override
			public void onError(VolleyError error) {
			}
			@Override
			public void onSuccess(JSONObject response) {
			}
		});
		ExpressApplication.getInstance().addToRequestQueue(request,"couriercallevent");
	}

	public void uploadCallEventParams () {
		// Unless the JSONObject constructor was used with a non-null object, params is null and
		// nothing is sent.
		if(params == null) return;

		SignedStringRequest request = ApiRequests.postJson("https://api.parcel.example/searchapi.do", "couriercallevent", params, new ApiRequests.Callback() {
			@Override
			public void onError(VolleyError error) {
			}
			@Override
			public void onSuccess(JSONObject response) {
			}
		});
		ExpressApplication.getInstance().addToRequestQueue(request,"couriercallevent");
	}

}

/*
 * Reports a courier call event to the search API as method 'couriercallevent' and queues the
 * request on the application's shared queue with that tag. Which send method fits depends on the
 * constructor. callFeedBack builds its body from the type, courier id, start and end times given
 * to the five-argument constructor, while callFeedBack1 sends the JSONObject given to the JSON
 * constructor as it is. Responses are ignored because both listeners are empty.
 */
package com.Dornemex.Express.module.senddelivery;

import android.content.Context;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.volley.MyNetRequest;
import com.Dornemex.Express.api.volley.MyStringRequest;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackAfterCall {

	private String type;
	private long callTime;
	private long endTime;
	private long courierId;
	private Context context;
	private String ltype;
	private String landMarkId;
	private double latitude;
	private double longitude;
	private Map<String,Object> mParams;
	private JSONObject mJsonParams;
	
	private static final String TAG = "FeedBackAfterCall";
	
	public FeedBackAfterCall(Context context, String type, long callTime,
			long endTime, long courierId) {
		super();
		this.context = context;
		this.type = type;
		this.callTime = callTime;
		this.endTime = endTime;
		this.courierId = courierId;
	}
	public FeedBackAfterCall(Context context,Map<String,Object> params){
		this.context = context;
		this.mParams = params;
	}

	public FeedBackAfterCall(Context context, JSONObject params) {
		this.context = context;
		this.mJsonParams = params;
	}

	public void callFeedBack(){
		   JSONObject params = new JSONObject();
           try {
			// JSONObject.put drops the key when the value is null, so an unset type is sent with
			// no type field.
			params.put("type", type);
			params.put("courierid", courierId);
			params.put("starttime", callTime);
			params.put("endtime", endTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}

    MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("https://j.express.example/searchapi.do", "couriercallevent",
            params, new MyNetRequest.ResultListener() {
                @Override
                public void doSuccess(JSONObject result) {

                }

                @Override
                public void doFailure(VolleyError error) {

                }
            });
		ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "couriercallevent");
	}
	
	public void callFeedBack1(){
		// Returns without sending when the object was built by a constructor that sets no JSON
		// body.
		if(mJsonParams == null){
			return;
		}
		MyStringRequest myStringRequest = MyNetRequest.getMyStringRequest("https://j.express.example/searchapi.do", "couriercallevent",
			mJsonParams, new MyNetRequest.ResultListener() {
				@Override
				public void doSuccess(JSONObject result) {
					
				}
				
				@Override
				public void doFailure(VolleyError error) {
					
				}
			});
		ExpressApplication.getInstance().addToRequestQueue(myStringRequest, "couriercallevent");
	}
}

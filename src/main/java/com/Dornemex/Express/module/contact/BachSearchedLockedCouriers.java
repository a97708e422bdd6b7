/*
 * Checks a batch of courier entries for locks. The stored JSON array is wrapped under the key
 * "list" and posted in one Volley request with the action "courierlock". The outcome goes to the
 * caller's Handler as a Message with what 30: a successful response passes its "map" object as
 * obj, while a rejected response or a network error sends obj null. The constructor builds a
 * dedicated request queue, and checkLockedCourier stops that queue on each path it takes.
 */
package com.Dornemex.Express.module.contact;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.volley.MyNetRequest;
import com.Dornemex.Express.api.volley.MyStringRequest;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量校验锁死的单号
 */
public class BachSearchedLockedCouriers {

    private Handler mHandler;
    private JSONArray mJsonArray;
    private RequestQueue mQueue;

    public BachSearchedLockedCouriers(Context context, Handler handler, JSONArray jsonArray) {
        mHandler = handler;
        mJsonArray = jsonArray;
        mQueue = Volley.newRequestQueue(context);
    }

    public void checkLockedCourier() {
        // A null or empty array sends no request and posts no message, so the handler hears
        // nothing.
        if (mJsonArray == null || mJsonArray.length() <= 0) {
            mQueue.stop();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("list", mJsonArray);

            MyStringRequest request = MyNetRequest.getMyStringRequest("https://j.service.example/searchapi.do",
                    "courierlock", jsonObject, new MyNetRequest.ResultListener() {
                        @Override
                        public void doSuccess(JSONObject response) {
                            mQueue.stop();
                            // If the response succeeds but lacks a "map" object, no message is
                            // sent at all.
                            if (KuaidiApi.isSuccess(response)) {
                                JSONObject result = response.optJSONObject("map");
                                if (result != null && mHandler != null) {
                                    Message msg = new Message();
                                    msg.what = 30;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            } else if (mHandler != null) {
                                // Rejection and network failure both reach the handler as what 30
                                // with a null obj, so the receiver must check obj before using it.
                                Message msg = Message.obtain();
                                msg.what = 30;
                                msg.obj = null;
                                mHandler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void doFailure(VolleyError error) {
                            mQueue.stop();
                            if (mHandler == null) {
                                return;
                            }
                            Message msg = Message.obtain();
                            msg.what = 30;
                            msg.obj = null;
                            mHandler.sendMessage(msg);
                        }


                    });

            // The tag lets the catch block cancel this request by name.
            request.setTag("checkCourier");
            mQueue.add(request);
            mQueue.start();
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the body fails, pending requests under the tag are cancelled and the
            // handler gets no message.
            if (mQueue != null) {
                mQueue.cancelAll("checkCourier");
                mQueue.stop();
            }
        }
    }
}

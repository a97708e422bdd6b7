/*
 * Background task that posts an order id and a got-time value as JSON to the order endpoint with
 * the action gottimecommit. Callers set orderId and gotTime before running it. The response is
 * thrown away because prepare and handleResult do nothing.
 */
package com.Dornemex.Express.module.senddelivery;

import android.content.Context;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.eltara.utils.task.WeakAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GotTimeCommitTask extends WeakAsyncTask<Void, Void, JSONObject, Context> {
    public Long orderId = null;
    public Long gotTime = null;

    public GotTimeCommitTask(Context r) {
        super(r);
    }

    @Override
    protected void prepare(Context r) {
    }

    @Override
    protected JSONObject executeInBackground(Context r, Void... params) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderid", this.orderId);
            object.put("gottime", this.gotTime);
        } catch (JSONException e) {
            // A failed put is only printed, and the request is still sent with whatever fields
            // were added.
            e.printStackTrace();
        }
        return KuaidiApi.postApi("https://j.parcelhub.example/order.do", "gottimecommit", object);
    }

    @Override
    protected void handleResult(Context r, JSONObject result) {
    }
}

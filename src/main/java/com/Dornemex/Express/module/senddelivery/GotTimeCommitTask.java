package com.Dornemex.Express.module.senddelivery;

import android.content.Context;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.eltara.async.WeakReferenceTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts orderId and gotTime under "orderid" and "gottime" with method "gottimecommit". Set both
 * fields before executing; JSONObject.put with a null value removes the key, so an unset field is
 * left out.
 */
public class GotTimeCommitTask extends WeakReferenceTask<Void, Void, JSONObject, Context> {
    public Long orderId = null;
    public Long gotTime = null;

    public GotTimeCommitTask(Context r) {
        super(r);
    }

    @Override
    protected void onPreExecute4(Context r) {
    }

    @Override
    protected JSONObject doInBackground4(Context r, Void... params) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderid", this.orderId);
            object.put("gottime", this.gotTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return KuaidiApi.postApi("https://j.parcelhub.example/order.do", "gottimecommit", object);
    }

    @Override
    protected void onPostExecute4(Context r, JSONObject result) {
    }
}

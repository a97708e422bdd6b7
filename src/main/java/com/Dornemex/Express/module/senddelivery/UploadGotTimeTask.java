/*
 * Sends an order's got time to the order API as 'gottimecommit' on a background thread. Callers
 * set orderId and gotTime before running it, and the result is not used.
 */
package com.Dornemex.Express.module.senddelivery;

import android.content.Context;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.eltara.utils.task.ContextAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadGotTimeTask extends ContextAsyncTask<Void,Void, JSONObject,Context> {

    public UploadGotTimeTask(Context object) {
        super(object);
    }

    public Long orderId = null;
    public Long gotTime = null;

    @Override
    protected void onPreExecute(Context context) {

    }

    @Override
    protected JSONObject doInBackground(Context context, Void... voids) {
        JSONObject parJson =new JSONObject();
        try {
            // A field left null is dropped from the body, as JSONObject.put removes keys with null
            // values.
            parJson.put("orderid",orderId);
            parJson.put("gottime",gotTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return KuaidiApi.callApi("https://j.express.example/order.do","gottimecommit",parJson);

    }

    @Override
    protected void onPostExecute(Context context, JSONObject jsonObject) {

    }
}

/*
 * Queries one parcel's tracking status from a remote endpoint and merges the result into the given
 * MyExpress record, packaged as a Callable. call() builds the query body from the record and posts
 * it. It then copies the route origin and destination onto the record and compares the newest
 * trace entry with the stored one. Only when that entry is new does it mark the record unread,
 * update the signed state if it changed, and persist the record. The returned 1 or 0 tells the
 * caller whether anything new was saved.
 */
package com.Dornemex.Express.module.home.task;

import com.eltara.utils.log.LogUtils;
import app.util.StringUtils;

import com.Dornemex.Express.module.home.ExpressUtils;
import com.eltara.common.database.interfaces.impl.MyExpressDbImpl;
import com.eltara.common.database.table.MyExpress;

import java.util.concurrent.Callable;

import com.Dornemex.Express.api.http.KuaidiApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyExpressQueryCallable implements Callable<Integer> {

    private final static String TAG = "MyExpressCallable";

    /**
     * call() changes this record in place, so the route fields may change even when 0 is returned
     * and nothing is persisted.
     */
    MyExpress express;

    public MyExpressQueryCallable(MyExpress express) {
        this.express = express;
    }

    @Override
    public Integer call() throws Exception {
        JSONObject jsonObject = null;

        try {
            // If a put fails, the partly filled object is still posted.
            jsonObject = new JSONObject();
            jsonObject.put("com", express.getCompanyNumber());
            jsonObject.put("num", express.getNumber());
            jsonObject.put("phone", express.getValidCode());
            jsonObject.put("type", "list");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject response = KuaidiApi.doSignedPost("https://api.parcel.example/mobile/mobileapi.do", "query", jsonObject);
        LogUtils.logError(TAG, response.toString());//打印json

        if (KuaidiApi.isSuccess(response)) {

            if (response.has("lastResult")) {

                JSONObject lastResult = response.optJSONObject("lastResult");

                int state = 0;
                try {
                    // A missing or non-numeric state leaves state at 0.
                    state = Integer.parseInt(lastResult.optString("state"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (lastResult.has("routeInfo")) {
                    JSONObject route = lastResult.optJSONObject("routeInfo");
                    if (route != null && route.has("from")) {
                        JSONObject from = route.optJSONObject("from");
                        if (from != null) {
                            String fromName = from.optString("name");
                            String fromNumber = from.optString("number");
                            express.setSendAddr(fromName);
                            express.setSendXzqNumber(fromNumber);
                        }
                    }
                    // The origin is always overwritten, but the destination only fills a blank
                    // recipient address, so any existing address is kept.
                    if (route != null && route.has("to")
                            && StringUtils.isBlank(express.getRecaddr())) {
                        JSONObject to = route.optJSONObject("to");
                        if (to != null) {
                            String toName = to.optString("name");
                            String toNumber = to.optString("number");
                            express.setRecaddr(toName);
                            express.setRecXzqNumber(toNumber);
                        }
                    }
                }

                // Index 0 of data is treated as the newest trace; an empty or missing array skips
                // the update.
                JSONArray jsonArray = lastResult.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    //检查获取最新一条物流信息，与本地最后一条物流信息比较
                    JSONObject newTrace = jsonArray.optJSONObject(0);
                    //有最新物流
                    if (ExpressUtils.hasNewContent(newTrace, express)) {
                        express.setLatestContent(newTrace.toString());
                        express.setIsRead(false);
                        if (express.getSigned() != state) {//签收状态发生改变
                            // The modified flag and time change only on a state transition, for
                            // example stored 0 and response 3, not on every new trace.
                            express.setIsModified(true);
                            express.setModifiedTime(System.currentTimeMillis());
                            express.setSigned(state);//设置目前的状态
                        }
                        MyExpressDbImpl.getInstance().update(express);
                        return 1;
                    }
                }
            }
        }
        // A failed request, a missing lastResult or no new trace all return 0 without persisting.
        return 0;

    }
}

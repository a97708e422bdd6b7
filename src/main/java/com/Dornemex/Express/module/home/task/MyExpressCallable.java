/*
 * Queries a parcel-tracking API for one stored shipment and saves it back when the first tracking
 * entry in the reply counts as new. call sends the carrier number, tracking number and code, then
 * reads "lastResult" from the reply. From it, call fills route addresses, reads a numeric state
 * and compares the first "data" entry with the shipment's stored content through MyExpressUtil. It
 * returns 1 after a database update and 0 otherwise.
 */
package com.Dornemex.Express.module.home.task;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.module.home.MyExpressUtil;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.MyExpress;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.string.StringUtils;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyExpressCallable implements Callable<Integer> {

    MyExpress express;
    private static final String TAG = "MyExpressCallable";

    public MyExpressCallable(MyExpress work) {
        this.express = work;
    }

    @Override
    public Integer call() throws Exception {

        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("com", express.getCompanyNumber());
            params.put("num", express.getNumber());
            params.put("phone", express.getValidCode());
            params.put("type", "list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject result = KuaidiApi.callApi("https://p.parcel-app.example/mobile/mobileapi.do", "query", params);

        LogUtils.e(TAG, result.toString());

        //判断返回结果是否成功
        if (KuaidiApi.isSuccess(result) && result.has("lastResult")) {
            JSONObject lastResult = result.optJSONObject("lastResult");
            // If "state" is missing or not numeric, the status stays 0; a missing key gives "",
            // which fails to parse and is swallowed.
            int status = 0;
            try {
                status = Integer.parseInt(lastResult.optString("state"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            if(lastResult.has("routeInfo")){
                JSONObject routeInfo = lastResult.optJSONObject("routeInfo");

                if(routeInfo!=null&&routeInfo.has("from")){
                    JSONObject fromJson = routeInfo.optJSONObject("from");
                    if(fromJson!=null){
                        String sendAddr = fromJson.optString("name");
                        String sendXzqNumber = fromJson.optString("number");
                        express.setSendAddr(sendAddr);
                        express.setSendXzqNumber(sendXzqNumber);
                    }
                }

                // The receiver address is only filled while the stored one is empty, so an
                // existing value is kept. The sender address is overwritten on every successful
                // reply.
                if(routeInfo!=null&&routeInfo.has("to")&& StringUtils.isEmpty(express.getRecaddr())){
                    JSONObject toJson = routeInfo.optJSONObject("to");
                    if(toJson!=null){
                        String recaddr = toJson.optString("name");
                        String recXzqNumber = toJson.optString("number");
                        express.setRecaddr(recaddr);
                        express.setRecXzqNumber(recXzqNumber);
                    }
                }
            }

            JSONArray contentMessageList = lastResult.optJSONArray("data");
            if(contentMessageList!=null&&contentMessageList.length()>0){
                // Only the first entry of "data" is compared and stored as the latest content.
                JSONObject message = contentMessageList.optJSONObject(0);
                //判断物流更新是否有变化
                if(MyExpressUtil.isExpressUpdated(message,express)){
                    express.setLatestContent(message.toString());
                    express.setIsRead(false);
                    // A new message always marks the shipment unread, but the modified flag and
                    // time change only when the state differs from the stored signed value.
                    if (express.getSigned() != status) {
                        express.setIsModified(true);
                        express.setModifiedTime(System.currentTimeMillis());
                        express.setSigned(status);
                    }

                    // The update is only written on this path, so address changes taken from
                    // routeInfo are not saved when no new message arrives.
                    MyExpressServiceImpl.getInstance().update(express);

                    return 1;
                }
            }

        }
        // Reached on a failed call, a missing "lastResult", an empty "data" array or an unchanged
        // first message.
        return 0;
    }
}

/*
 * Refreshes one tracked parcel by posting its company code, number and validation code to the
 * query API. It then copies sender and receiver regions from the reply into the record. When the
 * newest tracking entry differs from the stored one, it saves the record and returns
 * EXPRESS_UPDATED. A failed reply, or one without lastResult, returns EXPRESS_NONE_UPDATE with no
 * database write. call() only forwards to refresh(), so the task can run on an executor and its
 * Future carries the code.
 */
package com.Dornemex.Express.module.home.task;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.module.home.ExpressUtils;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.text.StringUtils;
import com.eltara.util.log.LogHelper;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 我的快递刷新，使用 Callable 可以在外部获取Api执行结果{@link MyExpressRefreshState}
 */
public class MyExpressRefreshTask implements Callable {

    private static final String LOG_TAG = "MyExpressCallable";

    /**
     * refresh() changes this record in place, so whoever holds it sees the new addresses even when
     * nothing is saved.
     */
    MyExpress myExpress;

    @Override
    public Object call() throws Exception {
        return refresh();
    }

    public MyExpressRefreshTask(MyExpress myExpress) {
        this.myExpress = myExpress;
    }

    /**
     * 刷新单个快递
     */
    public Integer refresh() throws Exception {

        JSONObject postObj = null;
        try {
            postObj = new JSONObject();
            postObj.put("com", myExpress.getCompanyNumber());
            postObj.put("num", myExpress.getNumber());
            // The validation code is sent under the phone key.
            postObj.put("phone", myExpress.getValidCode());
            postObj.put("type", "list");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        JSONObject data = KuaidiApi
                .postApi("https://p.eltara.com/mobile/mobileapi.do", "query",
                        postObj);

        LogHelper.e(LOG_TAG, data.toString());

        // A reply without lastResult counts as no update rather than as an error.
        if (!KuaidiApi.isSuccess(data) || !data.has("lastResult")) {
            //刷新失败了
            return MyExpressRefreshState.EXPRESS_NONE_UPDATE;
        }

        JSONObject jsonObject = data.optJSONObject("lastResult");

        // If state is missing or not numeric, parseInt throws and state stays 0, which is then
        // compared with the stored signed value.
        int state = 0;
        try {
            state = Integer.parseInt(jsonObject.optString("state"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (jsonObject.has("routeInfo")) {
            JSONObject routeObj = jsonObject.optJSONObject("routeInfo");
            if (routeObj != null && routeObj.has("from")) {
                JSONObject from = routeObj.optJSONObject("from");
                if (from != null) {
                    String sendAddress = from.optString("name");
                    String sendCode = from.optString("number");
                    myExpress.setSendAddr(sendAddress);
                    myExpress.setSendXzqNumber(sendCode);
                }
            }
            // The receiver address is filled only when the record has none, so an existing one is
            // kept; the sender address is replaced whenever a from object is present.
            if (routeObj != null && routeObj.has("to") && StringUtils.isNullOrEmpty(myExpress.getRecaddr())) {
                JSONObject to = routeObj.optJSONObject("to");
                if (to != null) {
                    String recaddr = to.optString("name");
                    String recXzqNumber = to.optString("number");
                    //只有收件地址空时才设置
                    myExpress.setRecaddr(recaddr);
                    myExpress.setRecXzqNumber(recXzqNumber);
                }
            }
        }

        JSONArray dataArray = jsonObject.optJSONArray("data");
        if (dataArray != null && dataArray.length() > 0) {
            // Only the entry at index 0 is treated as the newest; if it matches the stored latest
            // content, nothing is saved even when state changed.
            JSONObject newLatestContentObj = dataArray.optJSONObject(0);
            if (ExpressUtils.hasNewContent(newLatestContentObj, myExpress)) {
                myExpress.setLatestContent(newLatestContentObj.toString());
                myExpress.setIsRead(false);
                // The modified flag and time move only when the sign state differs, e.g. stored 0
                // and new 3; new content with the same state only marks the record unread.
                if (myExpress.getSigned() != state) {
                    myExpress.setIsModified(true);
                    myExpress.setModifiedTime(System.currentTimeMillis());
                    myExpress.setSigned(state);
                }
                ExpressDao.getInstance().overwriteExpress(myExpress);
                return MyExpressRefreshState.EXPRESS_UPDATED;
            }
        }
        return MyExpressRefreshState.EXPRESS_NONE_UPDATE;
    }

}

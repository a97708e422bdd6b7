/*
 * Re-queries the tracking service for each imported bill on a background executor and writes newer
 * results to the local express database. Each task builds a request from the bill's company
 * number, number and valid code, then reads lastResult. It copies the sender region onto the
 * MyExpress object, and the recipient region only when none is stored. The bill is saved only when
 * the top route entry counts as an update. A shared counter lets the last task to finish send
 * SYNC_BILL. The MyExpress objects in the caller's list are changed in place.
 */
package com.Dornemex.Express.module.orderimport;

import android.content.Intent;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.module.home.MyExpressUtil;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.util.thread.TaskExecutor;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.string.StringUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 导入刷新 网络请求 更新快递本地数据
 */
public class RefreshImportData {

    /**
     * 订单导入刷新单号
     */
    public static void refreshImportDataList(List<MyExpress> golbalCacheBillList) {
        // A null or empty list returns before the counter is created, so no broadcast is sent.
        if(golbalCacheBillList ==null || golbalCacheBillList.isEmpty()){
            return;
        }
        final int size = golbalCacheBillList.size();
        // Starts at the list size. Each reply, successful or not, decrements it, and the reply that
        // reaches zero sends SYNC_BILL. For example, with 3 bills the broadcast follows the third
        // reply.
        AtomicInteger countNumber = new AtomicInteger(size);

        for (int i = 0; i < size; i++) {

            //核心查询部分
            MyExpress myExpress = golbalCacheBillList.get(i);
            TaskExecutor.getInstance().execute(() -> {
                // If any put throws, the partly filled object is still sent as the request.
                JSONObject requestObject = null;
                try {
                    requestObject = new JSONObject();
                    requestObject.put("com", myExpress.getCompanyNumber());
                    requestObject.put("num", myExpress.getNumber());
                    requestObject.put("phone", myExpress.getValidCode());
                    requestObject.put("type", "list");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This is a blocking call, and it runs on the executor thread rather than the
                // caller's thread.
                JSONObject repsObj = KuaidiApi.callApi("https://api.example/mobile/mobileapi.do", "query", requestObject);
                LogUtils.e("Thread", repsObj.toString());
                if (KuaidiApi.isSuccess(repsObj) && repsObj.has("lastResult")) {
                    JSONObject lastResult = repsObj.optJSONObject("lastResult");
                    // state stays 0 when the field is missing or not a number. For example,
                    // optString returns "" for a missing key, parseInt throws on it, and 0 is
                    // kept.
                    int state = 0;
                    try {
                        state = Integer.parseInt(lastResult.optString("state"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    //获取详细物流信息
                    if (lastResult.has("routeInfo")) {
                        JSONObject routeInfo = lastResult.optJSONObject("routeInfo");
                        //修改数据库中的寄件收件地址和行政区局号信息
                        if (routeInfo!=null&&routeInfo.has("from")) {
                            // The sender region always overwrites what is stored, while the
                            // recipient block below fills in only an empty getRecaddr.
                            JSONObject from = routeInfo.optJSONObject("from");
                            if(from!=null){
                                String sendXzqName = from.optString("name");
                                String sendXzqNumber = from.optString("number");

                                myExpress.setSendAddr(sendXzqName);
                                myExpress.setSendXzqNumber(sendXzqNumber);
                            }
                        }

                        if (routeInfo!=null&&routeInfo.has("to") && StringUtils.isEmpty(myExpress.getRecaddr())) {//没有收件地址，或者为空，则设置
                            JSONObject to = routeInfo.optJSONObject("to");

                            if(to!=null){
                                String recXzqName = to.optString("name");
                                String recXzqNumber = to.optString("number");

                                myExpress.setRecaddr(recXzqName);
                                myExpress.setRecXzqNumber(recXzqNumber);
                            }

                        }
                    }


                    // Only the first data entry is compared, through
                    // MyExpressUtil.isExpressUpdated. update is the only write, so the region
                    // changes above are saved only when this check passes.
                    JSONArray dataObject = lastResult.optJSONArray("data");
                    if (dataObject != null && dataObject.length() > 0) {
                        JSONObject topNode = dataObject.optJSONObject(0);
                        if (MyExpressUtil.isExpressUpdated(topNode, myExpress)) {
                            myExpress.setLatestContent(topNode.toString());
                            myExpress.setIsRead(false);
                            // Any newer entry marks the bill unread. The signed state and modified
                            // time change only when the parsed state differs; for example, a
                            // stored 0 and a new 3 mark the bill modified.
                            if (myExpress.getSigned() != state) {
                                myExpress.setIsModified(true);
                                myExpress.setModifiedTime(System.currentTimeMillis());
                                myExpress.setSigned(state);
                            }
                            MyExpressServiceImpl.getInstance().update(myExpress);
                        }
                    }
                }

                // Reached after the success block and also when the reply is not a success, so
                // failed queries still count down.
                if (countNumber.decrementAndGet() <= 0) {
                    AppContext.getContext().sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                }
            });
        }
    }
}

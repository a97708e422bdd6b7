/*
 * Two-way sync of the user's tracked parcels with the server, run synchronously on the calling
 * thread. syncBills first uploads locally changed rows in batches of 50 through the saveuserquery
 * call. Unless the network drops or the server reports a kickout, it then pulls rows newer than
 * the local maximum update time through getuserquery and merges them into the local table. A
 * failed upload that is not a kickout still goes on to the download. When the download loop ends
 * with the network still up, it broadcasts android.intent.action.SYNC_BILL with the count of newly
 * inserted rows.
 */
package com.Dornemex.Express.sync.express;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.home.MyExpressUtil;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.MyExpress;
import com.eltara.common.database.upgrade.MyExprsessUtil;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步订单
 *
 */
public class SyncBill {

    /**
     * 同步
     */
    public static void syncBills() {
        //上传
        uploadBills(AppContext.getContext(), Account.getUserId());
    }

    /**
     * 上传
     */
    private static void uploadBills(Context context, String userId) {
        // Batches are capped at 50, and the query is repeated after each successful batch, so the
        // loop runs until the query comes back null or empty.
        List<MyExpress> modifiedBills = MyExpressServiceImpl.getInstance().getModifiedBills(userId, 50);
        while (modifiedBills != null && modifiedBills.size() > 0) {
            // Losing the network mid-upload returns at once, so the download is skipped and no
            // broadcast is sent.
            if (NetworkUtils.checkNetwork(context) == false) {
                return;
            }
            // The request body comes from SyncUploadExpress.getUploadJson, the same format the
            // asynchronous upload sends.
            JSONObject json = SyncUploadExpress.getUploadJson(modifiedBills);
            LogUtils.e("saveuserquery", json.toString());
            JSONObject res = KuaidiApi.callApi("saveuserquery", json);
            LogUtils.e("saveuserquery", res == null ? "syncbill empty" : res.toString());
            // The batch is cleared locally before the next query; without this the same rows would
            // be fetched and sent again.
            if (KuaidiApi.isSuccess(res)) {
                uploadBillsSuccess(modifiedBills);
                modifiedBills = MyExpressServiceImpl.getInstance().getModifiedBills(userId, 50);
            } else if (KuaidiApi.isKickout(res)) {
                //token过期需要退出登录
                EventBus.getDefault().post(new ToggleBean(true));
                // Returning after a kickout skips the download as well.
                return;
            } else {
                // Any other failure stops uploading but still falls through to the download.
                break;
            }
        }

        //下载
        downloadBills(context, userId);
    }

    /**
     * 上传成功
     */
    private static void uploadBillsSuccess(List<MyExpress> modifiedBills) {
        for (MyExpress expressObj : modifiedBills) {
            // Rows whose delete flag counts as complete are removed locally once the server has
            // them; the rest only lose their modified mark and stay.
            if (MyExprsessUtil.isDelCompletely(expressObj.getIsDel())) {
                MyExpressServiceImpl.getInstance().delete(expressObj);
            } else {
                expressObj.setIsModified(false);
                MyExpressServiceImpl.getInstance().update(expressObj);
            }
        }
    }

    /**
     * 下载
     */
    private static void downloadBills(Context context, String userId) {
        // more is the row count of the last page and moreX the server's page limit; both start at
        // 0, so the first request always runs. synTpye ends as the number of newly inserted rows.
        int more = 0, moreX = 0,
                synTpye = 0;
        List<MyExpress> remoteList = new ArrayList<>();
        // 本页条数不少于服务器单页上限时继续拉取下一页
        while (more >= moreX) {
            if (NetworkUtils.checkNetwork(context) == false) {
                return;
            }
            // Each page asks for rows changed after the newest local update time, so saving a
            // page's rows moves the cursor forward for the next request.
            long version = MyExpressServiceImpl.getInstance().getMaxUpdateTime(userId);
            // An empty table or a negative time is sent as 0.
            if (version <= 0) {
                version = 0;
            }
            JSONObject req = new JSONObject();
            try {
                req.put("ut", version);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            JSONObject res = KuaidiApi.callApi("getuserquery", req);
            LogUtils.e("getuserquery", res == null ? "syncbill empty" : res.toString());
            if (KuaidiApi.isSuccess(res)) {
                // Example: with maxinlist 100, a full page of 100 loops again, while a page of 40
                // makes 40 >= 100 false and ends the loop.
                moreX = res.optInt("maxinlist");
                JSONArray temp = res.optJSONArray("list");
                more = temp == null ? 0 : temp.length();
                if (more > 0) {
                    for (int i = 0; i < more; i++) {
                        JSONObject obj = temp.optJSONObject(i);
                        String company = obj.optString("kuaidiCom");
                        String num = obj.optString("kuaidiNum");

                        // Rows are matched locally by user, tracking number and company.
                        MyExpress expressObj = MyExpressServiceImpl.getInstance().getExpress(userId, num, company);
                        if (expressObj == null) {
                            // Server rows unknown locally get the current time as sort index and
                            // ordered cleared before setExpress fills the server fields; only
                            // these inserts are counted in remoteList.
                            expressObj = new MyExpress();
                            expressObj.setCompanyNumber(company);
                            expressObj.setNumber(num);
                            expressObj.setSync_from(1);
                            expressObj.setSort_index(System.currentTimeMillis());
                            expressObj.setPushopen(1);
                            expressObj.setIsOrdered(false);

                            setExpress(expressObj,obj,userId);
                            remoteList.add(expressObj);
                            MyExpressServiceImpl.getInstance().insert(expressObj);
                        } else {
                            // A delete not yet uploaded stays for the next upload and takes only
                            // the server's update time, so the next page moves on. Any other local
                            // row that is already fully deleted is dropped rather than refreshed
                            // from the server copy.
                            if (expressObj.getIsModified() && MyExprsessUtil.isDelCompletely(expressObj.getIsDel())) {
                                expressObj.setUpdateTime(obj.optLong("updateTime"));
                                MyExpressServiceImpl.getInstance().update(expressObj);
                            } else if (MyExprsessUtil.isDelCompletely(expressObj.getIsDel())) {
                                MyExpressServiceImpl.getInstance().delete(expressObj);
                            } else {
                                setExpress(expressObj,obj,userId);
                                MyExpressServiceImpl.getInstance().update(expressObj);
                            }
                        }

                    }
                }
                synTpye = remoteList.size();
                // A missing or non-positive maxinlist ends paging after this page; otherwise an
                // empty page with moreX 0 would keep 0 >= 0 true and loop again.
                if (moreX <= 0) break;
            } else {
                if (KuaidiApi.isKickout(res)) {
                    //token过期需要退出登录
                    EventBus.getDefault().post(new ToggleBean(true));
                    break;
                }
                // Setting more to -1 ends the loop on a non-kickout failure, because moreX is
                // either the starting 0 or a positive limit here.
                more = -1;
            }
        }
        if (remoteList.size() > 0) {
            // The global cache is replaced only when something new arrived, so a sync with no
            // inserts leaves the previous list.
            GolbalCache.golbalCacheBillList = remoteList;
        }

        // The broadcast is also sent after a kickout or failed page, carrying whatever count was
        // reached.
        Intent intent = new Intent("android.intent.action.SYNC_BILL");
        intent.putExtra("sync_bills_size",synTpye);
        context.sendBroadcast(intent);
    }

    /**
     * Copies server fields onto a local row that the caller then saves, and marks it read and
     * unmodified so the merged copy does not count as a local change.
     */
    private static void setExpress(MyExpress expressObj, JSONObject obj, String userId) {
        int status = obj.optInt("status");
        long addTime = obj.optLong("createTime");
        long modifyTime = obj.optLong("updateTime");
        String remark = obj.optString("comment");
        String tran_status = obj.optString("transStatus");

        if (TextUtils.isEmpty(userId) == false) {
            expressObj.setUserId(userId);
        }

        expressObj.setIsDel(status);

        // Add time only moves forward: a local add time newer than the server's is kept.
        if (expressObj.getAddTime() < addTime) {
            expressObj.setAddTime(addTime);
        }
        expressObj.setUpdateTime(modifyTime);
        expressObj.setRemark(StringUtils.isEmpty(remark) ? "" : remark);
        expressObj.setSigned(MyExpressUtil.convertBillStatus(tran_status));
        expressObj.setTranstatus(tran_status);
        // The bit with value 16 in smsType sets ordered; for example 18 gives true and 2 gives
        // false.
        expressObj.setIsOrdered((obj.optInt("smsType") & 16) > 0);

        String recaddr = obj.optString("recaddr");
        if (StringUtils.isNotEmpty(recaddr)) {
            expressObj.setRecaddr(recaddr);
        }
        expressObj.setIsRead(true);
        expressObj.setIsModified(false);

        expressObj.setSource(obj.optString("source"));
        expressObj.setGoodsPicUrl(obj.optString("goodspic"));
        expressObj.setGoodsName(obj.optString("cargo"));
        // A non-empty cargoImgUrl overrides goodspic as the picture URL.
        if (StringUtils.isNotEmpty(obj.optString("cargoImgUrl"))) {
            expressObj.setGoodsPicUrl(obj.optString("cargoImgUrl"));
        }

        expressObj.setSendMobile(obj.optString("sendMobile"));
        expressObj.setRecMobile(obj.optString("recMobile"));
    }



}

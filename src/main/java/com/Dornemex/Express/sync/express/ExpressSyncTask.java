/*
 * Runs a full two-way sync of express bills for one user. syncAll starts pushBills, which uploads
 * locally queried bills in batches of 50 and then calls pullBills to page through the server's
 * list and merge it into the local table. The KuaidiApi calls return their JSON result directly,
 * so the whole sequence runs on the calling thread. A forbidden reply at either stage posts
 * ToggleEvent(true). pullBills ends by caching newly inserted bills in GolbalCache and
 * broadcasting how many there were.
 */
package com.Dornemex.Express.sync.express;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.Dornemex.Express.event.ToggleEvent;
import com.Dornemex.Express.module.home.ExpressUtils;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.eltara.common.database.interfaces.impl.MyExpressDbImpl;
import com.eltara.common.database.table.MyExpress;
import com.eltara.common.database.upgrade.ExpressQueryHelper;
import com.eltara.utils.ContextUtils;
import com.eltara.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import com.eltara.utils.log.LogUtils;
import app.util.StringUtils;
import com.Dornemex.Express.api.http.KuaidiApi;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递单自动同步任务
 *
 */

public class ExpressSyncTask {

    /**
     * 拉取远程快递单并同步到本地
     *
     * @param context 上下文
     * @param userId  用户id
     */
    private static void pullBills(Context context, String userId) {

        // Collects only bills inserted during this pull; updated or deleted rows are not added. It
        // feeds both the cache and the broadcast count, across all pages.
        List<MyExpress> billsList = new ArrayList<>();
        int size = 0;
        int currentSize = 0;
        int syncedCount = 0;
        // Both sizes start at 0, so the first request always runs; afterwards the loop repeats
        // while a page is full. For example, maxinlist 100 with 100 bills returned fetches again,
        // while 37 returned stops since 37 < 100.
        while (currentSize >= size) {
            // Losing the network returns at once, skipping the cache update and the broadcast.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }

            long time = MyExpressDbImpl.getInstance().countByUser(userId);
            if (time <= 0)
                time = 0;

            JSONObject json = new JSONObject();
            try {
                json.put("ut", time);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject object = KuaidiApi.postMobileApi("getuserquery", json);
            LogUtils.logError("getuserquery", null == object ? "syncbill empty" : object.toString());

            String company = null;
            String number = null;
            if (KuaidiApi.isSuccess(object)) // 同步成功
            {

                // maxinlist is the server's page size. A missing or zero value leaves size at 0,
                // and the break below ends the loop after this page.
                size = object.optInt("maxinlist");

                JSONArray array = object.optJSONArray("list");
                currentSize = (array == null ? 0 : array.length());

                if (currentSize > 0) {
                    MyExpress express = null;
                    for (int i = 0; i < currentSize; i++) {
                        JSONObject billObj = array.optJSONObject(i);

                        // Existing local bills are matched on user, number and company, so an
                        // entry seen again updates the row found rather than inserting another.
                        company = billObj.optString("kuaidiCom");
                        number = billObj.optString("kuaidiNum");
                        express = MyExpressDbImpl.getInstance().findByNumberCompany(userId, number, company);

                        if (express == null) {
                            express = new MyExpress();
                            express.setCompanyNumber(company);
                            express.setNumber(number);
                            // New rows get sync_from and pushopen set to 1 and the current time as
                            // sort index before the server fields are copied in.
                            express.setSync_from(1);
                            express.setSort_index(System.currentTimeMillis());
                            express.setPushopen(1);
                            express.setIsOrdered(false);
                            fillExpressFields(express, billObj, userId);
                            billsList.add(express);
                            MyExpressDbImpl.getInstance().insert(express);
                        } else {
                            // A delete not yet uploaded (modified, isDel passing isAdvancedLevel)
                            // stays for the next push and takes only the server's update time, so
                            // the next page moves on. Otherwise the decision uses the local isDel,
                            // read before fillExpressFields could apply the server status.
                            if (express.getIsModified() && ExpressQueryHelper.isAdvancedLevel(express.getIsDel())) {
                                express.setUpdateTime(billObj.optLong("updateTime"));
                                MyExpressDbImpl.getInstance().update(express);
                            } else if (ExpressQueryHelper.isAdvancedLevel(express.getIsDel())) {
                                MyExpressDbImpl.getInstance().delete(express);
                            } else {
                                fillExpressFields(express, billObj, userId);
                                MyExpressDbImpl.getInstance().update(express);
                            }

                        }
                    }

                }
                syncedCount = billsList.size();
                if (size <= 0) break;
            } else {

                if (KuaidiApi.isForbidden(object)) {//禁止同步
                    EventBus.getDefault().post(new ToggleEvent(true));
                    break;
                }

                // Any non-forbidden failure sets currentSize to -1, which is below any size from 0
                // upward. The loop exits, and the results gathered so far are still cached and
                // broadcast.
                currentSize = -1;
            }

        }

        if (billsList.size() > 0) {
            // The cache is replaced only when this pull inserted bills; otherwise its previous
            // list is kept.
            GolbalCache.golbalCacheBillList = billsList;// 缓存新增的快递单
        }

        // 广播同步结果
        Intent intent = new Intent("android.intent.action.SYNC_BILL");
        // Holds the number of newly inserted bills. It is 0 when the pull added none or ended on a
        // forbidden reply before inserting any.
        intent.putExtra("sync_bills_size", syncedCount);
        context.sendBroadcast(intent);
    }

    private static void fillExpressFields(MyExpress express, JSONObject billObj, String userId) {
        // Server status is stored as isDel and createTime as addTime. optString yields an empty
        // string for absent keys, so missing text fields (other than recaddr) overwrite local
        // values with empty strings.
        int isDel = billObj.optInt("status");
        long addTime = billObj.optLong("createTime");
        long modifiedTime = billObj.optLong("updateTime");
        String remark = billObj.optString("comment");
        String transStatus = billObj.optString("transStatus");

        if (!TextUtils.isEmpty(userId)) {
            express.setUserId(userId);
        }

        express.setIsDel(isDel);
        // addTime only moves forward: a local 1700 against a server 1500 keeps 1700.
        if (express.getAddTime() < addTime) {
            express.setAddTime(addTime);
        }
        express.setUpdateTime(modifiedTime);

        if (StringUtils.isBlank(remark)) {
            remark = "";
        }
        express.setRemark(remark);

        express.setSigned(ExpressUtils.getStateCode(transStatus));

        express.setTranstatus(transStatus);
        // isOrdered is true only when bit 0x10 of smsType is set, so 0x12 gives true and 0x02
        // gives false.
        express.setIsOrdered((billObj.optInt("smsType") & 0x10) > 0);
        String recaddr = billObj.optString("recaddr");
        // A blank server address keeps the local recaddr instead of clearing it.
        if (StringUtils.notBlank(recaddr))
            express.setRecaddr(recaddr);
        express.setIsRead(true);
        express.setIsModified(false);

        express.setSource(billObj.optString("source"));
        express.setGoodsPicUrl(billObj.optString("goodspic"));
        express.setGoodsName(billObj.optString("cargo"));
        express.setSendMobile(billObj.optString("sendMobile"));
        express.setRecMobile(billObj.optString("recMobile"));
    }

    public static void syncAll() {
        pushBills(ContextUtils.getContext(), Account.getUserId());
    }

    /**
     * 上传本地修改的快递单，然后拉取远程快递单
     *
     * @param context 上下文
     * @param userId  用户 id
     */
    private static void pushBills(Context context, String userId) {
        /**
         * 上传
         */

        int size = 50;
        List<MyExpress> billsList = MyExpressDbImpl.getInstance().queryLimit(userId, size);
        // Each round uploads up to 50 rows and queries again only after success. A lost network
        // returns without pulling.
        while (billsList != null && billsList.size() > 0) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }
            JSONObject saveJSONObj = BillUploader.buildSaveJson(billsList);

            LogUtils.logError("saveuserquery", saveJSONObj.toString());
            JSONObject object = KuaidiApi.postMobileApi("saveuserquery", saveJSONObj);
            LogUtils.logError("saveuserquery", null == object ? "syncbill empty" : object.toString());

            if (KuaidiApi.isSuccess(object)) {
                markSyncedBills(billsList);

                billsList = MyExpressDbImpl.getInstance().queryLimit(userId, size);
            } else {
                // A forbidden reply stops the whole sync, including the pull. Any other failure
                // breaks out of the loop and still pulls.
                if (KuaidiApi.isForbidden(object)) {
                    EventBus.getDefault().post(new ToggleEvent(true));
                    return;
                }
                // 上传失败，停止上传
                break;
            }

        }
        pullBills(context, userId);
    }

    /**
     * 将传输到服务器的快递单标记已同步到服务器
     *
     * @param list
     */
    private static void markSyncedBills(List<MyExpress> list) {
        // Rows whose isDel passes isAdvancedLevel are deleted once the server accepted them; the
        // rest keep their data with isModified cleared.
        for (MyExpress express : list) {
            //同步到服务器成功，则将其状态更改为未修改
            if (ExpressQueryHelper.isAdvancedLevel(express.getIsDel())) {
                MyExpressDbImpl.getInstance().delete(express);
            } else {
                express.setIsModified(false);
                MyExpressDbImpl.getInstance().update(express);
            }
        }
    }

}

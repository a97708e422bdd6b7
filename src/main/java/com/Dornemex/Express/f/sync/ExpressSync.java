/*
 * Runs a blocking two-way sync of MyExpress rows for the signed-in user: local batches are
 * uploaded first, then server pages are downloaded and merged. uploadExpresses sends batches of up
 * to 50 rows as "saveuserquery" and settles each accepted batch with markUploaded. It stops on the
 * first error and moves on to downloadExpresses, unless the network is gone or the server answers
 * forbidden. downloadExpresses pages "getuserquery" with a "ut" taken from countFailed and
 * inserts, keeps, deletes or overwrites matching local rows. It then stores the newly created rows
 * in GolbalCache and broadcasts their count, and a forbidden reply on either side posts
 * ToggleBean(true).
 */
package com.Dornemex.Express.f.sync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.home.ExpressUtils;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.helper.ExpressSortHelper;
import com.eltara.common.database.table.MyExpress;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.util.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressSync {

    /**
     * Entry point: runs entirely on the calling thread for the signed-in user, since each
     * KuaidiApi.postMobileApi call here returns its JSONObject directly.
     */
    public static void sync(){
        ExpressSync.uploadExpresses(AppContext.getContext(), Account.getUserId());
    }

    /**
     * 上传订单
     */
    private static void uploadExpresses(Context context, String userId) {
        // Takes up to 50 rows from listRecentByStatus for each batch.
        List<MyExpress> myBills = ExpressDao.getInstance().listRecentByStatus(userId, 50);
        // Each pass re-queries instead of paging by offset, so the loop moves on only because
        // markUploaded deletes or clears the rows just sent.
        while (myBills != null && myBills.size() > 0) {
            // Without a network the method returns before the download step.
            if (!NetworkUtils.isNetworkAvailable(context)) return;
            JSONObject request = ExpressUploader.toJson(myBills);
            LogHelper.logError("saveuserquery", request.toString());
            JSONObject result = KuaidiApi.postMobileApi("saveuserquery", request);
            LogHelper.logError("saveuserquery", (result == null ? "syncbill empty" : result.toString()));
            // On success the batch is settled locally and the next batch is fetched.
            if (KuaidiApi.isSuccess(result)) {
                markUploaded(myBills);
                myBills = ExpressDao.getInstance().listRecentByStatus(userId, 50);
                continue;
            }

            // A forbidden reply posts ToggleBean(true) and skips the download entirely.
            if (KuaidiApi.isForbidden(result)) {
                EventBus.getDefault().post(new ToggleBean(true));
                return;
            }

            // 上传遇到错误
            break;
        }
        // 上传结束，开始下载
        downloadExpresses(context, userId);
    }

    /**
     * Runs only after the server accepted the batch, settling each sent row so that
     * listRecentByStatus does not return it again.
     */
    private static void markUploaded(List<MyExpress> myBills) {
        for (MyExpress bill : myBills) {
            // Rows whose isDel passes isAtLeastStage are deleted. The others are
            // cleared of isModified and overwritten.
            if (ExpressSortHelper.isAtLeastStage(bill.getIsDel())) { // 删除的可以直接删除掉
                ExpressDao.getInstance().deleteExpress(bill);
            } else {
                bill.setIsModified(false);
                ExpressDao.getInstance().overwriteExpress(bill);
            }
        }
    }

    /**
     * 下载订单
     */
    private static void downloadExpresses(Context context, String userId) {
        // Collects only the rows created by this download, across all pages; updated or deleted
        // rows are not added.
        List<MyExpress> myExpresses = new ArrayList<>();//同步下来的快递单
        int count = 0;
        int maxinlist = 0;
        int syncBillSize = 0;

        // The first pass runs because 0 >= 0. Later passes run while a page is full: maxinlist 50
        // with 50 rows repeats, and 20 rows stops. An error sets count to -1, which is below any
        // maxinlist of 0 or more, so the loop ends.
        while (count >= maxinlist) {
            // Returning here also skips the cache update and broadcast at the end.
            if (!NetworkUtils.isNetworkAvailable(context)) return;
            // 获取最近修改时间戳，最小是0
            long lastupdatetime = ExpressDao.getInstance().countFailed(userId);
            if (lastupdatetime <= 0) {
                lastupdatetime = 0;
            }

            JSONObject request = new JSONObject();
            try {
                request.put("ut", lastupdatetime);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject result = KuaidiApi.postMobileApi("getuserquery", request);
            LogHelper.logError("getuserquery", (result == null ? "syncbill empty" : result.toString()));
            if (KuaidiApi.isSuccess(result)) {
                maxinlist = result.optInt("maxinlist");
                JSONArray jsonBills = result.optJSONArray("list");
                // A missing list counts as an empty page.
                count = jsonBills == null ? 0 : jsonBills.length();

                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        JSONObject bill = jsonBills.optJSONObject(i);
                        String comCode = bill.optString("kuaidiCom");
                        String number = bill.optString("kuaidiNum");
                        // The lookup by user, number and company decides whether the row is
                        // inserted, kept, deleted or overwritten.
                        MyExpress myExpress = ExpressDao.getInstance().findLatest(userId, number, comCode);
                        if (myExpress == null) { // 本地没有该运单，直接下载
                            myExpress = new MyExpress();
                            myExpress.setCompanyNumber(comCode);
                            myExpress.setNumber(number);
                            myExpress.setSync_from(1);
                            myExpress.setSort_index(System.currentTimeMillis());
                            myExpress.setPushopen(1);
                            myExpress.setIsOrdered(false);//下载的快递是否已下单，默认false
                            fillExpress(myExpress, bill, userId);
                            myExpresses.add(myExpress);
                            ExpressDao.getInstance().saveExpress(myExpress);
                        } else { // 本地有同单号运单
                            if (myExpress.getIsModified() && ExpressSortHelper.isAtLeastStage(myExpress.getIsDel())) {
                                // A delete not yet uploaded stays for the next upload; only the server's update time moves the pull on.
                                myExpress.setUpdateTime(bill.optLong("updateTime"));
                                ExpressDao.getInstance().overwriteExpress(myExpress);
                            } else if (ExpressSortHelper.isAtLeastStage(myExpress.getIsDel())) { // 服务器已删除，直接删除掉
                                ExpressDao.getInstance().deleteExpress(myExpress);
                            } else {
                                // 更新
                                fillExpress(myExpress, bill, userId);
                                ExpressDao.getInstance().overwriteExpress(myExpress);
                            }
                        }
                    }
                }
                // This is recomputed after each page, so the broadcast carries the total of new
                // rows over all pages.
                syncBillSize = myExpresses.size();
                // A reply without a positive maxinlist ends paging after one page.
                if (maxinlist <= 0) break;
            } else if (KuaidiApi.isForbidden(result)) {
                EventBus.getDefault().post(new ToggleBean(true));
                // Breaking rather than returning still lets the cache update and broadcast below
                // run.
                break;
            } else {
                count = -1; // 出错，结束循环
            }
        }

        if (myExpresses.size() > 0) {
            // The cache is replaced only when something new arrived; otherwise the earlier list
            // stays.
            GolbalCache.golbalCacheBillList = myExpresses;
        }
        // Listeners receive the number of newly created rows, which may be 0.
        final Intent intent = new Intent("android.intent.action.SYNC_BILL");
        intent.putExtra("sync_bills_size", syncBillSize);
        context.sendBroadcast(intent);
    }

    /**
     * Maps raw JSON onto a row the same way as ExpressFetcher.fillExpress. org.json optString and
     * optLong give "" and 0 for missing keys, the owner is set only from a non-empty userId
     * argument, and the goods picture URL is also stored.
     */
    private static void fillExpress(MyExpress bill, JSONObject jsonBill, String userId){
        int isDelete = jsonBill.optInt("status");
        long addTime = jsonBill.optLong("createTime");
        long updateTime = jsonBill.optLong("updateTime");
        String remark = jsonBill.optString("comment");
        String status = jsonBill.optString("transStatus");
        if (!TextUtils.isEmpty(userId)) {
            bill.setUserId(userId);
        }
        bill.setIsDel(isDelete);
        // As on the other path, addTime never moves back to an earlier value.
        if (bill.getAddTime() < addTime) {
            bill.setAddTime(addTime);
        }
        bill.setUpdateTime(updateTime);
        bill.setRemark(StringUtils.isNullOrEmpty(remark) ? "" : remark);
        bill.setSigned(ExpressUtils.getStateCode(status));
        bill.setTranstatus(status);
        // Bit 0x10 of smsType decides ordered state: 16 gives true, 1 gives false.
        bill.setIsOrdered((jsonBill.optInt("smsType") & 0x10) > 0);
        String receiveAddress = jsonBill.optString("recaddr");
        if (StringUtils.isNotEmpty(receiveAddress)) {
            bill.setRecaddr(receiveAddress);
        }
        bill.setIsRead(true);
        bill.setIsModified(false);
        bill.setSource(jsonBill.optString("source"));
        bill.setGoodsPicUrl(jsonBill.optString("goodspic"));
        bill.setGoodsName(jsonBill.optString("cargo"));
        bill.setSendMobile(jsonBill.optString("sendMobile"));
        bill.setRecMobile(jsonBill.optString("recMobile"));
    }
}

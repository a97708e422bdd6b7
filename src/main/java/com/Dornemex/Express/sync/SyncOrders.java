/*
 * Pushes the current account's locally modified orders to the server in batches of up to 50. It
 * then pulls server-side changes newer than the newest stored modification time and merges them
 * into the local order table. Uploading runs first, so local edits reach the server before
 * downloaded copies overwrite rows. A kicked-out response in either phase posts ToggleBean(true)
 * on the default EventBus and stops everything. A lost network or any other failed response ends
 * the current phase.
 */
package com.Dornemex.Express.sync;

import android.content.Context;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.MyOrderServiceImpl;
import com.eltara.common.database.table.MyOrder;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.string.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单不提供增量同步，只提供mtime同步
 */
public class SyncOrders {

    /**
     * Runs both phases: uploadOrders calls downloadMyOrders itself when it finishes, except after
     * a kick-out or a lost network during upload, which both skip the download.
     */
    public static void syncOrders(){
        //1、上传修改数据
        uploadOrders(ExpressApplication.getAppContext());
    }

    private static void uploadOrders(Context context) {
        // A batch of at most 50 modified orders for the current user; the loop queries again after
        // every accepted batch and stops once this comes back null or empty.
        List<MyOrder> modifiedOrders = MyOrderServiceImpl.getInstance().getModifiedOrders(Account.getUserId(), 50);

        while (modifiedOrders != null && !modifiedOrders.isEmpty()) {
            // Checked before each batch; losing the network returns without downloading, leaving
            // the remaining modified orders for a later sync.
            if (!NetworkUtils.checkNetwork(context)) {
                return;
            }

            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray();
            try {
                for (MyOrder myOrder : modifiedOrders) {
                    JSONObject orderJson = new JSONObject();
                    orderJson.put("id", myOrder.getId());
                    orderJson.put("courierId", myOrder.getCourierId());

                    // String fields pass through StringUtils.getString before going into the JSON,
                    // while numeric fields are put as they are.
                    orderJson.put("courierGuid", StringUtils.getString(myOrder.getCourierGuid()));
                    orderJson.put("sendName", StringUtils.getString(myOrder.getSendName()));
                    orderJson.put("sendAddress", StringUtils.getString(myOrder.getSendAddress()));
                    orderJson.put("sendTel", StringUtils.getString(myOrder.getSendTel()));
                    orderJson.put("recName", StringUtils.getString(myOrder.getRecName()));
                    orderJson.put("recAddress", StringUtils.getString(myOrder.getRecAddress()));
                    orderJson.put("recTel", StringUtils.getString(myOrder.getRecTel()));

                    orderJson.put("createTime", myOrder.getCreateTime());
                    orderJson.put("lastModify", myOrder.getLastModify());
                    orderJson.put("isDelete", myOrder.getIsDelete());

                    orderJson.put("status", StringUtils.getString(myOrder.getStatus()));
                    orderJson.put("number", StringUtils.getString(myOrder.getNumber()));
                    orderJson.put("score1", myOrder.getScore1());
                    orderJson.put("score2", myOrder.getScore2());
                    orderJson.put("acceptTime", myOrder.getAcceptTime());
                    orderJson.put("gotTime", myOrder.getGotTime());

                    orderJson.put("userId", StringUtils.getString(myOrder.getUserId()));
                    orderJson.put("remark", StringUtils.getString(myOrder.getRemark()));
                    orderJson.put("time", myOrder.getTime());
                    orderJson.put("pushToken", StringUtils.getString(myOrder.getPushToken()));
                    orderJson.put("commentTime", myOrder.getCommentTime());

                    orderJson.put("callTime", myOrder.getCallTime());
                    orderJson.put("comCode", StringUtils.getString(myOrder.getComCode()));
                    orderJson.put("courierName", StringUtils.getString(myOrder.getCourierName()));
                    // The JSON keys differ from the getters here (courierTel, sms);
                    // fromDownloadJson reads the same keys back into courierPhone and msgContent.
                    orderJson.put("courierTel", StringUtils.getString(myOrder.getCourierPhone()));//快递员电话
                    orderJson.put("sms",StringUtils.getString(myOrder.getMsgContent()));//短信内容

                    array.put(orderJson);
                }

                jsonObject.put("list", array);

            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON failure abandons uploading but still falls through to the download below.
                break;
            }

            // The batch is sent as a single object whose "list" holds one entry per order, under
            // the saveorder action; the response decides whether to continue, stop, or leave the
            // loop.
            JSONObject json = KuaidiApi.callApi("https://api.parcel-sync.example/order.do", "saveorder", jsonObject);
            if (KuaidiApi.isSuccess(json)) {
                // Local flags are cleared only after the server accepts the batch, and the new
                // query then picks up the next batch; for example, 120 modified orders take three
                // rounds of 50, 50 and 20.
                uploadOrdersSuccess(modifiedOrders);
                modifiedOrders = MyOrderServiceImpl.getInstance().getModifiedOrders(Account.getUserId(), 50);
            } else if (KuaidiApi.isKickout(json)) {
                // A kick-out posts ToggleBean(true) to the default EventBus and returns, skipping
                // the download as well.
                EventBus.getDefault().post(new ToggleBean(true));
                return;
            }else {
                //其他任何情况，此次同步都失败，中断同步
                break;
            }
        }

        // Reached after all batches upload, or after a JSON error or a failed response, so the
        // download runs even when some local changes are still pending.
        downloadMyOrders(context);
    }

    /**
     * Applies an accepted upload to the local table: orders sent with a non-zero isDelete are
     * removed, and the rest are saved back with isModified set to 0.
     */
    private static void uploadOrdersSuccess(List<MyOrder> list){
        for (MyOrder myOrder : list) {
            int isDelete = myOrder.getIsDelete();
            if (isDelete != 0) {
                MyOrderServiceImpl.getInstance().delete(myOrder);
            } else {
                myOrder.setIsModified(0);
                MyOrderServiceImpl.getInstance().createOrUpdate(myOrder);
            }
        }
    }

    private static void downloadMyOrders(Context context) {
        // Starting at -1 makes the first loop check (0 >= -1) pass; afterwards this holds the
        // server's maxinlist from the last successful response.
        int maxinlist = -1;//是否还有数据标志
        int length = 0;

        // Pages until a response returns fewer rows than maxinlist, the network drops, or a
        // request fails; for example, maxinlist 50 with 50 rows fetches again, while 12 rows
        // stops.
        while (length >= maxinlist && NetworkUtils.checkNetwork(context)) {
            //最后更新时间
            long maxLastModiTime = MyOrderServiceImpl.getInstance().getMaxUpdateTime(Account.getUserId());
            // A zero or negative result, as from an empty table, is sent as ut 0.
            if (maxLastModiTime <= 0) {
                maxLastModiTime = 0;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ut", maxLastModiTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject json = KuaidiApi.callApi("https://api.parcel-sync.example/order.do", "getorder", jsonObject);
            if (KuaidiApi.isSuccess(json)) {
                maxinlist = json.optInt("maxinlist");
                //解析数据
                JSONArray array = json.optJSONArray("list");
                // A missing list counts as an empty page, which also ends the loop whenever
                // maxinlist is positive.
                if (array == null) {
                    length = 0;
                }else {
                    length = array.length();
                }

                if (length > 0) {
                    int i = 0;
                    while (i < length) {
                        JSONObject data = array.optJSONObject(i);
                        // This is the server database id; optLong gives 0 if the key is absent,
                        // and fromDownloadJson stores the same value as orderId.
                        Long id = data.optLong("id");//后台数据库id
                        int isDelete = data.optInt("isDelete");

                        // Server-side deletions remove the matching local row by user id and this
                        // id, without loading it first.
                        if (isDelete != 0) {
                            MyOrderServiceImpl.getInstance().delByOrderId(Account.getUserId(), id);
                        } else {
                            // An existing row is overwritten field by field and updated, and an
                            // unknown id becomes a new row; either way, the stored isModified
                            // comes from the server response.
                            MyOrder myOrder = MyOrderServiceImpl.getInstance().getMyOrderById(Account.getUserId(), id, false);
                            if (myOrder != null) {
                                fromDownloadJson(myOrder, data);
                                MyOrderServiceImpl.getInstance().update(myOrder);
                            } else {
                                myOrder = new MyOrder();
                                fromDownloadJson(myOrder, data);
                                MyOrderServiceImpl.getInstance().insert(myOrder);
                            }
                        }
                        i++;
                    }
                }

            } else if (KuaidiApi.isKickout(json)) {
                EventBus.getDefault().post(new ToggleBean(true));
                return;
            }else {
                // -1 marks a failed page, and the break leaves the loop directly.
                length = -1;
                break;
            }
        }
    }


    //需要注意的是服务器返回的数据格式是 isModefied
    public static MyOrder fromDownloadJson(MyOrder myOrder,JSONObject json) {
        // Copies every field from a server order object onto the given MyOrder and returns that
        // same instance. Absent keys are not skipped: optLong and optInt give 0, optDouble gives
        // NaN and optString gives an empty string, so a missing field overwrites the local value.
        myOrder.setAcceptTime(json.optLong("acceptTime"));
        myOrder.setCommentTime(json.optLong("commentTime"));
        myOrder.setCourierGuid(StringUtils.getString(json.optString("courierGuid")));
        myOrder.setCourierId(json.optLong("courierId"));
        myOrder.setCreateTime(json.optLong("createTime"));
        myOrder.setCourierPhone(StringUtils.getString(json.optString("courierTel")));
        myOrder.setCourierName(StringUtils.getString(json.optString("courierName")));
        myOrder.setGotTime(json.optLong("gotTime"));
        myOrder.setComCode(StringUtils.getString(json.optString("comCode")));
        // The server's "id" is written to orderId, while the upload sends getId() under that same
        // key.
        myOrder.setOrderId(json.optLong("id"));
        myOrder.setIsDelete(json.optInt("isDelete"));
        myOrder.setIsModified(json.optInt("isModefied"));//服务器数据库没写对，应该是isModified
        myOrder.setLastModify(json.optLong("lastModify"));
        myOrder.setNumber(StringUtils.getString(json.optString("number")));
        myOrder.setPushToken(StringUtils.getString(json.optString("pushToken")));
        myOrder.setRecAddress(StringUtils.getString(json.optString("recAddress")));
        myOrder.setRecName(StringUtils.getString(json.optString("recName")));
        myOrder.setRecTel(StringUtils.getString(json.optString("recTel")));
        myOrder.setRemark(StringUtils.getString(json.optString("remark")));
        myOrder.setScore1(json.optDouble("score1"));
        myOrder.setScore2(json.optDouble("score2"));
        myOrder.setSendAddress(StringUtils.getString(json.optString("sendAddress")));
        myOrder.setSendName(StringUtils.getString(json.optString("sendName")));
        myOrder.setSendTel(StringUtils.getString(json.optString("sendTel")));
        myOrder.setStatus(StringUtils.getString(json.optString("status")));
        myOrder.setTime(StringUtils.getString(json.optString("time")));
        myOrder.setUserId(StringUtils.getString(json.optString("userId")));
        // userLogo and userName are only read here; the upload JSON does not send them.
        myOrder.setUserAvatar(StringUtils.getString(json.optString("userLogo")));
        myOrder.setUserName(StringUtils.getString(json.optString("userName")));
        myOrder.setCallTime(json.optLong("callTime"));
        myOrder.setMsgContent(StringUtils.getString(json.optString("sms")));
        return myOrder;
    }
}

/*
 * Syncs the user's saved couriers by uploading first and then downloading. Modified couriers go up
 * in batches of up to 50, and on success the deleted ones are removed locally while the rest have
 * their modified flag cleared before the next batch is read. The download then pages couriers
 * changed since the newest local update time and inserts or updates them by the server _id. A
 * kick-out posts ToggleBean(true) and ends the sync, while a plain upload failure still falls
 * through to the download.
 */
package com.Dornemex.Express.sync;

import android.content.Context;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.CourierServiceImpl;
import com.eltara.common.database.table.Courier;
import com.eltara.util.NetworkUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步快递员信息
 */
public class SyncCourier {

    public static void syncCouriers(){
        Context context = ExpressApplication.getAppContext();
        uploadCourier(context);
    }

    /**
     * 上传快递员信息，完成后再下载
     */
    private static void uploadCourier(Context context) {
        List<Courier> updateCouriers = CourierServiceImpl.getInstance().getModifiedCouriers(
                Account.getUserId(), 50);
        while (updateCouriers != null && updateCouriers.size() > 0) {
            if (!NetworkUtils.checkNetwork(context)) {
                return;
            }
            JSONObject params = new JSONObject();
            try {
                JSONArray couriersarray = new JSONArray();

                for (Courier courier : updateCouriers) {
                    JSONObject json = new JSONObject();
                    // "_id" carries the courier's server id, the same key the download matches on.
                    json.put("_id", courier.getCourierId());// server id
                    json.put("phone", courier.getPhone());
                    json.put("name", courier.getName());
                    json.put("com", courier.getCom());
                    json.put("remark", courier.getRemark());
                    json.put("isDelete", courier.getIsDel() ? 1 : 0);

                    couriersarray.put(json);
                }
                params.put("list", couriersarray);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject jsonObject = KuaidiApi.callApi("savecourier",
                    params);
            if (KuaidiApi.isSuccess(jsonObject)) {
                // Success is applied to the whole batch, and no per-item reply is read.
                uploadCouriersSuccess(updateCouriers);

                updateCouriers = CourierServiceImpl.getInstance().getModifiedCouriers(
                        Account.getUserId(), 50);
            } else if (KuaidiApi.isKickout(jsonObject)) {
                EventBus.getDefault().post(new ToggleBean(true));
                return;
            } else {
                // 此次同步失败
                break;
            }
        }

        // This is reached after an empty batch or a failed upload, but not after network loss or a
        // kick-out, which return early.
        downloadCouriers(context);
    }

    /**
     *
     *  快递员上传成功回调
     * */
    private static void uploadCouriersSuccess(List<Courier> updateCouriers) {
        for (Courier courier : updateCouriers) {
            // A deleted courier leaves the local database only after the server has accepted the
            // batch containing it.
            if (courier.getIsDel()) {
                /**必须完全删除*/
                CourierServiceImpl.getInstance().delete(courier);
            } else {
                courier.setIsModified(false);
                // createOrUpdate saves the cleared modified flag.
                CourierServiceImpl.getInstance().createOrUpdate(courier);
            }
        }
    }

    /**
     * 下载快递员信息
     * */
    private static void downloadCouriers(Context context) {
        // Both counters start at 0, so the first round always sends a request.
        int resultLength = 0;
        int maxInList = 0;
        do {
            if (resultLength < maxInList) {
                break;
            }
            if (!NetworkUtils.checkNetwork(context)) {
                return;
            }

            long from = CourierServiceImpl.getInstance().getMaxUpdateTime(Account.getUserId());
            // A zero or negative newest update time becomes 0, which asks for every courier.
            if(from <=0){
                from = 0;
            }

            JSONObject params = new JSONObject();
            try {
                params.put("ut", from);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject jsonObject = KuaidiApi.callApi("getcourier",
                    params);
            if (KuaidiApi.isSuccess(jsonObject)) {
                maxInList = jsonObject.optInt("maxinlist", 0);
                JSONArray array = jsonObject.optJSONArray("list");
                // A missing list counts as empty, and an empty page ends paging at once.
                resultLength = array == null ?  0 :array.length();
                if (resultLength == 0) {
                    break;
                }

                // Example: maxinlist 100 with 100 items requests another page from the new newest
                // update time, while 40 items stops at the next check because 40 < 100.
                if (resultLength > 0) {
                    for (int i = 0; i < resultLength; i++) {
                        JSONObject jo = array.optJSONObject(i);
                        String uuid = jo.optString("_id");
                        Courier courier = CourierServiceImpl.getInstance().getCourierByUUID(
                                Account.getUserId(), uuid);
                        if (courier == null) {
                            courier = new Courier();
                            setCourier(courier, jo);
                            CourierServiceImpl.getInstance().insert(courier);
                        } else {
                            setCourier(courier, jo);
                            CourierServiceImpl.getInstance().update(courier);
                        }
                    }
                }
            } else if (KuaidiApi.isKickout(jsonObject)) {
                EventBus.getDefault().post(new ToggleBean(true));
                return;
            } else {
                // 此次同步失败
                resultLength = -1;
            }
        } while (true);

    }

    private static void setCourier(Courier c, JSONObject jo) {
        c.setCourierId(jo.optString("_id"));
        c.setPhone(jo.optString("phone"));
        c.setName(jo.optString("name"));
        c.setRemark(jo.optString("remark"));
        c.setCom(jo.optString("com"));
        // The server's ut becomes the row's update time, which feeds the next page's cursor.
        c.setUpdateTime(jo.optLong("ut"));
        c.setUserId(Account.getUserId());// 设置当前用户id
    }
}

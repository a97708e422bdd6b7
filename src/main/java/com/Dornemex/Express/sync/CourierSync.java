/*
 * Two-way courier sync for the current user. sync uploads locally listed couriers to savecourier
 * in pages of 50, marks each page as uploaded, and then downloads couriers from getcourier,
 * merging them by their "_id" value. A forbidden response at either stage posts ToggleBean(true)
 * on EventBus and skips the rest. Network loss stops the current stage.
 */
package com.Dornemex.Express.sync;

import android.content.Context;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.CourierRepository;
import com.eltara.common.database.table.Courier;
import com.eltara.util.NetworkUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourierSync {

    /**
     * Only uploadCouriers is called here; it starts the download itself once its upload loop ends.
     */
    public static void sync() {
        Context context = ExpressApplication.getAppContext();
        uploadCouriers(context);
    }

    /**
     * Unlike the address book upload, this loop does not check for logout; it ends when listPage
     * returns null or empty, the network drops, or a request fails.
     */
    private static void uploadCouriers(Context context) {
        List<Courier> couriers = CourierRepository.getInstance().listPage(Account.getUserId(), 50);
        while (couriers != null && (couriers.size() > 0)) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }
            JSONObject jsonList = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (Courier courier : couriers) {
                    JSONObject json = new JSONObject();
                    json.put("_id", courier.getCourierId());
                    json.put("phone", courier.getPhone());
                    json.put("name", courier.getName());
                    json.put("com", courier.getCom());
                    json.put("remark", courier.getRemark());
                    // The boolean delete flag is sent as 1 or 0.
                    json.put("isDelete", courier.getIsDel() ? 1 : 0);
                    jsonArray.put(json);
                }
                jsonList.put("list", jsonArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject result = KuaidiApi.postMobileApi("savecourier", jsonList);
            boolean res = KuaidiApi.isSuccess(result);
            if (res) {
                // Each successfully posted courier is written back before the next page is listed,
                // so the following listPage call reflects those updates.
                markUploaded(couriers);
                couriers = CourierRepository.getInstance().listPage(Account.getUserId(), 50);
            } else {
                if (KuaidiApi.isForbidden(result)) {
                    // A forbidden response returns at once, so no download follows.
                    EventBus.getDefault().post(new ToggleBean(true));
                    return;
                }
                // Any other failure still falls through to downloadCouriers below.
                break;
            }
        }
        downloadCouriers(context);
    }

    /**
     * Deleted couriers are passed to saveCourier unchanged; all others get isModified cleared and
     * go through upsertCourier.
     */
    private static void markUploaded(List<Courier> couriers) {
        for (Courier courier : couriers) {
            if (courier.getIsDel()) {
                CourierRepository.getInstance().saveCourier(courier);
            } else {
                courier.setIsModified(false);
                CourierRepository.getInstance().upsertCourier(courier);
            }
        }
    }

    /**
     * Requests pages while the returned list length is at least maxinlist; for example, 100 of 100
     * loops again, and 37 of 100 stops.
     */
    private static void downloadCouriers(Context context) {
        int count = 0;
        long updateTime = 0;
        int maxInList = count;
        while (count >= maxInList) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }
            long userAddressCount = CourierRepository.getInstance().countByCode(Account.getUserId());
            // The request value is the largest update time of the local couriers, clamped at 0,
            // recomputed before every request.
            updateTime = userAddressCount > 0 ? userAddressCount : 0;
            JSONObject json = new JSONObject();
            try {
                json.put("ut", updateTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject result = KuaidiApi.postMobileApi("getcourier", json);
            boolean res = KuaidiApi.isSuccess(result);
            if (!res) {
                if (KuaidiApi.isForbidden(result)) {
                    EventBus.getDefault().post(new ToggleBean(true));
                    return;
                }
                // On failure, -1 is below a maxInList of 0 or more, so the loop ends.
                count = -1;
                continue;
            }
            maxInList = result.optInt("maxinlist");
            JSONArray arr = result.optJSONArray("list");
            count = (null == arr ? 0 : arr.length());
            // An empty or missing list stops at once, so a maxinlist of 0 cannot keep the loop
            // requesting empty pages.
            if (count == 0) {
                break;
            }
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    JSONObject job = arr.optJSONObject(i);
                    String courierId = job.optString("_id");
                    // Matched by the server "_id" for this user: a known courier is overwritten in
                    // place, an unknown one is inserted.
                    Courier courier = CourierRepository.getInstance().findByCode(Account.getUserId(), courierId);
                    if (courier == null) {
                        courier = new Courier();
                        fillCourier(courier, job);
                        CourierRepository.getInstance().insertCourier(courier);
                    } else {
                        fillCourier(courier, job);
                        CourierRepository.getInstance().updateCourier(courier);
                    }
                }
            }
        }
    }

    /**
     * Missing strings become "" and a missing "ut" becomes 0; the user id always comes from the
     * current account.
     */
    private static void fillCourier(Courier courier, JSONObject json) {
        courier.setCourierId(json.optString("_id"));
        courier.setPhone(json.optString("phone"));
        courier.setName(json.optString("name"));
        courier.setRemark(json.optString("remark"));
        courier.setCom(json.optString("com"));
        courier.setUpdateTime(json.optLong("ut"));
        courier.setUserId(Account.getUserId());
    }
}

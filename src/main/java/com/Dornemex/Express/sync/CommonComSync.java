/*
 * Synchronizes the signed-in user's list of commonly used courier companies with the server,
 * moving data in one direction per call. sync chooses the direction: a push reads the local list
 * from CompanyDbStore and posts it as "savealwayscoms", while a pull posts "getalwayscoms" and
 * writes the returned array back into the store. Both directions return early when the network is
 * unavailable or the account is logged out. Both post ToggleEvent(true) on EventBus when the
 * server answers forbidden.
 */
package com.Dornemex.Express.sync;

import android.content.Context;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.event.ToggleEvent;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.CompanyDbStore;
import com.eltara.util.NetworkUtils;

import com.Dornemex.Express.api.http.KuaidiApi;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用快递公司同步
 */
public class CommonComSync {

    /**
     * Downloads the server's list and replaces the local data for the current user id; nothing is
     * written unless the call succeeds.
     */
    private static void pullCommonComs(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        if (Account.isLoggedOut()) {
            return;
        }

        JSONObject result = KuaidiApi.postMobileApi("getalwayscoms", new JSONObject());
        if (KuaidiApi.isSuccess(result)) {
            JSONArray array = result.optJSONArray("list");
            // A successful response without a "list" array leaves the store unchanged.
            if (array != null) {
                CompanyDbStore.getInstance().updateStatus(Account.getUserId(), array.toString());
            }
        } else if (KuaidiApi.isForbidden(result)) {
            EventBus.getDefault().post(new ToggleEvent(true));
        }
    }

    /**
     * A true flag uploads the local list and a false flag downloads the server's list, each using
     * the application context.
     */
    public static void sync(boolean upload) {
        Context app = ExpressApplication.getAppContext();

        if (upload) {
            pushCommonComs(app);
        } else {
            pullCommonComs(app);
        }
    }

    private static void pushCommonComs(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        if (Account.isLoggedOut()) {
            return;
        }

        JSONObject reqData = new JSONObject();
        try {
            // If this put throws, the stack trace is printed and the request is still sent, but
            // without a "list" field.
            reqData.put("list", CompanyDbStore.getInstance().queryAsJson(Account.getUserId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject result = KuaidiApi.postMobileApi("savealwayscoms", reqData);
        if (KuaidiApi.isSuccess(result)) {
            // The flag goes into a private SharedPreferences file named after the user id, so each
            // account keeps its own value.
            context.getSharedPreferences(Account.getUserId(), Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("ACCOUNT_KEY_FAV_IS_DIRTY", true)
                    .apply();
        } else if (KuaidiApi.isForbidden(result)) {
            EventBus.getDefault().post(new ToggleEvent(true));
        }
    }
}

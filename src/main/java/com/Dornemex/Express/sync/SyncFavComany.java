/*
 * Syncs the user's favourite companies in one direction per call. When uploadFirst is true it
 * sends the local list, and when it is false it replaces the local list with the server's. Each
 * direction does nothing when offline or logged out, and a kick-out reply posts ToggleBean(true).
 */
package com.Dornemex.Express.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.CompanyServiceImpl;
import com.eltara.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncFavComany {

    public static void syncFavCompanies(boolean uploadFirst) {
        Context context = ExpressApplication.getAppContext();
        if (uploadFirst) {
            uploadFavCompanies(context);
        } else {
            downloadFavCompanies(context);
        }
    }

    private static void uploadFavCompanies(Context context) {
        if (!NetworkUtils.checkNetwork(context) || Account.isLoggedOut()) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("list", CompanyServiceImpl.getInstance()
                    .getFavComJSONArray(Account.getUserId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = KuaidiApi.callApi("savealwayscoms", params);
        if (KuaidiApi.isSuccess(jsonObject)) {
            // The preferences file is named after the user id, and after a successful upload
            // ACCOUNT_KEY_FAV_IS_DIRTY is set to true there.
            SharedPreferences sp = context.getSharedPreferences(Account.getUserId(), Context.MODE_PRIVATE);
            sp.edit().putBoolean("ACCOUNT_KEY_FAV_IS_DIRTY", true).apply();
        } else if (KuaidiApi.isKickout(jsonObject)) {
            EventBus.getDefault().post(new ToggleBean(true));
        }
    }

    private static void downloadFavCompanies(Context context) {
        if (!NetworkUtils.checkNetwork(context) || Account.isLoggedOut()) {
            return;
        }
        JSONObject jsonObject = KuaidiApi.callApi("getalwayscoms",
                new JSONObject());
        if (KuaidiApi.isSuccess(jsonObject)) {
            JSONArray array = jsonObject.optJSONArray("list");
            // A reply without a list leaves the local favourites untouched, and otherwise the
            // array is stored as its JSON text.
            if (array != null) {
                CompanyServiceImpl.getInstance().saveFavCompanyList(Account.getUserId(), array.toString());
            }
        } else if (KuaidiApi.isKickout(jsonObject)) {
            EventBus.getDefault().post(new ToggleBean(true));
        }
    }
}

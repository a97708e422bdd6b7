/*
 * Syncs the user's favourite courier companies in one direction per call: it either exports the
 * local list to savealwayscoms or stores the list from getalwayscoms. Both directions do nothing
 * when offline or logged out. Both post ToggleBean(true) on EventBus when the server answers
 * forbidden.
 */
package com.Dornemex.Express.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavCompanySync {

    /**
     * true uploads the local favourites; false replaces the locally stored value with the server's
     * list.
     */
    public static void sync(boolean isToServer) {
        Context application = ExpressApplication.getAppContext();
        if (isToServer) {
            uploadFavCompanies(application);
        } else {
            downloadFavCompanies(application);
        }
    }

    private static void uploadFavCompanies(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context) || Account.isLoggedOut()) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // The exported value becomes the "list" field; on a JSONException the request is still
            // posted without it.
            json.put("list", CompanyRepository.getInstance().exportJson(Account.getUserId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject result = KuaidiApi.postMobileApi("savealwayscoms", json);
        boolean res = KuaidiApi.isSuccess(result);
        if (res) {
            // The flag is kept in a SharedPreferences file named after the user id, so each
            // account has its own value.
            SharedPreferences prefs = context.getSharedPreferences(Account.getUserId(), Context.MODE_PRIVATE);
            prefs.edit().putBoolean("ACCOUNT_KEY_FAV_IS_DIRTY", true).apply();
        } else {
            if (KuaidiApi.isForbidden(result)) {
                // Kick out user
                EventBus.getDefault().post(new ToggleBean(true));
            }
        }
    }

    private static void downloadFavCompanies(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context) || Account.isLoggedOut()) {
            return;
        }
        JSONObject json = new JSONObject();
        JSONObject result = KuaidiApi.postMobileApi("getalwayscoms", json);
        boolean res = KuaidiApi.isSuccess(result);
        if (res) {
            JSONArray arr = result.optJSONArray("list");
            if (arr != null) {
                // The array is stored as its JSON text. A successful response with no "list"
                // leaves the stored value untouched.
                CompanyRepository.getInstance().storeValue(Account.getUserId(), arr.toString());
            }
        } else {
            if (KuaidiApi.isForbidden(result)) {
                // Kick out user
                EventBus.getDefault().post(new ToggleBean(true));
            }
        }
    }
}

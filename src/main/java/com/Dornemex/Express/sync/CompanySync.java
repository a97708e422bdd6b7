/*
 * Refreshes the shared courier company table from the server's "initialize" call. It sends a
 * version, and when the server reports a newer one it parses companyList with Gson and inserts
 * every entry. The new version is stored only after insertAll reports success, so a failed insert
 * leaves the old version in place and the next run requests the data again.
 */
package com.Dornemex.Express.sync;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.module.datacache.AutoUpdatePrefs;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanySync {

    public static void syncCompanies() {
        long version = AutoUpdatePrefs.getInstance().getAutoUpdateVersion();
        long count = CompanyRepository.getInstance().countCompanies();
        long serverVersion;
        JSONObject result;
        // The version sent is never larger than the table's row count; for example, a stored
        // version of 120 with 80 rows sends 80.
        if (count <= version) {
            version = count;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.courier.example/mobile/mobileapi.do";
        result = KuaidiApi.callApi(url, "initialize", json);
        if (!KuaidiApi.isResponseOk(result)) {
            return;
        }
        serverVersion = result.optLong("version", 0L);

        // Nothing is written unless the server's version is strictly greater than the version that
        // was sent.
        if (version >= serverVersion) {
            return;
        }
        JSONArray arr = result.optJSONArray("companyList");
        if (arr == null) {
            return;
        }
        List<Company> compnyList = new ArrayList<>(arr.length());
        Gson gson = new GsonBuilder().create();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.optJSONObject(i);
            Company company = gson.fromJson(obj.toString(), Company.class);
            compnyList.add(company);
        }

        boolean ret = CompanyRepository.getInstance().insertAll(compnyList);
        // Keeping the old version on failure means the same server version is requested and
        // inserted again next time.
        if (ret) {
            AutoUpdatePrefs.getInstance().setAutoUpdateVersion(serverVersion);
        }
    }
}

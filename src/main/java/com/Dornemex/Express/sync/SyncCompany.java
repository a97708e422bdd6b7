/*
 * Refreshes the shared courier-company table when the server reports a newer version. The version
 * sent is the smaller of the stored version and the table's highest version. Only a successful
 * createOrUpdate of the returned list advances the stored version. EventRefreshCompany is posted
 * only when that list is non-empty.
 */
package com.Dornemex.Express.sync;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.event.EventRefreshCompany;
import com.Dornemex.Express.module.datacache.AutoUpdateSp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.common.database.interfaces.impl.CompanyServiceImpl;
import com.eltara.common.database.table.Company;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncCompany {
    public static void updateCompany(){
        long version = AutoUpdateSp.getInstance().getCompanyVersion();

        long dbversion = CompanyServiceImpl.getInstance().getMaxVersion();
        // Example: stored 20 with a table maximum of 15 sends 15, so a table that is behind its
        // recorded version is fetched again.
        if(dbversion <= version){
            version = dbversion;
        }
        JSONObject jsonparam = new JSONObject();
        try {
            jsonparam.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject rtnDesc;
        String url = "https://api.example/mobile/mobileapi.do";
        String mothod = "initialize";

        rtnDesc = KuaidiApi.postAddParams(url, mothod, jsonparam);
        if(!KuaidiApi.isHttpOk(rtnDesc)){
            return ;
        }

        long newversion = rtnDesc.optLong("version",0);
        // A reply whose version is not above the one sent changes nothing, and a missing version
        // reads as 0.
        if(version >= newversion){
            return ;
        }

        JSONArray ja = rtnDesc.optJSONArray("companyList");
        if(ja == null){
            return ;
        }
        List<Company> companys = new ArrayList<Company>(ja.length());
        Gson gson = new GsonBuilder().create();
        for(int i=0;i<ja.length();i++){
            JSONObject jobj = ja.optJSONObject(i);
            // Each entry is mapped onto Company by Gson through matching field names.
            Company company = gson.fromJson(jobj.toString(), Company.class);
            companys.add(company);
        }
        if(CompanyServiceImpl.getInstance().createOrUpdate(companys)){
            AutoUpdateSp.getInstance().setCompanyVersion(newversion);
            if(!companys.isEmpty()){
                EventBus.getDefault().post(new EventRefreshCompany());
            }
        }
    }
}

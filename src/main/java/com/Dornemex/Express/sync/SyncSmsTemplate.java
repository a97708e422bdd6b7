/*
 * Synchronises the account's SMS templates in two phases. First it uploads locally modified
 * templates in batches of 50, then deletes them locally or marks them unmodified. Next it
 * downloads templates starting from the newest local ut and saves them as unmodified. Any failed
 * response returns false at once, and each phase is capped at 3000 rounds.
 */
package com.Dornemex.Express.sync;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.module.notifice.SmsTemplateDao;
import com.Dornemex.Express.pojo.Account;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncSmsTemplate {


    public static boolean synSmsTemplate(){
        ExpressApplication.getInstance();

        int i=0;
        //保证一次性上传干净
        while (i < 3000) {
            //1、上传需要更新的数据
            List<JSONObject> list = SmsTemplateDao.getModifiedSmsTemplate(Account.getUserId(), 50);
            if (list == null || list.size() == 0) {
                break;
            }

            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray();
            for (JSONObject smsTemplate : list) {
                array.put(smsTemplate);
            }

            try {
                jsonObject.put("list", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject json = KuaidiApi.callApi("https://api.parcel-sync.example/user.do", "savesmstemplate", jsonObject);

            // A failed upload returns before the download phase, so server changes are not fetched
            // on this run.
            if (KuaidiApi.isSuccess(json) == false) {
                return false;
            }

            //2、修改本地数据
            for (JSONObject smsTemplate : list) {
                int isDelete = smsTemplate.optInt("isDelete");
                long msgI = smsTemplate.optLong("id");

                // Only an isDelete of exactly 1 deletes the local template; any other value clears
                // its modified state.
                if (isDelete == 1) {
                    SmsTemplateDao.deleteSmsTemplate(Account.getUserId(),msgI);
                } else {
                    SmsTemplateDao.unModifySmsTemplate(Account.getUserId(),msgI);
                }
            }
            i++;
        }

        int j=0;
        while (j < 3000) {
            JSONObject jsonObject = new JSONObject();
            // Re-read from the local table every round, so each request depends on what the
            // previous round saved.
            long lastModTime = SmsTemplateDao.getMaxUtSmsTemplate(Account.getUserId());
            try {
                jsonObject.remove("ut");
                jsonObject.put("ut", lastModTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject json = KuaidiApi.callApi("https://api.parcel-sync.example/user.do", "getsmstemplate", jsonObject);
            if (KuaidiApi.isSuccess(json)==false) {
                return false;
            }

            JSONArray array = json.optJSONArray("list");
            if (array == null || array.length()==0) {
                break;
            }

            for (int k = 0; k < array.length(); k++) {
                JSONObject data = array.optJSONObject(k);
                // Every downloaded template is saved with isModified forced to 0, whatever the
                // server sent.
                data.remove("isModified");
                try {
                    data.put("isModified", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SmsTemplateDao.saveSmsTemplate(data);
            }

            //maxinlist 大于本次返回条数时结束下载
            int maxInList = json.optInt("maxinlist");
            // Stops once the server's maxinlist exceeds the rows returned; for example, maxinlist
            // 50 with 20 rows ends the download, while 50 rows fetches another page.
            if (maxInList > array.length()) {
                break;
            }
            j++;
        }
        return true;
    }
}
